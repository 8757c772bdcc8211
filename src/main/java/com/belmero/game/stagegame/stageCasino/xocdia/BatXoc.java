/*
 * Draws a dice-game plate with a covering bowl, the dice under it and a round turn timer, and
 * animates shaking, lifting and lowering the bowl. The constructor reads the game type from
 * DataSingleton once. It builds four dice for XOCDIA and three for BAUCUA or MINIDICE, so each
 * later result setter only works in its matching mode. Callers set dice faces and positions with a
 * result method, then lift the bowl with setMoBat. act sets enableResult when the lift ends, which
 * lets draw show the dice, and clears it once setDaybat has lowered the bowl back to the centre.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.RoomOBJ;
import com.belmero.game.stagegame.group.ProgressCircle;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.util.List;

public class BatXoc extends Group {
	private final Image dia;
	private final Image bat;
	/**
	 * Loaded only in XOCDIA mode; in the other modes these stay null.
	 */
	private TextureRegion chanRegion, leRegion;
	/**
	 * Loaded only in BAUCUA mode.
	 */
	private TextureRegion huouRegion, caRegion, gaRegion, bauRegion, tomRegion,
			cuaRegion;
	/**
	 * Loaded only in MINIDICE mode; index is the face value minus one, so face 1 is dice[0].
	 */
	private TextureRegion dice[];
	/**
	 * Always four slots, but only XOCDIA fills index 3; in BAUCUA and MINIDICE that slot stays
	 * null.
	 */
	Dice listDice[] = new Dice[4];

	final float DICE_SCALE = .7f;

	/**
	 * Scratch positions that randomDicePosition fills and setDicePosition hands out; like all dice
	 * offsets they are measured from the plate's bottom-left corner.
	 */
	private Vector2 pos1 = new Vector2(0, 0), pos2 = new Vector2(0, 0), pos3 = new Vector2(
			0, 0), pos4 = new Vector2(0, 0);


	/**
	 * Flipped after every BAUCUA or MINIDICE result, so back-to-back results alternate between two
	 * layouts that differ by 5 units on both axes.
	 */
	boolean switchBauCuaPos = false;

	/**
	 * Non-static so draw can read the plate's current position; a die is only an offset plus the
	 * face region to draw.
	 */
	class Dice {
		float offsetX, offsetY;
		TextureRegion region;

		public void setPosition(float x, float y) {
			offsetX = x;
			offsetY = y;
		}

		public Dice(TextureRegion chanRegion) {
			this.region = chanRegion;
		}

		public void draw(Batch batch) {
			// Offsets are measured from the bottom-left corner of the plate, so the fixed
			// positions in setDiceBauCuaPos are relative to that corner.
			batch.draw(region, dia.getX() + offsetX, dia.getY() + offsetY);
		}
	}

	public BatXoc() {
		dia = new Image(ResourceManager.shared().getTextureRegion("xd_dia"));
		addActor(dia);

		bat = new Image(ResourceManager.shared().getTextureRegion("xd_bat"));
		// Centres the bowl on the plate; this centre Y is also where act stops lowering the bowl.
		bat.setPosition(dia.getWidth() / 2 - bat.getWidth() / 2, dia.getHeight()/ 2 - bat.getHeight() / 2);
		addActor(bat);

		if (DataSingleton.inst().getGameType() == GameStage.Games.XOCDIA) {
			chanRegion = ResourceManager.shared().getTextureRegion("xd_dice_chan");
			leRegion = ResourceManager.shared().getTextureRegion("xd_dice_le");
			// All four dice start on the chan face at the plate centre until setDiceResult gives
			// them a result.
			for (int i = 0; i < 4; i++) {
				listDice[i] = new Dice(chanRegion);
				listDice[i].setPosition(dia.getWidth() / 2, dia.getHeight() / 2);
			}
		}else if(DataSingleton.inst().getGameType() == GameStage.Games.BAUCUA){
			huouRegion = ResourceManager.shared().getTextureRegion("bc_dice_huou");
			caRegion = ResourceManager.shared().getTextureRegion("bc_dice_ca");
			gaRegion = ResourceManager.shared().getTextureRegion("bc_dice_ga");
			bauRegion = ResourceManager.shared().getTextureRegion("bc_dice_bau");
			tomRegion = ResourceManager.shared().getTextureRegion("bc_dice_tom");
			cuaRegion = ResourceManager.shared().getTextureRegion("bc_dice_cua");

			for(int i = 0;i<3;i++){
				listDice[i] = new Dice(huouRegion);
				listDice[i].setPosition(dia.getWidth() / 2, dia.getHeight() / 2);
			}
		}else if(DataSingleton.inst().getGameType() == GameStage.Games.MINIDICE){
			dice = new TextureRegion[6];
			for (int i = 0; i < dice.length; i++) {
				dice[i] = ResourceManager.shared().getTextureRegion("dice" + (i+1));
			}

			for(int i = 0;i<3;i++){
				listDice[i] = new Dice(dice[0]);
				listDice[i].setPosition(dia.getWidth() / 2, dia.getHeight() / 2);
			}
		}

		// Hidden until setTurn(true, ...) shows it.
		timeCountDown = new Label("10", ResourceManager.shared().lblStyleTahoma24);
		timeCountDown.setColor(Color.RED);
		timeCountDown.setPosition(dia.getWidth()/2 - Utils.getLabelWidth(ResourceManager.shared().fonttahoma24, "10")/2, dia.getHeight()/2 - Utils.getLabelHeight(ResourceManager.shared().fonttahoma24, "10")/2 - 3);
		addActor(timeCountDown);
		timeCountDown.setVisible(false);
		
		playingTimer = new ProgressCircle(ResourceManager.shared().getTextureRegion("xd_countdown"), new PolygonSpriteBatch());
		playingTimer.setSize(playingTimer.getWidth() * 0.9f, playingTimer.getHeight() * 0.9f);
		// Scaled to 90% first so that the centring below uses the reduced size, then shifted 10
		// units left and down.
		playingTimer.setPosition(dia.getWidth()/2 - playingTimer.getWidth()/2 - 10, dia.getHeight()/2 - playingTimer.getHeight()/2 - 10);
		addActor(playingTimer);

	}

	/**
	 * Re-measures the text on every call because its width changes with the digit count, for
	 * example "10" versus "9", which keeps the label centred and 3 units below the middle.
	 */
	void setTimeCountDown(String time){
		timeCountDown.setText(time);
		timeCountDown.setPosition(dia.getWidth()/2 - Utils.getLabelWidth(ResourceManager.shared().fonttahoma24, time)/2, dia.getHeight()/2 - Utils.getLabelHeight(ResourceManager.shared().fonttahoma24, time)/2 - 3);
	}
	private void randomDicePosition() {
		// One position per side of the point (245, 120) with jitter; for example pos1 gets x in
		// 240..277 and y in 115..155, while pos4 gets x in 213..250 and y in 85..125
		// (MathUtils.random is inclusive).
		pos1.set(245 + MathUtils.random(-5, 32), 120
				+ MathUtils.random(-5, 35));
		pos2.set(245 + MathUtils.random(-5, 32), 120
				- MathUtils.random(-5, 35));
		pos3.set(245 - MathUtils.random(-5, 32), 120
				+ MathUtils.random(-5, 35));
		pos4.set(245 - MathUtils.random(-5, 32), 120
				- MathUtils.random(-5, 35));
	}

	/**
	 * Gives the first numCH dice the chan face and the rest the le face; for example numCH = 3
	 * gives dice 0 to 2 chan and die 3 le. Values of 4 or more give all chan, and 0 or less give
	 * all le. It needs XOCDIA mode, since it writes to listDice[3] and uses chanRegion.
	 */
	public void setDiceResult(int numCH) {
		for (int i = 0; i < listDice.length; i++) {
			if (i < numCH)
				listDice[i].region = chanRegion;
			else
				listDice[i].region = leRegion;
		}
		// Shuffles the positions, so the chan dice do not always land in the same corners.
		setDicePosition();
	}

	/**
	 * Fixed spots for indices 0 to 2, shifted by (+5, +5) when switchBauCuaPos is set; any other
	 * index leaves the die where it is.
	 */
	void setDiceBauCuaPos(int index){
		switch (index) {
		case 0:
			if(!switchBauCuaPos)
				listDice[index].setPosition(480, 55);
			else
				listDice[index].setPosition(485, 60);
			break;
		case 1:
			if(!switchBauCuaPos)
				listDice[index].setPosition(525, 40);
			else
				listDice[index].setPosition(530, 45);
			break;
		case 2:
			if(!switchBauCuaPos)
				listDice[index].setPosition(500, 0);
			else
				listDice[index].setPosition(505, 5);
			break;
		}
	}

	/**
	 * Each list entry sets the die with the same index, with pot mapped 1 huou, 2 bau, 3 ga, 4 ca,
	 * 5 cua, 6 tom; any other pot keeps the die's previous face. The list may hold at most three
	 * entries, because listDice[3] is null in BAUCUA mode.
	 */
	public void setBauCuaResult(List<RoomOBJ.Slot> listNum) {

		for (int i = 0; i < listNum.size(); i++) {

			switch (listNum.get(i).pot) {
			case 1:
				listDice[i].region = huouRegion;
				break;
			case 2:
				listDice[i].region = bauRegion;
				break;
			case 3:
				listDice[i].region = gaRegion;
				break;
			case 4:
				listDice[i].region = caRegion;
				break;
			case 5:
				listDice[i].region = cuaRegion;
				break;
			case 6:
				listDice[i].region = tomRegion;
				break;
			}	
			// Position depends only on the index and the toggle, not on the face.
			setDiceBauCuaPos(i);
		}
		switchBauCuaPos = !switchBauCuaPos;
	}

	/**
	 * MINIDICE counterpart of setBauCuaResult; it takes at most three entries and uses the same
	 * fixed layout and toggle.
	 */
	public void setDiceResult(List<RoomOBJ.Slot> listNum) {

		for (int i = 0; i < listNum.size(); i++) {
			// pot must be 1 to 6; for example pot 4 selects dice[3], which is the "dice4" region.
			listDice[i].region = dice[ listNum.get(i).pot - 1];
			setDiceBauCuaPos(i);
		}
		switchBauCuaPos = !switchBauCuaPos;
		
	}

	// Places the four dice on the four random positions in one of the 24 possible orders.
	private void setDicePosition() {
		randomDicePosition();
		// Each case is one of the 4! orderings; for example case 10 puts die 0 on pos2, die 1 on
		// pos3, die 2 on pos4 and die 3 on pos1.
		switch (MathUtils.random(1, 24)) {
		case 1:
			listDice[0].setPosition(pos1.x, pos1.y);
			listDice[1].setPosition(pos2.x, pos2.y);
			listDice[2].setPosition(pos3.x, pos3.y);
			listDice[3].setPosition(pos4.x, pos4.y);
		break;
		case 2:
			listDice[0].setPosition(pos1.x, pos1.y);
			listDice[1].setPosition(pos2.x, pos2.y);
			listDice[2].setPosition(pos4.x, pos4.y);
			listDice[3].setPosition(pos3.x, pos3.y);
			break;
		case 3:
			listDice[0].setPosition(pos1.x, pos1.y);
			listDice[1].setPosition(pos3.x, pos3.y);
			listDice[2].setPosition(pos2.x, pos2.y);
			listDice[3].setPosition(pos4.x, pos4.y);
			break;
		case 4:
			listDice[0].setPosition(pos1.x, pos1.y);
			listDice[1].setPosition(pos3.x, pos3.y);
			listDice[2].setPosition(pos4.x, pos4.y);
			listDice[3].setPosition(pos2.x, pos2.y);
			break;
		case 5:
			listDice[0].setPosition(pos1.x, pos1.y);
			listDice[1].setPosition(pos4.x, pos4.y);
			listDice[2].setPosition(pos2.x, pos2.y);
			listDice[3].setPosition(pos3.x, pos3.y);
			break;
		case 6:
			listDice[0].setPosition(pos1.x, pos1.y);
			listDice[1].setPosition(pos4.x, pos4.y);
			listDice[2].setPosition(pos3.x, pos3.y);
			listDice[3].setPosition(pos2.x, pos2.y);
			break;
		case 7:
			listDice[0].setPosition(pos2.x, pos2.y);
			listDice[1].setPosition(pos1.x, pos1.y);
			listDice[2].setPosition(pos3.x, pos3.y);
			listDice[3].setPosition(pos4.x, pos4.y);
			break;
		case 8:
			listDice[0].setPosition(pos2.x, pos2.y);
			listDice[1].setPosition(pos1.x, pos1.y);
			listDice[2].setPosition(pos4.x, pos4.y);
			listDice[3].setPosition(pos3.x, pos3.y);
			break;
		case 9:
			listDice[0].setPosition(pos2.x, pos2.y);
			listDice[1].setPosition(pos3.x, pos3.y);
			listDice[2].setPosition(pos1.x, pos1.y);
			listDice[3].setPosition(pos4.x, pos4.y);
			break;
		case 10:
			listDice[0].setPosition(pos2.x, pos2.y);
			listDice[1].setPosition(pos3.x, pos3.y);
			listDice[2].setPosition(pos4.x, pos4.y);
			listDice[3].setPosition(pos1.x, pos1.y);
			break;
		case 11:
			listDice[0].setPosition(pos2.x, pos2.y);
			listDice[1].setPosition(pos4.x, pos4.y);
			listDice[2].setPosition(pos3.x, pos3.y);
			listDice[3].setPosition(pos1.x, pos1.y);
			break;
		case 12:
			listDice[0].setPosition(pos2.x, pos2.y);
			listDice[1].setPosition(pos4.x, pos4.y);
			listDice[2].setPosition(pos1.x, pos1.y);
			listDice[3].setPosition(pos3.x, pos3.y);
			break;
		case 13:
			listDice[0].setPosition(pos3.x, pos3.y);
			listDice[1].setPosition(pos1.x, pos1.y);
			listDice[2].setPosition(pos2.x, pos2.y);
			listDice[3].setPosition(pos4.x, pos4.y);
			break;
		case 14:
			listDice[0].setPosition(pos3.x, pos3.y);
			listDice[1].setPosition(pos1.x, pos1.y);
			listDice[2].setPosition(pos4.x, pos4.y);
			listDice[3].setPosition(pos2.x, pos2.y);
			break;
		case 15:
			listDice[0].setPosition(pos3.x, pos3.y);
			listDice[1].setPosition(pos2.x, pos2.y);
			listDice[2].setPosition(pos4.x, pos4.y);
			listDice[3].setPosition(pos1.x, pos1.y);
			break;
		case 16:
			listDice[0].setPosition(pos3.x, pos3.y);
			listDice[1].setPosition(pos2.x, pos2.y);
			listDice[2].setPosition(pos1.x, pos1.y);
			listDice[3].setPosition(pos4.x, pos4.y);
			break;
		case 17:
			listDice[0].setPosition(pos3.x, pos3.y);
			listDice[1].setPosition(pos4.x, pos4.y);
			listDice[2].setPosition(pos1.x, pos1.y);
			listDice[3].setPosition(pos2.x, pos2.y);
			break;
		case 18:
			listDice[0].setPosition(pos3.x, pos3.y);
			listDice[1].setPosition(pos4.x, pos4.y);
			listDice[2].setPosition(pos2.x, pos2.y);
			listDice[3].setPosition(pos1.x, pos1.y);
			break;
		case 19:
			listDice[0].setPosition(pos4.x, pos4.y);
			listDice[1].setPosition(pos1.x, pos1.y);
			listDice[2].setPosition(pos2.x, pos2.y);
			listDice[3].setPosition(pos3.x, pos3.y);
			break;
		case 20:
			listDice[0].setPosition(pos4.x, pos4.y);
			listDice[1].setPosition(pos1.x, pos1.y);
			listDice[2].setPosition(pos3.x, pos3.y);
			listDice[3].setPosition(pos2.x, pos2.y);
			break;
		case 21:
			listDice[0].setPosition(pos4.x, pos4.y);
			listDice[1].setPosition(pos2.x, pos2.y);
			listDice[2].setPosition(pos1.x, pos1.y);
			listDice[3].setPosition(pos3.x, pos3.y);
			break;
		case 22:
			listDice[0].setPosition(pos4.x, pos4.y);
			listDice[1].setPosition(pos2.x, pos2.y);
			listDice[2].setPosition(pos3.x, pos3.y);
			listDice[3].setPosition(pos1.x, pos1.y);
			break;
		case 23:
			listDice[0].setPosition(pos4.x, pos4.y);
			listDice[1].setPosition(pos3.x, pos3.y);
			listDice[2].setPosition(pos1.x, pos1.y);
			listDice[3].setPosition(pos2.x, pos2.y);
			break;
		case 24:
			listDice[0].setPosition(pos4.x, pos4.y);
			listDice[1].setPosition(pos3.x, pos3.y);
			listDice[2].setPosition(pos2.x, pos2.y);
			listDice[3].setPosition(pos1.x, pos1.y);
			break;
		}
	}

	/**
	 * Plate size rather than the group's own bounds.
	 */
	public float getW() {
		return dia.getWidth();
	}

	public float getH() {
		return dia.getHeight();
	}

	public void setLacDia(boolean flag) {
		isLacDia = flag;
	}

	public void setMoBat(boolean flag) {
		isMoBat = flag;
	}

	/**
	 * Also overwrites time_run, which is shared with the turn countdown in act.
	 */
	public void setDaybat(boolean flag, int time) {
		this.isDaybat = flag;
		this.time_run = time;
	}

	public void setDaybat(boolean flag) {
		this.isDaybat = flag;
	}

	/**
	 * Shows the dice only while the bowl is lifted (enableResult); the fourth die is drawn only in
	 * XOCDIA, matching the slots the constructor filled.
	 */
	public void draw(Batch batch) {
		if (enableResult) {
			listDice[0].draw(batch);
			listDice[1].draw(batch);
			listDice[2].draw(batch);
			if(DataSingleton.inst().getGameType() == GameStage.Games.XOCDIA)
				listDice[3].draw(batch);
		}
	}

	/**
	 * Running coordinates of the bowl that act moves by delta and writes into it.
	 */
	float x, y;

	private float time_lacdia;
	private boolean moveLeft = false;
	private boolean isLacDia = false, isMoBat = false, isDaybat = false;
	int timeLacDia = 10;
	boolean enableResult = false;
	/**
	 * Latch that makes act recentre the bowl only once after shaking stops; shaking clears it
	 * again.
	 */
	boolean isDumpStopLacBat = false;
	private float dura = 0;
	private int time_run = 0;
	private float percent = 0;
	private boolean isTurn;
	private final Label timeCountDown;
	private ProgressCircle playingTimer;

	@Override
	public void act(float delta) {
		super.act(delta);
		// While a turn runs, elapsed time drives the progress circle and the countdown. Otherwise
		// setTurn(false, 0) runs on every frame, which keeps the label hidden and the counters at
		// zero.
		if (isTurn) {
			dura += delta;
			// The turn ends once the elapsed time passes time_run; a zero time_run ends it on the
			// first frame with a positive delta.
			if (dura > time_run) {
				setTurn(false, 0);
			} else {

				percent = dura * 100 / time_run;
				playingTimer.setColor(Color.YELLOW);
				playingTimer.setPercentage(percent);
				// With time_run = 10 and dura = 3.4, percent is 34 and the label reads "7". Once
				// percent passes 90 the label reads "0" even before time runs out.
				setTimeCountDown(String.valueOf(time_run - ((percent > 90)? time_run : (int)dura)));
			
			}
		}else
			setTurn(false, 0);
		
		// Shakes the bowl at 400 units per second between 10 units left and right of its centred
		// X.
		if (isLacDia) {
			isDumpStopLacBat = false;
			time_lacdia += delta;
			if (moveLeft == false)
				x += 400 * delta;
			// On the frame that passes a bound, the direction flips and the step is taken back in
			// the same frame, so the bowl pauses there for one frame.
			if (x > dia.getWidth() / 2 - bat.getWidth() / 2 + 10) {
				moveLeft = true;
			}
			if (moveLeft == true)
				x -= 400 * delta;
			if (x < dia.getWidth() / 2 - bat.getWidth() / 2 - 10) {
				moveLeft = false;
			}
			bat.setX(x);
		} else {
			// Snaps the bowl back to the horizontal centre once per stop.
			if (!isDumpStopLacBat) {
				isDumpStopLacBat = true;
				x = dia.getWidth() / 2 - bat.getWidth() / 2;
				bat.setX(x);
			}
		}

		// Raises the bowl at 400 units per second; the dice become visible once it has passed Y =
		// 168.
		if (isMoBat) {
			y += 400 * delta;
			// Checks the bowl's Y from the previous frame, before this frame's y is applied.
			if (bat.getY() > 168) {
				enableResult = true;
				bat.setY(168);
				isMoBat = false;
			}
			bat.setY(y);
		}

		// Lowers the bowl; unlike the lift, the new Y is applied before the check, so the clamp to
		// the centre holds.
		if (isDaybat) {
			y -= 400 * delta;
			bat.setY(y);
			if (bat.getY() < dia.getHeight() / 2 - bat.getHeight() / 2) {
				enableResult = false;
				bat.setY(dia.getHeight() / 2 - bat.getHeight() / 2);
				isDaybat = false;
			}
		}

	}

	/**
	 * Starts (b true) or stops a turn: resets the elapsed time and percent, and shows or hides the
	 * countdown label and timer together.
	 */
	public void setTurn(boolean b, int time) {
		timeCountDown.setVisible(b);
		isTurn = b;
		dura = 0;
		percent = 0;
		time_run = time;
		// The timer is only touched when its visibility actually changes, since act calls this on
		// every frame outside a turn.
		if(playingTimer.isVisible() != b)
			playingTimer.setVisible(b);
	}

}
