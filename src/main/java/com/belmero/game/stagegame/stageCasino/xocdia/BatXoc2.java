/*
 * Plays a Spine bowl animation and, for the bau cua and mini dice game types, shows three dice
 * images over it. The constructor builds the skeleton from shared data and picks the dice art by
 * game type; for XOCDIA no dice art is built and showDice stays null. Callers first set the faces
 * with setBauCuaResult or setDiceResult, then call setLacDia or setMoBat, which start a skeleton
 * animation and use delayed actions to show and then hide the dice. Each frame, act advances and
 * applies the animation, and draw renders the skeleton beneath the child dice images.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.belmero.game.info.SoundManager;
import com.belmero.game.models.RoomOBJ;
import com.belmero.game.stagegame.stageCasino.CasinoStage;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.utils.DataSingleton;

import java.util.List;

public class BatXoc2 extends Group {
	boolean enableResult = false;
	CasinoStage casinoStage;
	Skeleton skeleton;
	AnimationState animationState;
	private TextureRegionDrawable voiRegion;
	private TextureRegionDrawable caRegion;
	private TextureRegionDrawable gaRegion;
	private TextureRegionDrawable bauRegion;
	private TextureRegionDrawable tomRegion;
	private TextureRegionDrawable cuaRegion;
	Image[] showDice;
	private TextureRegionDrawable[] dice;

	public BatXoc2(CasinoStage game) {
		casinoStage = game;
		AnimationStateData stateData = new AnimationStateData(ResourceManager.shared().muData);
		skeleton = new Skeleton(ResourceManager.shared().muData);
		animationState = new AnimationState(stateData);
		// The vertical offset works out to 410.
		skeleton.setPosition(270, 742 - 332);
		if (DataSingleton.inst().getGameType() == GameStage.Games.XOCDIA) {
		} else {
			if (DataSingleton.inst().getGameType() == GameStage.Games.BAUCUA) {
				voiRegion = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("bc_dice_huou"));
				caRegion = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("bc_dice_ca"));
				gaRegion = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("bc_dice_ga"));
				bauRegion = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("bc_dice_bau"));
				tomRegion = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("bc_dice_tom"));
				cuaRegion = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("bc_dice_cua"));
				// All three images start on the voiRegion face and stay hidden until an animation
				// reveals them; the results later replace the faces.
				showDice = new Image[3];
				for (int i = 0; i < showDice.length; i++) {
					showDice[i] = new Image(voiRegion);
					addActor(showDice[i]);
				}
				showDice[0].setPosition(180, 550);
				showDice[1].setPosition(290, 635);
				showDice[2].setPosition(260, 575);
				showDice[0].setVisible(false);
				showDice[1].setVisible(false);
				showDice[2].setVisible(false);
			} else if (DataSingleton.inst().getGameType() == GameStage.Games.MINIDICE) {
				// dice[k] holds the face for value k+1, loaded from regions "dice1" to "dice6", so
				// setDiceResult indexes it with value minus one.
				dice = new TextureRegionDrawable[6];
				for (int i = 0; i < dice.length; i++) {
					dice[i] = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dice" + (i + 1)));
				}
				showDice = new Image[3];
				for (int i = 0; i < showDice.length; i++) {
					showDice[i] = new Image(dice[0]);
					addActor(showDice[i]);
				}
				showDice[0].setPosition(180, 550);
				showDice[1].setPosition(290, 635);
				showDice[2].setPosition(260, 575);
				showDice[0].setVisible(false);
				showDice[1].setVisible(false);
				showDice[2].setVisible(false);
			}
		}
	}

	public void setDaybat(boolean enable) {
	}

	/**
	 * Maps each slot's pot (1 to 6) to an animal face for the die at the same index, so the list
	 * can hold at most three slots. For example, pot 3 shows gaRegion. A pot outside 1 to 6 keeps
	 * the die's previous face.
	 */
	public void setBauCuaResult(List<RoomOBJ.Slot> list) {
		for (int i = 0; i < list.size(); i++) {
			switch (list.get(i).pot) {
			case 1:
				showDice[i].setDrawable(voiRegion);
				break;
			case 2:
				showDice[i].setDrawable(bauRegion);
				break;
			case 3:
				showDice[i].setDrawable(gaRegion);
				break;
			case 4:
				showDice[i].setDrawable(caRegion);
				break;
			case 5:
				showDice[i].setDrawable(cuaRegion);
				break;
			case 6:
				showDice[i].setDrawable(tomRegion);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * A value v shows dice[v-1]; for example, [2, 5, 6] shows dice[1], dice[4] and dice[5]. Values
	 * outside 1 to 6, or more than three entries, throw an index exception.
	 */
	public void setDiceResult(List<Integer> list) {
		for (int i = 0; i < list.size(); i++) {
			showDice[i].setDrawable(dice[list.get(i) - 1]);
		}
	}

	/**
	 * Timeline after the "xocdia" animation starts: at 0.35 s the dice appear and fade from half
	 * to full alpha over 0.2 s; at 1.35 s they are hidden and the shaking sound plays. Passing
	 * false does nothing.
	 */
	public void setLacDia(boolean show) {
		if (show) {
			animationState.setAnimation(0, "xocdia", false);
			addAction(Actions.sequence(Actions.delay(0.35f), Actions.run(new Runnable() {
				@Override
				public void run() {
					showDice[0].setVisible(true);
					showDice[1].setVisible(true);
					showDice[2].setVisible(true);
					showDice[0].addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.f, 0.2f)));
					showDice[1].addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.f, 0.2f)));
					showDice[2].addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.f, 0.2f)));
				}
			}), Actions.delay(1), Actions.run(new Runnable() {
				@Override
				public void run() {
					showDice[0].setVisible(false);
					showDice[1].setVisible(false);
					showDice[2].setVisible(false);
					SoundManager.shared().play_lac_mu();
				}
			})));
		}
	}

	/**
	 * Only the seconds value is used; it is forwarded to the stage's clock, and turn is ignored.
	 */
	public void setTurn(boolean turn, int second) {
		casinoStage.dongho.setShow(second);
	}

	public void setDaybat(boolean enable, int xImage) {
	}

	/**
	 * Reveal timeline: the "mobat" animation starts, the dice appear with the finish sound at 1 s,
	 * and they hide again at 3.2 s. Passing false does nothing.
	 */
	public void setMoBat(final boolean show) {
		if (show) {
			animationState.setAnimation(0, "mobat", false);
			addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
				@Override
				public void run() {
					showDice[0].setVisible(true);
					showDice[1].setVisible(true);
					showDice[2].setVisible(true);
					showDice[0].addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.f, 0.2f)));
					showDice[1].addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.f, 0.2f)));
					showDice[2].addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.f, 0.2f)));
					SoundManager.shared().play_finish();
				}
			}), Actions.delay(2.2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					showDice[0].setVisible(false);
					showDice[1].setVisible(false);
					showDice[2].setVisible(false);
				}
			})));

		}
	}

	/**
	 * Empty hook that the two-argument draw calls after the children are drawn.
	 */
	public void draw(Batch batch) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		ResourceManager.shared().skeletonRenderer.draw(batch, skeleton);
		super.draw(batch, parentAlpha);
		draw(batch);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		animationState.update(delta);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

}
