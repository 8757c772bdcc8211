/*
 * Builds an SMS top-up option: a background image with labels for the amount, the gold received,
 * and the message text with its short code. Clicking anywhere on the group calls the subclass's
 * onSendSMS with the message and short code, and the amount is also kept as an int in money.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public abstract class CellSMS extends Group {
	
	public int money;
	
	public abstract void onSendSMS(String message, String shortCode);

	public CellSMS(String money, String gold, final String message, final String shortCode) {
		// The money string must be a plain integer; anything else makes Integer.parseInt throw
		// NumberFormatException, and the cell is not built. The label below shows the string
		// itself, not the parsed int.
		this.money = Integer.parseInt(money);
		
		Image btn = new Image(ResourceManager.shared().atlasMain.findRegion("sms_text"));
		addActor(btn);
		
		// Soan tin
		Label lbSuaTin = new Label("Soạn tin", ResourceManager.shared().lblStyleTahoma22);
		lbSuaTin.setFontScale(.8f);
		lbSuaTin.setPosition(btn.getX() + 5, btn.getY() + 1);
		addActor(lbSuaTin);
		
		// Nap .... dong duoc ... vang
		Label lbGoldReceive = new Label("Nạp " + money + " đồng, được " + gold + " " + Language.General.GOLD_NAME.getStr(), ResourceManager.shared().lblStyleTahoma22);
		lbGoldReceive.setColor(Color.YELLOW);
		lbGoldReceive.setFontScale(.8f);
		// This label sits 4 units above the image's top edge, outside its bounds.
		lbGoldReceive.setPosition(btn.getX() + 5, btn.getY(Align.top) + 4);
		addActor(lbGoldReceive);
		
		// syntax gui ( so dien thoai  )
		Label lbSyntax = new Label(message + " gửi " + shortCode, ResourceManager.shared().lblStyleTahoma22);
		lbSyntax.setFontScale(.8f);
		lbSyntax.setPosition(btn.getX() + 100, btn.getY() + 1);
		addActor(lbSyntax);					
		
		// Send SMS
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onSendSMS(message, shortCode);
			}
		});
	}

}
