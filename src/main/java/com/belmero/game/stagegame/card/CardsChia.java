/*
 * A single card sprite for the dealing animation: one card image in a group sized to it, with a
 * centred origin so the deal spin turns about its middle, tagged with its target player.
 */
package com.belmero.game.stagegame.card;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.belmero.game.stagegame.group.Player;

public class CardsChia extends Group {
	private Image card;
	public Player player;
	public CardsChia(Player player) {
		super();
		this.player = player;
		this.card = new Image(ResourceManager.shared().iconCardUp);
		addActor(card);
		setSize(card.getWidth(), card.getHeight());
		setOrigin(Align.center);
	}
	public void setPlayer(Player player) {
		this.player = player;
	}
}
