/*
 * Builds a purchase tile: a button image with a price label and a description laid over it. The
 * purchase itself is left to a subclass through onBuyItem, which the button's click hook calls.
 * Each constructor run stores the new tile in the static instance field, so that field holds the
 * most recently built tile.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public abstract class CellIAP extends Group {
	
	public static CellIAP instance;
	
	MyButton btnClick;

	public abstract void onBuyItem();
	
	public CellIAP(String price, String des) {
		instance = this;
		
		btnClick = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_iap")) {
			
			@Override
			public void precessClicked() {
				onBuyItem();
			}
		};
		addActor(btnClick);
		
		Label lbPrice = new Label(price + " USD", ResourceManager.shared().lblStyleTahoma22);
		// The price gets " USD" appended and is centered on the button, 25 units below its top
		// edge.
		lbPrice.setPosition(btnClick.getX(Align.center) - lbPrice.getPrefWidth() / 2, btnClick.getY(Align.top) - 25);
		addActor(lbPrice);
		
		Label lbDes = new Label(des, ResourceManager.shared().lblStyleTahoma22);
		lbDes.setPosition(btnClick.getX(Align.center) - lbDes.getPrefWidth() / 2 + 10, btnClick.getY(Align.bottom) + 4);
		addActor(lbDes);
	}
	
	public float getWitdhChild() {
		return btnClick.getWidth();
	}
}
