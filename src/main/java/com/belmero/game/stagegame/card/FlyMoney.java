/*
 * Shows a floating money amount that rises from a point and then disappears: a positive amount
 * uses the gold label with "+ ", a negative one the white label with "- " and the absolute value.
 * Both labels sit at the group's origin, and each onFly variant shows at most one of them. Each
 * variant queues a scene2d action sequence that shows the group at (x, y), moves it upward, holds
 * it and then hides it. The caller must set x and y before calling. The delayed variants center
 * the text on x, and the three-argument one also pulses the text once it stops rising.
 */
package com.belmero.game.stagegame.card;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;

public class FlyMoney extends Group {
	/**
	 * Start point of the flight. The run() blocks read x and y when they execute, but the moveTo
	 * targets are fixed when onFly is called.
	 */
	public float x;
	public float y;
	private Label lblMoneyWin = new Label("",ResourceManager.shared().lblStyleTahoma24);
	private Label lblMoneyLose;
	public FlyMoney() {
		lblMoneyWin.setAlignment(Align.left);
		lblMoneyWin.setPosition(0, 0);
		lblMoneyWin.setFontScale(1.2f);
		lblMoneyWin.setColor(Color.GOLD);		
		
		lblMoneyLose = new Label("",ResourceManager.shared().lblStyleTahoma24);
		lblMoneyLose.setAlignment(Align.left);
		lblMoneyLose.setPosition(0, 0);
		lblMoneyLose.setFontScale(1.2f);
		lblMoneyLose.setColor(Color.WHITE);
		
		addActor(lblMoneyWin);
		addActor(lblMoneyLose);
	}
	public void onFly(long money){
		// Zero shows neither label, but the sequence below still runs on an empty group.
		if(money >0){
			lblMoneyWin.setVisible(true);
			lblMoneyLose.setVisible(false);
			lblMoneyWin.setText("+ "+ BaseInfo.formatMoney(money));
		}else if(money < 0){
			lblMoneyWin.setVisible(false);
			lblMoneyLose.setVisible(true);
			lblMoneyLose.setText("- "+ BaseInfo.formatMoney(Math.abs(money)));
		}else{
			lblMoneyWin.setVisible(false);
			lblMoneyLose.setVisible(false);
		}
		// Shows the group at (x, y), rises 120 units over 1.5 s, stays for 5 s and then hides.
		// Earlier actions are not cleared, so repeated calls queue overlapping sequences.
		addAction(Actions.sequence(Actions.run(new Runnable() {
			@Override
			public void run() {
				setVisible(true);
				setPosition(x, y);
			}
		}),Actions.moveTo(x, y + 120, 1.5f),Actions.delay(5),Actions.run(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
	public void onFly(long money,float delay){
		lblMoneyWin.setVisible(false);
		lblMoneyLose.setVisible(false);
		float shift = 0;
		Label lbSave = null;
		if(money >0){
			lblMoneyWin.setText("+ "+ BaseInfo.formatMoney(money));
			// Half the preferred width centers the text on x: a label 100 wide puts the group's
			// left edge at x - 50.
			shift = lblMoneyWin.getPrefWidth()/2;
			lbSave = lblMoneyWin;
		}else if(money < 0){
			lblMoneyLose.setText("- "+ BaseInfo.formatMoney(Math.abs(money)));
			shift =lblMoneyLose.getPrefWidth()/2;
			lbSave = lblMoneyLose;
		}
		// Places the group right away so it is already in place during the delay, while both
		// labels stay hidden.
		setX(x - shift);
		final float shift1 = shift;
		final Label lbSave1 = lbSave;
		// Waits `delay`, shows the chosen label, rises 80 units over 1.5 s, holds for 2 s and then
		// hides. For zero money lbSave1 is null, so nothing becomes visible.
		addAction(Actions.sequence(Actions.delay(delay),Actions.run(new Runnable() {
			@Override
			public void run() {
				setPosition(x - shift1, y);
				setVisible(true);
				if(lbSave1 != null)
					lbSave1.setVisible(true);
			}
		}),Actions.moveTo(x - shift, y + 80, 1.5f),Actions.delay(2),Actions.run(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
				if(lbSave1 != null)
					lbSave1.setVisible(false);
			}
		})));
	}
	public void onFly(long money,float delay,boolean isHighLightNumber){
		// Cancels any pending flight and the endless pulse from an earlier call of this variant.
		clearActions();
		lblMoneyWin.setVisible(false);
		lblMoneyLose.setVisible(false);
		float shift = 0;
		Label lbSave = null;
		if(money >0){
			lblMoneyWin.setText("+ "+ BaseInfo.formatMoney(money));
			shift = lblMoneyWin.getPrefWidth()/2;
			lbSave = lblMoneyWin;
		}else if(money < 0){
			lblMoneyLose.setText("- "+ BaseInfo.formatMoney(Math.abs(money)));
			shift =lblMoneyLose.getPrefWidth()/2;
			lbSave = lblMoneyLose;
		}
		setX(x - shift);
		// The group takes the label's size so that setOrigin(Align.center) scales the pulse around
		// the text's center.
		if(lbSave != null)
			setSize(lbSave.getPrefWidth(), lbSave.getPrefHeight());
		setOrigin(Align.center);
		final float shift1 = shift ;
		final Label lbSave1 = lbSave;
		addAction(Actions.sequence(Actions.delay(delay),Actions.run(new Runnable() {
			@Override
			public void run() {
				setPosition(x - shift1, y);
				setVisible(true);
				if(lbSave1 != null)
					lbSave1.setVisible(true);
			}
		}),Actions.moveTo(x - shift, y + 80, 1.5f),Actions.delay(2.5f),Actions.run(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
				if(lbSave1 != null)
					lbSave1.setVisible(false);
			}
		})));
		// Runs in parallel with the flight and starts when the 1.5 s rise ends. It then repeats a
		// 0.3 s pulse up to scale 1.2 and back without end, even after the group hides, until
		// clearActions runs again.
		addAction(Actions.sequence(Actions.delay(delay+1.5f),Actions.forever(Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.1f),Actions.delay(0.1f),Actions.scaleTo(1,1,0.1f)))));
	}
}
