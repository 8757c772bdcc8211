/*
 * Common base for the game's stages. It ties each stage to the MainScreen that owns it, fades the
 * stage in when it becomes current, and offers helpers that subclasses share. JSON helpers turn
 * strings into objects through Gson, toast helpers send messages to overlays kept on the screen's
 * dialog stage, and measuring helpers size text with one reused GlyphLayout. Inner icon groups
 * build clickable lobby, table and slot buttons whose click action subclasses supply, and setStage
 * forwards state changes back to the screen.
 */
package com.belmero.game.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmero.game.MainGame;
import com.belmero.game.actor.Toast;
import com.belmero.game.actor.Toast2;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.edit.Stage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseStage extends Stage {

	protected Image bgStage;
	public MainScreen screen;
	/**
	 * One Gson instance shared by this stage's conversion helpers.
	 */
	Gson gson = new Gson();
	/**
	 * Created on the first measurement and reused by getLabelWidth and getLabelHeight.
	 */
	private GlyphLayout glyphLayout;
	/**
	 * Uses the screen's viewport and adds the background first, so it lies beneath every actor
	 * added later. setBackground is called while a subclass is still being built, so an override
	 * must not read the subclass's own fields, which are not yet set.
	 */
	public BaseStage(MainScreen screen) {
		super(screen.viewport);
		this.screen = screen;

		bgStage = new Image(setBackground());
		addActor(bgStage);
	}

	/**
	 * Takes its own viewport and adds no background, so bgStage stays null.
	 */
	public BaseStage(MainScreen screen, Viewport viewport) {
		super(viewport);
		this.screen = screen;
	}

	public void openStage(){
		// The instant alpha(0) is queued before the 0.1 s fade, so the fade starts from fully
		// transparent every time the stage is shown again.
		addAction(Actions.alpha(0));
		addAction(Actions.alpha(1, 0.1f));
	}
	/**
	 * Default background image; subclasses override this to change what the first constructor
	 * adds.
	 */
	protected TextureRegion setBackground() {
		return ResourceManager.shared().backgroundLogin;
	}
	protected MainGame getMainGame(){
		return this.screen.game;
	}
	protected <T> T convertToObject(String data_json, Class<T> classOfT){
		return gson.fromJson(data_json, classOfT);
	}
	protected <T> T convertToObject(JSONObject data_json, Class<T> classOfT){
		// Turns the org.json object back into a string so Gson can map it.
		return gson.fromJson(data_json.toString(), classOfT);
	}
	private <T extends Serializable> List<T> convertToListObject(String data_json) {
		Type type = new TypeToken<List<T>>(){}.getType();
		return ((List<T>) (gson.fromJson(data_json, type)));
	}

	/**
	 * Parses the array with org.json and maps each element on its own to classOfT. On any
	 * exception, such as malformed text or an element that is not an object, the stack trace is
	 * printed and the list keeps only the items converted before it: [{...},5] gives one item, and
	 * unparsable text gives an empty list.
	 */
	protected <T extends Serializable> List<T> convertToListObject(String arr, Class<T> classOfT) {
		List<T> lstArration = new ArrayList<T>();
		try {
			JSONArray jarr = new JSONArray(arr);
			for(int i = 0; i < jarr.length() ; i++) {
				T item = convertToObject(jarr.getJSONObject(i).toString(), classOfT);
				lstArration.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstArration;
	}


	/**
	 * Creates one Toast on the screen the first time any stage needs it and adds it to
	 * stageDialog, so later stages reuse it and it draws above the current stage. Does nothing
	 * when screen is null.
	 */
	public void showToast(String text){
		if(screen == null){
			return;
		}
		if(screen.toast == null){
			screen.toast = new Toast(screen);
			screen.stageDialog.addActor(screen.toast);
		}
		screen.toast.showToast(text);
	}

	/**
	 * Same lazily created Toast, shown at the given x and y.
	 */
	public void showToastW(String text, int x, int y){
		if(screen == null){
			return;
		}
		if(screen.toast == null){
			screen.toast = new Toast(screen);
			screen.stageDialog.addActor(screen.toast);
		}
		screen.toast.showToast(text,x, y);
	}

	public void showToast(String text, float val){
		if(screen == null){
			return;
		}
		if(screen.toast == null){
			screen.toast = new Toast(screen);
			screen.stageDialog.addActor(screen.toast);
		}
		screen.toast.showToast(text, val);
	}

	protected void showToastW(String text, float showTime, int X, int Y, float scaleFont ){
		if(screen == null)
			return;
		if(screen.toast == null){
			screen.toast = new Toast(screen);
			screen.stageDialog.addActor(screen.toast);
		}
		screen.toast.showToast(text, showTime, X, Y, scaleFont);
	}

	/**
	 * Toast2 is created lazily in the same way, but is kept apart from the Toast used by the other
	 * helpers.
	 */
	public void showToast2(String message, int seconds) {
		if (screen == null) {
			return;
		}
		if (screen.toats2 == null) {
			screen.toats2 = new Toast2();
			screen.stageDialog.addActor(screen.toats2);
		}
		screen.toats2.showToast(message,seconds);
	}

	/**
	 * A null font falls back to tahoma 22. The shared layout is set again on every call, so the
	 * result reflects only this text.
	 */
	protected float getLabelWidth(BitmapFont bm, String text){
		if(bm==null){
			bm = ResourceManager.shared().fonttahoma22;
		}
		if(glyphLayout==null){
			glyphLayout = new GlyphLayout();
		}
		glyphLayout.setText(bm, text);
		return glyphLayout.width;
	}
	protected float getLabelHeight(BitmapFont bm, String text){
		if(bm==null){
			bm = ResourceManager.shared().fonttahoma22;
		}
		if(glyphLayout==null){
			glyphLayout = new GlyphLayout();
		}
		glyphLayout.setText(bm, text);
		return glyphLayout.height;
	}
	/**
	 * Horizontal center of the actor in its parent's coordinates: x 100 and width 50 give 125. A
	 * null actor gives 0.
	 */
	protected float getWidthCenter(Actor actor){
		if(actor == null)
			return 0;
		return actor.getX()+actor.getWidth()/2;
	}
	/**
	 * Vertical counterpart of getWidthCenter, with the same null rule.
	 */
	protected float getHeightCenter(Actor actor){
		if(actor == null)
			return 0;
		return actor.getY()+actor.getHeight()/2;
	}
	
	
	/**
	 * Inner rather than static, so instances are only built from within a BaseStage. Pressing
	 * scales the icon to 1.1, releasing restores 1, and a completed click calls click.
	 */
	protected abstract class IconGame extends Group {
		Image logo;

		public IconGame(int gameId) {

			logo = new Image(ResourceManager.shared().getTextureRegion("icon_lobby" + gameId));
			addActor(logo);
			// Adds 10 px of width and 20 px of height around the logo and puts the origin at the
			// center, so the press scaling grows from the middle.
			setSize(logo.getWidth()+10, logo.getHeight()+20);
			setOrigin(Align.center);
			
			
			// The group still sits at 0,0 here, so its center is half its size and the logo is
			// centered inside it: a 100 by 80 logo in a 110 by 100 group lands at 5, 10.
			logo.setPosition(getX(Align.center), getY(Align.center), Align.center);

			addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setScale(1.1f);
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					setScale(1f);
				}
			});
		}
		/**
		 * Loads the region named game plus the id and pads 20 px on both axes. The boolean only
		 * selects this overload.
		 */
		public IconGame(int gameId, boolean last) {

			logo = new Image(ResourceManager.shared().getTextureRegion("game" + gameId));
			addActor(logo);
			setSize(logo.getWidth() +20, logo.getHeight()+20);
			setOrigin(Align.center);
			
			
			logo.setPosition(getX(Align.center), getY(Align.center), Align.center);
			addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					setScale(1.1f);
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					setScale(1f);
				}
			});
		}
		public abstract void click();
	}
	protected abstract class IconTable extends Group {
		Image logo;
		Label content;

		public IconTable(TextureRegion logoRegion, String name) {

			logo = new Image(logoRegion);
			// Table icons have a fixed size of 140 by 70, whatever size the region has.
			logo.setSize(140,70);

			content = new Label(name,ResourceManager.shared().lblStylefont_tile);
			content.setFontScale(0.6f);
			content.setAlignment(Align.center);
			content.setColor(Color.GOLD);
			// Horizontally centered on the logo and 25 px below its middle, so 70 / 2 - 25 puts
			// the caption at y 10.
			content.setPosition(logo.getWidth() / 2 - content.getWidth() / 2,
					logo.getHeight() / 2 - 25);

			addActor(logo);
			addActor(content);
			setSize(logo.getWidth(), logo.getHeight());
			setOrigin(Align.center);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					// A press animates the scale to 1 over 0.2 s, and a release shrinks it to 0.8
					// over 0.5 s. Starting from scale 1, an icon therefore ends up smaller after
					// its first tap.
					addAction(Actions.scaleTo(1,1, 0.2f));
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					addAction(Actions.scaleTo(0.8f,0.8f, 0.5f));
				}
			});
		}

		public abstract void click();
	}

	/**
	 * Slot logo with a jackpot label that counts up toward the latest value given to setJackPot.
	 */
	protected abstract class IconSlotGame extends Group {
		Image logo;
		Image bgContent;
		Label content;
		/**
		 * tempJackPot is the target and currentJackPot is the value shown on the label.
		 */
		long tempJackPot = 0, currentJackPot = 0;
		private int jackPotStep;
		public Label getContent() {
			return content;
		}
		/**
		 * Writes the label directly, but act overwrites it on any frame where currentJackPot and
		 * tempJackPot differ.
		 */
		public void setContent(String coin) {
			content.setText(coin);
		}
		/**
		 * The first value goes straight to the label value because currentJackPot starts at 0.
		 * Later values are approached step by step in act.
		 */
		public void setJackPot(long jackpot){
			this.tempJackPot = jackpot;
			if(this.currentJackPot == 0){
				this.currentJackPot = jackpot;
			}
		}
		public IconSlotGame(String name, String jackpot) {
			// Per-frame step taken from the room bet: a bet of 5 or 1000 gives 15, 10000 gives 25,
			// and any other bet or no room gives 1.
			int point;
			if(DataSingleton.inst().roomSlotOBJ ==null){
				point = 1;
			}else {
				if(DataSingleton.inst().roomSlotOBJ.bet==5 || DataSingleton.inst().roomSlotOBJ.bet==1000){
					point = 15;
				}else if(DataSingleton.inst().roomSlotOBJ.bet==10000){
					point = 25;
				}else{
					point = 1;
				}
			}
			this.jackPotStep = point;
			logo = new Image(ResourceManager.shared().getTextureRegion("slot" + name));
			logo.setSize(215, 224);

			bgContent =  new Image(ResourceManager.shared().getTextureRegion("slot_hu_bg"));
			// Background for the amount, centered under the logo and 70 px below its bottom.
			bgContent.setPosition(logo.getX(Align.center) - bgContent.getWidth()/2, logo.getY() - 70);

			content = new Label(jackpot, ResourceManager.shared().lblStyleTahoma22);
			content.setFontScale(0.8f);
			content.setWidth(110);
			content.setAlignment(Align.center);
			content.setPosition(bgContent.getX() + 40, bgContent.getY(Align.center) - content.getHeight()/2);

			addActor(logo);
			addActor(bgContent);
			addActor(content);
			setSize(logo.getWidth(), logo.getHeight());
            setOrigin(Align.center);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					click();
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					addAction(Actions.scaleTo(1f, 1f, 0.35f));
				}
			});
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// count the displayed jackpot up towards the target value
			if(currentJackPot < tempJackPot){
				// Capped at the target so it never overshoots: going from 1000 to 1040 with step
				// 15 shows 1015, 1030, 1040. The step is applied per frame, so the count speed
				// depends on the frame rate.
				currentJackPot = Math.min(currentJackPot + jackPotStep, tempJackPot);
				content.setText(Utils.coinToString(currentJackPot));
			}else if(currentJackPot != tempJackPot){
				currentJackPot = tempJackPot;
				content.setText(Utils.coinToString(currentJackPot));
			}

		}

		public abstract void click();
	}
	
	/**
	 * Holder pairing a jackpot amount with its room id.
	 */
	protected  class JackPot{
		public long jackpot;
		public int roomId;
	}
	
	/**
	 * Empty hook that MainScreen calls only when it reuses an existing stage; override it to
	 * refresh content.
	 */
	public void onSetStageCallBack(){
		
	}
	
	/**
	 * Bounds of the logical screen, taken from MainGame constants.
	 */
	protected int getMaxX(){
		return MainGame.WIDTH;
	}
	
	protected int getMaxY(){
		return MainGame.HEIGHT;
	}
	
	/**
	 * Passes false, so an existing stage is reused, and the switch happens once MainScreen's
	 * posted runnable runs.
	 */
	protected void setStage(MainScreen.StateGame state) {
		screen.setStage(state, false);
	}

	protected void setStage(MainScreen.StateGame state, boolean isCreate) {
		screen.setStage(state, isCreate);
	}
}
