/*
 * Builds a popup that asks the player to like the fan page, and keeps one shared instance, created
 * lazily in a static field. initGroup lays out the background, title art, close button, text label
 * and the ok and exit buttons once. show then decides whether exit is visible and where ok goes.
 * The OK handler passes likeOBJ to the UI, sends a socket claim only when likeOBJ is non-null, and
 * stores the like flag in SharedPref.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.GetUserDailyTickOBJ;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.utils.SharedPref;
import com.belmero.game.utils.Utils;

/**
 * Dialog offering a reward for liking the fan page. One shared instance is reached through getIS,
 * and the OK button claims likeOBJ's reward when setObjLike has assigned it.
 */
public class LikeDialog extends BaseDialog {
	Image bg;
	MyButton ok;
	MyButton exit;
	/**
	 * Set only by getIS and never cleared in this class, so every caller shares one dialog and
	 * whatever likeOBJ it last received.
	 */
	static  LikeDialog dialog;
	Label txt;

	/**
	 * The dialog is built on the first call only; later calls ignore the MainGame argument and
	 * return the same instance.
	 */
	public static LikeDialog getIS(MainGame main) {
		if (dialog == null) {
			dialog = new LikeDialog(main);
		}
		return dialog;
	}

	public LikeDialog(MainGame main) {
		super(main);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initGroup() {
		bg = new Image(ResourceManager.shared().bgDialog);
		addActorGroup(bg);
		// Only the height is forced to 435; the width stays the texture's, and the group size
		// copies the resized background.
		bg.setSize(bg.getWidth(), 435);
		setSizeGroup(bg.getWidth(), bg.getHeight());
		Image facetitle = new Image("facetitle");
		addActorGroup(facetitle);
		// y = top - height + 40 puts the title's top edge 40 units above the background's top, so
		// the art overlaps the frame.
		facetitle.setPosition(bg.getX(Align.center) - facetitle.getWidth()/2, bg.getY(Align.top) - facetitle.getHeight() + 40);

		final MyButton btnclose = new MyButton(
				ResourceManager.shared().btnClosePopup) {
			@Override
			public void precessClicked() {
				LikeDialog.this.onHide();
			}
		};

		btnclose.setPosition(bg.getX(Align.right) - btnclose.getWidth() + 20,
				bg.getY(Align.top) - btnclose.getHeight() + 20);
		addActorGroup(btnclose);
		Image imRate =new Image("rateDealer");
		addActorGroup(imRate);
		imRate.setPosition(bg.getX() + 20, bg.getY() + 10);
		txt = new Label("Like \n  Facebook fanpage\n danmen bareng \n teman!",
				ResourceManager.shared().lblStyleTahoma22);
		addActorGroup(txt);
		txt.setPosition(imRate.getX(Align.right), imRate.getY(Align.center) + 30);
		txt.setColor(Color.YELLOW);
		// The text fills the width left of the image, minus a 30-unit margin, so centred lines
		// stay inside the frame.
		txt.setWidth(bg.getWidth() - imRate.getWidth() - 30);
		txt.setAlignment(Align.center);
		ok= new MyButton("likeFBde") {
			@Override
			public void precessClicked() {
				// The reward is claimed only when setObjLike has handed it over (the daily dialog's
				// Facebook tab); the logout gate knows none.
				LikeDialog.this.mainGame.ui.onLikeFB(likeOBJ);
				if (likeOBJ != null)
					ClientSender.getInst().claimRewardEvent(likeOBJ.rewardType,likeOBJ.id);
				// The flag is stored even when no reward object was set.
				SharedPref.getInst().putLike(true);
			}
		};
		addActorGroup(ok);
		ok.setSize(ok.getWidth()*0.8f, ok.getHeight()*0.8f);
		// This is only the initial spot; show repositions ok every time it runs.
		ok.setPosition(txt.getX(Align.center)-ok.getWidth()/2, 25);
		exit= new MyButton("thoat") {
			@Override
			public void precessClicked() {
				Utils.logCloseDashboardEvent(LikeDialog.this.mainGame);
				// The dialog stage is cleared before the main screen switches to the LOGIN state.
				LikeDialog.this.mainGame.mainScreen.stageDialog.clear();
				LikeDialog.this.mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN, false);
			}
		};
		addActorGroup(exit);
		// exit gets no position here; show places it.
		exit.setSize(exit.getWidth()*0.8f, exit.getHeight()*0.8f);

	}
	/**
	 * With true, exit sits 60 from the background's left edge at y 10 and ok starts at exit's
	 * right edge. With false, exit is hidden and ok is centred under the text.
	 */
	public void show(boolean isLogin) {
		onShow();
		if (isLogin) {
			exit.setVisible(true);
			exit.setPosition(bg.getX()+60, 10);
			ok.setPosition(exit.getX(Align.right), 10);
		}else {
			exit.setVisible(false);
			ok.setPosition(txt.getX(Align.center)-ok.getWidth()/2, 10);
		}
	}
	GetUserDailyTickOBJ likeOBJ;
	public void setObjLike(GetUserDailyTickOBJ data) {
		likeOBJ=data;
	}

}
