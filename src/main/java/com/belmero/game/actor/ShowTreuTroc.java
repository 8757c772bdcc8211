/*
 * A pop-up fan of six action buttons and one info button shown over a player. show() puts every
 * action button back at bottom centre and slides them out over 0.2 s into an arc, then act()
 * counts down two seconds and calls hide(). Clicking an action button sends its index and the
 * player's id through ClientSender; the info button opens the user info dialog for that id. Either
 * click calls hide(), which slides the buttons back and makes the group invisible once the first
 * button arrives.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.math.Interpolation;
import com.belmero.game.MainGame;
import com.belmero.game.dialog.dialogs.UserInfoDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.stagegame.stageCasino.GameStage;

public class ShowTreuTroc extends Group {
	public MyButton[] btnTreuTroc;
	public MyButton infor;
	float timeShow = 0;
	boolean show = false;

	public ShowTreuTroc(final Player player, final GameStage stage) {
		setSize(200, 200);
		setOrigin(getWidth() / 2, 0);
		btnTreuTroc = new MyButton[6];
		for (int i = 0; i < btnTreuTroc.length; i++) {
			// Final copy of the loop index, so each click handler sends its own index, 0 to 5.
			final int k = i;
			btnTreuTroc[i] = new MyButton("icontt" + (i + 1)) {
				
				@Override
				public void precessClicked() {
					ClientSender.getInst().sendTreuTroc(k, player.userData.id);
					ShowTreuTroc.this.hide();
				}
				
			};
			btnTreuTroc[i].setPosition(getWidth() / 2-btnTreuTroc[i].getWidth()/2, 0);
			btnTreuTroc[i].setSize(50, 50);
		}
		addActor(btnTreuTroc);
		infor = new MyButton("ttcn") {
			
			@Override
			public void precessClicked() {
				UserInfoDialog.getInstance(MainGame.mainGame).onShow(player.userData.id);
				ShowTreuTroc.this.hide();
			}
		};
		addActor(infor);
		// The info button stays at bottom centre; show() and hide() never move it.
		infor.setPosition(getWidth() / 2-infor.getWidth()/2, 0);
	}
	
	public void setRotationButton(float angle) {
		// rotateBy adds to the current rotation, so repeated calls add up.
		btnTreuTroc[0].addAction(Actions.rotateBy(angle));
		btnTreuTroc[1].addAction(Actions.rotateBy(angle));
		btnTreuTroc[2].addAction(Actions.rotateBy(angle));
		btnTreuTroc[3].addAction(Actions.rotateBy(angle));
		btnTreuTroc[4].addAction(Actions.rotateBy(angle));
		btnTreuTroc[5].addAction(Actions.rotateBy(angle));
		infor.addAction(Actions.rotateBy(angle));
	}

	public void show() {
		setVisible(true);
		show = true;
		timeShow = 2;
		for (int i = 0; i < btnTreuTroc.length; i++) {
			// Reset first because every target below is read from button 0's X. With width 200 and
			// buttons 50 wide, X is 75, so the targets run from -25 to 175.
			btnTreuTroc[i].setPosition(getWidth() / 2-btnTreuTroc[i].getWidth()/2, 0);		
		}
		btnTreuTroc[0].addAction(Actions.moveTo(
				btnTreuTroc[0].getX() - 100, btnTreuTroc[0].getY(), 0.2f,
				Interpolation.fade));
		btnTreuTroc[1].addAction(Actions.moveTo(btnTreuTroc[0].getX() - 80,
				btnTreuTroc[0].getY() + 60, 0.2f, Interpolation.fade));
		btnTreuTroc[2].addAction(Actions.moveTo(btnTreuTroc[0].getX() - 35,
				btnTreuTroc[0].getY() + 85, 0.2f, Interpolation.fade));
		btnTreuTroc[3].addAction(Actions.moveTo(btnTreuTroc[0].getX() + 35,
				btnTreuTroc[0].getY() + 85, 0.2f, Interpolation.fade));
		btnTreuTroc[4].addAction(Actions.moveTo(btnTreuTroc[0].getX() + 80,
				btnTreuTroc[0].getY() + 60, 0.2f, Interpolation.fade));

		btnTreuTroc[5].addAction(Actions.moveTo(
				btnTreuTroc[5].getX() + 100, btnTreuTroc[5].getY(), 0.2f,
				Interpolation.fade));
	}

	public void hide() {
		// All moves last 0.2 s, so ending only button 0's sequence hides the group after the whole
		// fan is back.
		btnTreuTroc[0].addAction(Actions.sequence(
				Actions.moveTo(getWidth() / 2-btnTreuTroc[0].getWidth()/2, 0, 0.2f,
						Interpolation.fade), Actions.run(new Runnable() {

					@Override
					public void run() {
						setVisible(false);
						show = false;
						timeShow = 0;
					}
				})));
		for (int i = 1; i < btnTreuTroc.length; i++) {
			btnTreuTroc[i].addAction(Actions.moveTo(getWidth() / 2-btnTreuTroc[i].getWidth()/2, 0,
					0.2f, Interpolation.fade));
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (show) {
			timeShow -= delta;
			if (timeShow < 0) {
				// Clearing the flag before hide() stops act() from calling hide() again on every
				// frame of the 0.2 s slide.
				show = false;
				hide();
				timeShow = 0;
			}
		}
	}
}
