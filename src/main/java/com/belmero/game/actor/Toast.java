/*
 * Shows a short message over a background image that fades in, stays, fades out and then hides
 * itself. Every showToast variant brings the toast to the front at once and defers the text,
 * sizing and animation to the application thread. clearActions in each posted run cancels any fade
 * still running, so a new message restarts the sequence.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.screens.MainScreen;

public class Toast extends Group {
	Label lb_thongbao;
	private final Image bkg;
	MainScreen screen;

	public Toast(MainScreen screen) {
		this.screen = screen;
		setTouchable(Touchable.disabled);
		bkg = new Image(ResourceManager.shared().atlasMain.findRegion("Dien_thong_tin"));
		bkg.setHeight(bkg.getHeight() + 15);

		lb_thongbao = new Label("HEADSHOT", ResourceManager.shared().lblStyleTahoma22);
		lb_thongbao.setPosition(0, 0);
		lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
		lb_thongbao.setAlignment(Align.center);
		lb_thongbao.setWrap(true);
		lb_thongbao.setFontScale(0.65f);
		setSize(bkg.getWidth(), bkg.getHeight());
		// Centres horizontally on x=270, so a 300-wide toast lands at x=120.
		setPosition(270 - getWidth() / 2, 200);

		addActor(bkg);
		addActor(lb_thongbao);
		setVisible(false);

	}

	public void hide() {
		setVisible(false);
	}

	public void showToast(String mess) {
		// Keeps the current size and holds the message for one second.
		showToast(mess, 0f, 0f);
	}

	public void showToast(String mess, float delay) {
		// Zero width and height skip resizing, yet the five-argument form still restores the
		// default size and font scale when it finishes.
		showToast(mess, delay, 0, 0, 1);
	}

	public void showToast(final String mess, final float w, final float h) {
		toFront();
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				// Resizing needs both dimensions to be non-zero; otherwise the last size is kept.
				if (w != 0 && h != 0) {
					bkg.setSize(w, h);
					lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
					setSize(bkg.getWidth(), bkg.getHeight());
					setPosition(270 - getWidth() / 2, 200);
				}

				lb_thongbao.setText(mess);

				setVisible(true);
				clearActions();
				addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f), Actions.delay(1),
						Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
					}
				})));
			}
		});
	}

	public void showToast(final String mess, final float delay, final int w, final int h,
			final float fontScale) {
		toFront();
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (w != 0 && h != 0) {
					bkg.setSize(w, h);
					lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
					// The font scale changes only together with a resize, and the end of the
					// sequence sets it back to 1.
					lb_thongbao.setFontScale(fontScale);
					setSize(bkg.getWidth(), bkg.getHeight());
					setPosition(270 - getWidth() / 2, 100);
				}

				lb_thongbao.setText(mess);

				setVisible(true);
				clearActions();
				// Time on screen is delay plus one second: a 0.5 s fade in, the delay, then a 0.5
				// s fade out.
				addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f), Actions.delay(delay),
						Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
					@Override
					public void run() {
						// restore the default toast size and font scale
						setVisible(false);
						// The reset position uses y=150, which differs from the 200 set by the
						// constructor and the 100 used while resized.
						bkg.setSize(300, 45);
						lb_thongbao.setFontScale(1);
						lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
						setSize(bkg.getWidth(), bkg.getHeight());
						setPosition(270 - getWidth() / 2, 150);
					}
				})));
			}
		});
	}
}
