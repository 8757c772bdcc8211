/*
 * A domino tile actor for the Gaple stage. The tile's two values live in dCardOBJ, and the actor
 * draws the tile face raised by deltaY, plus a highlight when chosen and an overlay when isCardMo.
 * When built with a stage, taps and drags only work on the player's turn and only for a tile that
 * fits the left or right end of the line. Dropping a dragged tile high enough sends
 * requestFireCardsDomino with side 0 for left or 1 for right. Otherwise the tile slides back to
 * its press position and the stage lays out the hand again.
 */
package com.belmero.game.stagegame.domino;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belmero.game.netutils.socket.ClientSender;

public class DCard extends Group {
	/**
	 * Tile index from DCardOBJ.getIndexCard(); it stays -1 until set or setID runs.
	 */
	public int id = -1;
	public int location = -1;
	public boolean isChoose = false;
	public boolean isCardMo = false;
	public boolean isCardNgang = false;
	public GapleStage.STATE_CARD state = GapleStage.STATE_CARD.FIRST;
	/**
	 * Makes the end tips show only once per drag; touchUp resets it.
	 */
	private boolean isShowTipDragg = false;
	public int indexCardBoc = -1;
	public boolean isBoc = false;
	/**
	 * Visual lift between 0 and 25 that act() animates. Only draw() applies it, so the actor's
	 * real position does not change.
	 */
	public float deltaY = 0;
	public DCardOBJ dCardOBJ;
	public TextureRegion regionCard;
	private TextureRegion regionHighLight ;
	private TextureRegion regionCardMo;
	/**
	 * Position captured at touchDown; a rejected drop slides the tile back here.
	 */
	private float x_start;
	private float y_start;
	public GapleStage gapleStage;
	/**
	 * No input listener is attached and gapleStage stays null. isCanTurnLeft and isCanTurnRight
	 * read gapleStage, so it must be assigned before they are called.
	 */
	public DCard() {
		dCardOBJ = new DCardOBJ();
		regionCard = ResourceManager.shared().dominoCardUp;
		setSize(regionCard.getRegionWidth(), regionCard.getRegionHeight());
		setOrigin(Align.center);
		
		regionHighLight = ResourceManager.shared().dominoCardLight;
		regionCardMo = ResourceManager.shared().dominoCardMo;
	}
	public DCard(final GapleStage gapleStage) {
		this.gapleStage = gapleStage;
		dCardOBJ = new DCardOBJ();
		regionCard = ResourceManager.shared().dominoCardUp;
		setSize(regionCard.getRegionWidth(), regionCard.getRegionHeight());
		setOrigin(Align.center);
		regionHighLight = ResourceManager.shared().dominoCardLight;
		regionCardMo = ResourceManager.shared().dominoCardMo;
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isCanTurnLeft() || isCanTurnRight()){
					if(!gapleStage.isMyturn)
						return;
					// Toggles this tile, then deselects every hand tile with a different value
					// pair, so at most one pair stays chosen. A newly chosen tile shows a tip for
					// each end it fits.
					setChoose(!isChoose);
					for (int i = 0; i < gapleStage.cardHand.size(); i++) {
						DCard dc = gapleStage.cardHand.get(i);
						if(dc.dCardOBJ.pos1 != dCardOBJ.pos1 || dc.dCardOBJ.pos2 != dCardOBJ.pos2)
							dc.setChoose(false);
					}
					if(isChoose){
						gapleStage.hideTip();
						if(isCanTurnLeft()){
							gapleStage.showTipCardLeft(DCard.this);
						}
						if(isCanTurnRight()){
							gapleStage.showTipCardRight(DCard.this);
						}
					}else{
						gapleStage.hideTip();
					}
				}
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,int button) {
				x_start = getX();
				y_start = getY();
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				if(!isCanTurnLeft() && !isCanTurnRight())
					return;
				if(!gapleStage.isMyturn)
					return;
				// x and y are local to the tile, so this keeps the tile centered under the
				// pointer. On a 60×80 tile, a pointer at (10, 40) gives moveBy(-20, 0).
				moveBy(x - getWidth()/2, y - getHeight()/2);
				if(!isShowTipDragg){
					gapleStage.hideTip();
					if(isCanTurnLeft()){
						gapleStage.showTipCardLeft(DCard.this);
					}
					if(isCanTurnRight()){
						gapleStage.showTipCardRight(DCard.this);
					}
					isShowTipDragg = true;
				}
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				isShowTipDragg = false;
				// Dropped too close to the hand: return the card to its place
				if(getY() < gapleStage.posY + 25){
					addAction(Actions.sequence(Actions.moveTo(x_start, y_start, 0.2f),Actions.run(new Runnable() {
						@Override
						public void run() {
							gapleStage.setPosCardHand();
						}
					})));
				}else{
					if( isCanTurnLeft()&& isCanTurnRight()){
						// Both ends fit: the drop position picks the side
						if(getX() < 270)
							ClientSender.getInst().requestFireCardsDomino(dCardOBJ, 0);
						else{
							ClientSender.getInst().requestFireCardsDomino(dCardOBJ, 1);
						}
					}else if( isCanTurnLeft()){
						ClientSender.getInst().requestFireCardsDomino(dCardOBJ, 0);
					}else if(  isCanTurnRight() ){
						ClientSender.getInst().requestFireCardsDomino(dCardOBJ, 1);
					}else{
						gapleStage.showToast("Can't play this card");
						addAction(Actions.sequence(Actions.moveTo(x_start, y_start, 0.2f),Actions.run(new Runnable() {
							@Override
							public void run() {
								gapleStage.setPosCardHand();
							}
						})));
					}
				}
			}
		});
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public boolean isCanTurnLeft(){
		// An end of -1 means the line has no end yet, so any tile fits. With leftEnd 3, the tile
		// (3,5) fits and (2,5) does not.
		if(gapleStage.leftEnd == -1)
			return true;
		return (dCardOBJ.pos1 == gapleStage.leftEnd || dCardOBJ.pos2 == gapleStage.leftEnd);
	}
	public boolean isCanTurnRight(){
		if(gapleStage.rightEnd == -1)
			return true;
		return (dCardOBJ.pos1 == gapleStage.rightEnd || dCardOBJ.pos2 == gapleStage.rightEnd);
	}
	/**
	 * Changes the face texture along with the values. setID below changes only the values and id.
	 */
	public void set(int left,int right){
		dCardOBJ.pos1 = left;
		dCardOBJ.pos2 = right;
		id = dCardOBJ.getIndexCard();
		regionCard = ResourceManager.shared().dominoCard[left][right];
	}
	public void setID(int left,int right){
		dCardOBJ.pos1 = left;
		dCardOBJ.pos2 = right;
		id = dCardOBJ.getIndexCard();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Ease the selected card up and the others back down
		if(isChoose){
			if(deltaY < 25)
				deltaY += (25 - deltaY)*13*delta;
			else
				deltaY = 25;
		}else{
			if(deltaY > 0)
				deltaY += (0 - deltaY)*13*delta;
			else
				deltaY = 0;
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Draws at the actor's size with a fixed scale of 1, so the actor's scale does not resize
		// the tile, while origin and rotation still apply.
		batch.draw(regionCard, getX(), getY() + deltaY, getOriginX(), getOriginY(),
				getWidth(), getHeight(), 1, 1, getRotation());
		if(isChoose){
			// The highlight keeps its own region size and is centered on the tile's center, raised
			// by the same deltaY.
			batch.draw(regionHighLight, getX(Align.center) - regionHighLight.getRegionWidth()/2,
					getY(Align.center) - regionHighLight.getRegionHeight()/2 + deltaY, getOriginX(), getOriginY(),
					regionHighLight.getRegionWidth(), regionHighLight.getRegionHeight(), 1, 1, getRotation());
		}
		if(isCardMo){
			batch.draw(regionCardMo, getX(), getY() +deltaY, getOriginX(), getOriginY(),
					getWidth(), getHeight(), 1, 1, getRotation());
		}
	}
}
