/*
 * Builds one clickable bet tile for a XocDiaType outcome. The tile is a background, a type
 * caption, an outcome icon and two amount labels: the yellow one holds this client's own stake and
 * the other holds everyone else's. The running totals live in fields inherited from ChanLeTab and
 * are written only through setPlayerBet, which also re-aligns the label to the side chosen for the
 * type. ChanLeTab.onEnd zeroes those fields and then calls onEndExpand here, which resets both
 * labels. Every click forwards the stored pot to the abstract onBet.
 */
package com.belmero.game.stagegame.stageCasino.xocdia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.utils.Utils;

/**
 * Subclasses decide what a bet does by implementing onBet. The tile only reports which pot was
 * touched.
 */
public abstract class ChanLeSmallTab extends ChanLeTab {
    public XocDiaType type;
    private final Image bg;
    private final Label meMoney;
    private final Label playerMoney;
    /**
     * Read when a click happens, not copied into the listener, so a later change to this
     * package-visible field changes what onBet receives.
     */
    int pot;

    /**
     * By the time this body runs, ChanLeTab's constructor has already created the flash effect,
     * sized with this class's setEffScale override.
     */
    public ChanLeSmallTab(XocDiaType type, int pot) {
        this.pot = pot;
        this.type = type;
        this.bg = new Image(ResourceManager.shared().getTextureRegion("xd_bg_bet"));
        addActor(bg);
        // The tile takes the background texture's size, so every offset below is measured inside
        // that box.
        setSize(bg.getWidth(), bg.getHeight());
        Label lblType = new Label("",
                ResourceManager.shared().lblStyleTahoma22);
        lblType.setFontScale(0.65f);
        addActor(lblType);
        meMoney = new Label("0",
                ResourceManager.shared().lblStyleTahoma22);
        meMoney.setFontScale(0.7f);
        meMoney.setColor(Color.YELLOW);
        addActor(meMoney);
        playerMoney = new Label("0",
                ResourceManager.shared().lblStyleTahoma22);
        playerMoney.setFontScale(0.7f);
        addActor(playerMoney);
        // Stays 0 only if no case matches. Every enum constant has a case, so a non-null type
        // always sets it and tr.
        float xicon = 0;

        TextureRegion tr = null;
        // A null type throws here, because switching on an enum dereferences it.
        switch (type) {
            // ALL_WHITE and ALL_RED put the icon on the left at x+5 and right-align both amounts.
            // The x is the right edge minus the width of "0" minus 10, and the own amount sits 10
            // below the top.
            case ALL_WHITE:
                tr = ResourceManager.shared().getTextureRegion("xd_le4");
                xicon = bg.getX() + 5;
                lblType.setText("1-10");
                lblType.setPosition(bg.getX() + 10, bg.getY() + bg.getHeight()
                        - 15);
                playerMoney.setPosition(bg.getX()
                                + bg.getWidth()
                                - Utils.getLabelWidth(
                                ResourceManager.shared().fonttahoma22, "0") - 10,
                        bg.getY()
                                + Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 15);
                meMoney.setPosition(bg.getX()
                                + bg.getWidth()
                                - Utils.getLabelWidth(
                                ResourceManager.shared().fonttahoma22, "0") - 10,
                        bg.getY()
                                + bg.getHeight()
                                - Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 10);
                break;
            case ALL_RED:
                tr = ResourceManager.shared().getTextureRegion("xd_chan4");
                xicon = bg.getX() + 5;
                lblType.setText("1-10");
                lblType.setPosition(bg.getX() + 10, bg.getY() + bg.getHeight()
                        - 15);
                playerMoney.setPosition(bg.getX()
                                + bg.getWidth()
                                - Utils.getLabelWidth(
                                ResourceManager.shared().fonttahoma22, "0") - 10,
                        bg.getY()
                                + Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 15);
                meMoney.setPosition(bg.getX()
                                + bg.getWidth()
                                - Utils.getLabelWidth(
                                ResourceManager.shared().fonttahoma22, "0") - 10,
                        bg.getY()
                                + bg.getHeight()
                                - Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 10);
                break;
            // The two mixed types mirror the single-colour layout. The icon and caption go near
            // the right edge and both amounts start at x+17.
            case RED3_WHITE1:
                tr = (ResourceManager.shared().getTextureRegion("xd_chan3le1"));
                xicon = bg.getX() + bg.getWidth() - 27;
                lblType.setText("1-3");
                lblType.setPosition(bg.getX() + bg.getWidth() - 32,
                        bg.getY() + bg.getHeight() - 15);
                playerMoney.setPosition(bg.getX() + 17,
                        bg.getY()
                                + Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 15);
                meMoney.setPosition(bg.getX() + 17,
                        bg.getY()
                                + bg.getHeight()
                                - Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 10);
                break;
            case RED1_WHITE3:
                tr = (ResourceManager.shared().getTextureRegion("xd_chan1le3"));
                xicon = bg.getX() + bg.getWidth() - 27;
                lblType.setText("1-3");
                lblType.setPosition(bg.getX() + bg.getWidth() - 32,
                        bg.getY() + bg.getHeight() - 15);
                playerMoney.setPosition(bg.getX() + 17,
                        bg.getY()
                                + Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 15);
                meMoney.setPosition(bg.getX() + 17,
                        bg.getY()
                                + bg.getHeight()
                                - Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, "0")
                                - 10);
                break;
        }

        Image icon = new Image(tr);
        // The icon's y is fixed at 13 whatever the type, so only x differs between the layouts.
        icon.setPosition(xicon, 13);
        addActor(icon);

        // The click is passed on only after ClickListener's own handling, so its pressed and over
        // state is updated first.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onBet(ChanLeSmallTab.this.pot);
            }
        });
    }

    @Override
    protected float setEffScale() {
        return 0.2f;
    }

    /**
     * Supplies this tile's background, so the base class can centre the effect on it the first
     * time it is shown.
     */
    public void onGameEffectController(boolean isShow) {
        onGameEffectController(isShow, bg);
    }

    /**
     * isMe picks the own label and currentBetMoneyMe field, or else the players' label and
     * currentBetMoneyPlayer. isPlus adds the amount instead of replacing the total. isLeft anchors
     * the text at x+20 instead of right-aligning it. The parameter carries the amount for either
     * branch despite its name. Synchronized so that calls on the same tab update a total and its
     * label together.
     */
    public synchronized void setPlayerBet(int currentBetMoneyMe,
                                          boolean isLeft, boolean isPlus, boolean isMe) {
        if (isMe) {
            if (!isPlus) {
                this.currentBetMoneyMe = currentBetMoneyMe;
            } else {
                this.currentBetMoneyMe += currentBetMoneyMe;
            }
            // The displayed text comes from coinToString. The right-aligned width below is
            // measured on the raw digits, but the height is measured on this formatted text.
            String s = Utils.coinToString(this.currentBetMoneyMe);
            meMoney.setText(s);
            if (isLeft) {
                meMoney.setPosition(bg.getX() + 20, bg.getY() + bg.getHeight()
                        - Utils.getLabelHeight(
                        ResourceManager.shared().fonttahoma22, s) - 10);
            } else {
                // The x nudge depends on the amount passed in, not on the running total. It is -10
                // for 0, -3 below 10000, and +2 otherwise. So a call adding 500 uses -3 even when
                // the total is already 20000.
                meMoney.setPosition(
                        bg.getX()
                                + bg.getWidth()
                                - Utils.getLabelWidth(
                                ResourceManager.shared().fonttahoma22,
                                this.currentBetMoneyMe + "")
                                + (currentBetMoneyMe == 0 ? -10 : currentBetMoneyMe < 10000 ? -3 : 2),
                        bg.getY()
                                + bg.getHeight()
                                - Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, s)
                                - 10);
            }
        } else {
            if (!isPlus) {
                // Replace mode. onEndExpand passes 0 here to clear the other players' total.
                currentBetMoneyPlayer = currentBetMoneyMe;
            } else {
                currentBetMoneyPlayer += currentBetMoneyMe;
            }
            String s = Utils.coinToString(currentBetMoneyPlayer);
            playerMoney.setText(s);
            if (isLeft) {
                playerMoney.setPosition(bg.getX() + 20, bg.getY()
                        + Utils.getLabelHeight(
                        ResourceManager.shared().fonttahoma22, s) - 15);
            } else {
                playerMoney.setPosition(
                        bg.getX()
                                + bg.getWidth()
                                - Utils.getLabelWidth(
                                ResourceManager.shared().fonttahoma22,
                                currentBetMoneyPlayer + "")
                                + (currentBetMoneyMe == 0 ? -10 : currentBetMoneyMe < 10000 ? -3 : 2),
                        bg.getY()
                                + Utils.getLabelHeight(
                                ResourceManager.shared().fonttahoma22, s)
                                - 15);
            }
        }
    }

    @Override
    public void onEndExpand() {
        // isLeft is true only for the two mixed types, matching the left-side placement their
        // labels got in the constructor. Both calls use replace mode with 0, clearing the own
        // total first and then the players' total.
        setPlayerBet(0, type != XocDiaType.ALL_RED && type != XocDiaType.ALL_WHITE, false, true);
        setPlayerBet(0, type != XocDiaType.ALL_RED && type != XocDiaType.ALL_WHITE, false, false);
    }

    @Override
    public void onClearBet() {
        // Clears only this client's stake and its label. The other players' total is left as it
        // is.
        setPlayerBet(0, type != XocDiaType.ALL_RED && type != XocDiaType.ALL_WHITE, false, true);
    }

    /**
     * Receives the pot value stored at construction each time the tile is clicked.
     */
    public abstract void onBet(int pot);

    /**
     * Selects the icon, the caption text and the side of the tile the amounts are drawn on.
     */
    public enum XocDiaType {
        ALL_WHITE, ALL_RED, RED3_WHITE1, RED1_WHITE3
    }
}
