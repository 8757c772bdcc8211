/*
 * Builds a side panel that lists players in a vertically scrolling table and slides between two
 * positions. Open is x = -10 with y derived from 480 and the background height. Closed is x =
 * -width + 55, which leaves a 55-pixel strip on screen. isOpen is shared by the click listener,
 * show and hide. Only a click notifies the subclass: onListPlayerOpened when opening, and
 * onClickListPlayer with the new state every time. setListPlayer rebuilds the rows, each a
 * PlayerCell showing avatar, name and money.
 */
package com.belmero.game.stagegame.stageCasino.xocdia.money;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Utils;

import java.util.List;

public abstract class ListPlayerGroup extends Group {
    public boolean isOpen = false;
    List<UserOBJ.UserData> listPlayer;
    boolean isGoldRoom;
    private final Image bg;
    private final Table tableList;

    /**
     * The group's size comes from the background texture region. The table and scroll pane below
     * are laid out from that size.
     */
    public ListPlayerGroup(List<UserOBJ.UserData> listPl, boolean isGoldRoom) {
        this.isGoldRoom = isGoldRoom;
        TextureRegion trBg = ResourceManager.shared().getTextureRegion(
                "xd_bg_listplayer");
        setSize(trBg.getRegionWidth(), trBg.getRegionHeight());
        bg = new Image(trBg);
        addActor(bg);
        Label label = new Label(Language.GamePlay.PLAYER_LIST.getStr(),
                ResourceManager.shared().lblStyleTahoma22);
        label.setFontScale(0.8f);
        label.setColor(Color.YELLOW);
        // Centred by the measured width of the localised title, 42 pixels below the top edge.
        label.setPosition(
                bg.getWidth()
                        / 2
                        - Utils.getLabelWidth(
                        ResourceManager.shared().fonttahoma22,
                        Language.GamePlay.PLAYER_LIST.getStr()) / 2,
                bg.getHeight() - 42);
        addActor(label);

        tableList = new Table();
        // Leaves 20 pixels below and 60 above the list, where the title sits.
        tableList.setSize(bg.getWidth(), bg.getHeight() - 80);
        tableList.setPosition(bg.getX(), bg.getY() + 20);
        addActor(tableList);

        ScrollPane panel = new ScrollPane(tableList);
        // Horizontal scrolling is off, so rows must fit the width and only vertical scrolling is
        // possible.
        panel.setScrollingDisabled(true, false);
        panel.setSize(tableList.getWidth(), tableList.getHeight());
        panel.setPosition(tableList.getX(), tableList.getY());
        addActor(panel);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Opening slides to the open spot over 0.5 seconds and raises the panel above its
                // siblings. Closing keeps the current y. For example, with a 300-wide background
                // the panel returns to x = -245.
                if (!isOpen) {
                    addAction(Actions.moveTo(-10,
                            480 - bg.getHeight() / 2 + 30, 0.5f));
                    toFront();
                    onListPlayerOpened();
                } else {
                    addAction(Actions.moveTo(-getW() + 55, getY(), 0.5f));
                }
                // The flag is flipped after the move, so onClickListPlayer receives the state the
                // panel is moving to.
                isOpen = !isOpen;
                onClickListPlayer(isOpen);
            }
        });
    }

    /**
     * Replaces every row. Each entry becomes one PlayerCell on its own row, sized from this
     * group's width. An empty list leaves the table empty, and a null list throws on size().
     */
    public void setListPlayer(List<UserOBJ.UserData> listPl) {
        this.listPlayer = listPl;
        if (tableList.hasChildren()) {
            tableList.clear();
        }
        for (int i = 0; i < listPl.size(); i++) {
            tableList.add(new PlayerCell(listPl.get(i), this.getWidth()));
            tableList.row();
        }
    }

    /**
     * Inner class so it can read isGoldRoom when choosing which balance to show.
     */
    class PlayerCell extends Group {
        public PlayerCell(UserOBJ.UserData playerData, float w) {
            Avatar avata = new Avatar(playerData,
                    false, null);
            avata.setScale(0.6f);
            avata.setSize(50, 50);
            addActor(avata);

            // Rows are 50 pixels tall and 50 narrower than the panel.
            setSize(w - 50, 50);

            Label playerName = new Label(playerData.displayName,
                    ResourceManager.shared().lblStyleTahoma22);
            playerName.setFontScale(0.65f);
            // The current user's row is found by id and tinted yellow. The same check colours the
            // money label.
            if (DataSingleton.inst().getUserData().id == playerData.id) {
                playerName.setColor(Color.YELLOW);
            }
            // The name wraps inside 95 pixels, beside the avatar and 10 pixels to its right.
            playerName.setSize(95, avata.getHeight());
            playerName.setWrap(true);
            playerName.setPosition(avata.getX() + avata.getWidth() + 10, avata.getY() + avata.getHeight() / 2 - 20);
            addActor(playerName);

            // Gold rooms show the player's gold and other rooms show koin, both formatted by
            // BaseInfo.formatMoney.
            String s = BaseInfo.formatMoney(isGoldRoom ? playerData.gold
                    : playerData.koin);

            Label lb = new Label(s,
                    ResourceManager.shared().lblStyleTahoma22);
            lb.setFontScale(0.65f);
            if (DataSingleton.inst().getUserData().id == playerData.id) {
                lb.setColor(Color.YELLOW);
            }
            lb.setSize(60, avata.getHeight());
            lb.setWrap(true);
            // Aligned with the name's y and 20 pixels past its right edge, wrapping within 60
            // pixels.
            lb.setPosition(playerName.getRight() + 20, playerName.getY());
            addActor(lb);
        }
    }

    /**
     * The background's width, which the closed position uses to leave the 55-pixel strip visible.
     */
    public float getW() {
        return bg.getWidth();
    }

    public float getH() {
        return bg.getHeight();
    }

    /**
     * Opens the panel like a click does, but fires neither callback. It does nothing if already
     * open.
     */
    public void show() {
        if (!isOpen) {
            isOpen = !isOpen;
            addAction(Actions.moveTo(-10, 480 - bg.getHeight() / 2 + 30, 0.5f));
            toFront();
        }
    }

    /**
     * Closes the panel to the strip position without notifying the subclass. It does nothing if
     * already closed.
     */
    public void hide() {
        if (isOpen) {
            isOpen = !isOpen;
            addAction(Actions.moveTo(-getW() + 55, getY(), 0.5f));
        }
    }

    public abstract void onClickListPlayer(boolean isOpen);

    public abstract void onListPlayerOpened();

}
