/*
 * Shows a full-screen countdown overlay that is shared through the getInst singleton. setrun
 * starts or cancels it. act then lowers the remaining time and shows whole seconds while more than
 * one second remains. In the last second it flashes a start message, and at zero the overlay hides
 * itself.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TimeAutoStart extends BaseDialog {
	private Label label;
	private float time = 10;
	private float time_nhapnhay;
	float _time;
	private boolean nhapnhay;
	private boolean start;
	static TimeAutoStart startDialog;

	public TimeAutoStart(MainGame game) {
		super(game);
	}

	public static TimeAutoStart getInst(MainGame game) {
		if (startDialog == null) {
			startDialog = new TimeAutoStart(game);
		}
		return startDialog;
	}

	@Override
	public void initGroup() {
		// Drops the inherited img actor, so only the label is shown.
		img.remove();
		label = new Label("", ResourceManager.shared().style_gogogo);
		addActorGroup(label);

		setSizeGroup(MainGame.WIDTH, MainGame.HEIGHT);
		setOriginGroup(Align.center);
		label.setSize(MainGame.WIDTH, MainGame.HEIGHT);
		label.setAlignment(Align.center);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!start)
			return;
		time -= delta;
		if (time <= 1) {
			time_nhapnhay += delta;
			// The 0.01 second threshold is shorter than a normal frame, so visibility flips on
			// almost every frame and gives a fast flicker.
			if (time_nhapnhay > 0.01f) {
				time_nhapnhay = 0;
				nhapnhay = !nhapnhay;
				setVisible(nhapnhay);
			}
			// _time holds the integer part, so the label is rewritten only when the whole second
			// changes; time going from 9.98 to 8.99 updates the text once, from 9 to 8.
			if (_time != (int) time) {
				_time = (int) time;
				label.setText(Language.GamePlay.START.getStr());
			}

		} else {
			if (_time != (int) time) {
				label.setText("" + (int) time);
				_time = (int) time;
			}
		}
		if (time <= 0) {
			setVisible(false);
			start = false;
		}
	}

	public void setrun(int time) {
		this.time = time;
		// A zero or negative time stops the countdown at once and hides the dialog.
		if (time > 0) {
			start = true;
			onShow();
		} else {
			start = false;
			onHide();
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		start = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
