/*
 * Shows a banner that slides down from y=963 to the top of the screen, waits, then slides back up.
 * showToast and hide both post their work to the application thread. showToast's own action
 * sequence also queues hide, so the banner dismisses itself without a further call.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Toast2 extends Group {
	Label lb_thongbao;
	Image bkg;

	public Toast2() {
		setTouchable(Touchable.disabled);
		bkg = new Image(ResourceManager.shared().atlasMain.findRegion("Dien_thong_tin"));
		bkg.setWidth(500);
		bkg.setHeight(bkg.getHeight());

		lb_thongbao = new Label("", ResourceManager.shared().lblStyleTahoma14);
		lb_thongbao.setPosition(0, 0);
		lb_thongbao.setSize(bkg.getWidth() - 30, bkg.getHeight());
		lb_thongbao.setAlignment(Align.center);
		lb_thongbao.setWrap(true);
		setSize(bkg.getWidth(), bkg.getHeight());
		// A 500-wide banner centred on x=270 sits at x=20.
		setPosition(270 - getWidth() / 2, 963);

		addActor(bkg);
		addActor(lb_thongbao);
		setVisible(false);

	}

	public void showToast(final String mess, final float time) {
		toFront();
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {

				lb_thongbao.setText(mess);
				setSize(bkg.getWidth(), bkg.getHeight());
				setPosition(270 - getWidth() / 2, 963);
				setVisible(true);
				clearActions();
				// slide down from above the top edge
				addAction(Actions.sequence(Actions.moveTo(getX(), MainGame.HEIGHT - getHeight(), 0.5f), Actions.delay(time - 2),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								hide();
							}
						})));
			}
		});
	}

	public void hide() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				lb_thongbao.setText("");
				// Stays visible while sliding out; the text is cleared first, so the banner moves
				// away empty.
				setVisible(true);
				clearActions();
				addAction(Actions.sequence(Actions.moveTo(getX(), 963, 0.5f)));
			}
		});
	}

}
