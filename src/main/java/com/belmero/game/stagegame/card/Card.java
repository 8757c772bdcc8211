/*
 * Represents one playing card as a scene2d actor. Either set method resets it to a face-down card
 * sized from the first card texture, and setId later picks its face texture and card/face values.
 * draw renders the face plus optional box, "cardDis" and highlight overlays. A chosen card eases
 * up to 25 units above its position and eases back when unchosen. Cards sort by pair count, suit
 * and number or face rank, and selection input is attached as a TLMNInput listener.
 */
package com.belmero.game.stagegame.card;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.belmero.game.edit.Group;
import com.belmero.game.models.CardOBJ;
import com.belmero.game.stagegame.group.SortCard;
import com.belmero.game.stagegame.group.TLMNInput;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.utils.DataSingleton;

public class Card extends Group implements Comparable<Card> {

    public CardOBJ cardOBJ;

    public TextureRegion regionCard;

    private TextureRegion regionCardMo;

    private TextureRegion regionHighLight;

    /**
     * Shared by all cards; setCardType points it at one of two IdCard tables by game type.
     */
    public static int[] cardPaint;

    private int id;

    public int countTurnFire = 1;

    /**
     * Reset to -1 by both set methods, as is lineID.
     */
    public int indexOnCardHand = -1;


    public byte lineID = -1;

    public boolean showHighLight;

    public boolean isClick = false;


    public int cardChi = 0;

    /**
     * -1 draws no box; otherwise it indexes ResourceManager's box_green regions.
     */
    public int idBox = -1;
    private boolean isCardMo;
    public boolean isChoose;
    /**
     * Current upward offset of the drawn card. draw eases it and setId zeroes it.
     */
    float deltaY = 0;
    boolean isMove = false;

    public Card() {

    }

    public String toString() {
        return "Card{" +
                "cardOBJ=" + cardOBJ +
                '}';
    }

    /**
     * gameType 0 scales the card to 0.8 of the first card texture and any other value to 0.5.
     * Turn, hand and line state are also reset, and the card is made visible so it can be reused.
     */
    public void set(int gameType, boolean willCapture) {
        initCardRegion();
        if (gameType == 0) {
            setHeight(ResourceManager.shared().cards[0].getRegionHeight() * 0.8f);
            setWidth(ResourceManager.shared().cards[0].getRegionWidth() * 0.8f);
        } else {
            setHeight(ResourceManager.shared().cards[0].getRegionHeight() * 0.5f);
            setWidth(ResourceManager.shared().cards[0].getRegionWidth() * 0.5f);
        }
        setOrigin(Align.center);

        isCardMo = false;
        id = -1;
        isChoose = false;
        countTurnFire = 1;
        indexOnCardHand = -1;
        lineID = -1;
        setVisible(true);

        setRotation(0);
    }

    /**
     * A fresh CardOBJ replaces the old one, so earlier card and face values are dropped.
     */
    void initCardRegion() {
        regionCardMo = ResourceManager.shared().getTextureRegion("cardDis");
        // index 54 is the face-down card
        regionCard = ResourceManager.shared().cards[54];

        regionHighLight = ResourceManager.shared().cardHighLight;
        cardOBJ = new CardOBJ();
    }

    public void set() {
        initCardRegion();
        setHeight(ResourceManager.shared().cards[0].getRegionHeight());
        setWidth(ResourceManager.shared().cards[0].getRegionWidth());
        setOrigin(Align.center);
        isCardMo = false;
        id = -1;
        isChoose = false;
        countTurnFire = 1;
        indexOnCardHand = -1;
        lineID = -1;
        setVisible(true);
        setRotation(0);
    }

    public static void setCardType(int gameType) {
        if (gameType == 0)
            cardPaint = IdCard.pNumber;
        else
            cardPaint = IdCard.aNumber;
    }

    public interface ExchangeCardListener {
        void onCardExchange();
    }

    /**
     * Moves over 0.2 seconds; the listener, if given, runs once the move ends.
     */
    public void moveToPos(float newX, float newY, ExchangeCardListener listener) {
        addAction(Actions.sequence(Actions.moveTo(newX, newY, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCardExchange();
                }
            }
        })));
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isChoose) {
            if (deltaY < 25) {
                if (DataSingleton.inst().getGameType() != GameStage.Games.MAUBINH) {
                    // Each frame closes half the remaining gap, scaled by parentAlpha. From 0 with
                    // alpha 1 it goes 12.5, 18.75, 21.875. In MAUBINH a chosen card does not rise.
                    deltaY += (25 - deltaY) * parentAlpha / 2;
                }
            } else {
                deltaY = 25;
            }
        } else {
            if (deltaY > 0) {
                deltaY += (0 - deltaY) * parentAlpha / 2;
            } else
                deltaY = 0;
        }
        // Layers are drawn face first, then box, "cardDis" overlay and highlight, each sharing the
        // same offset, size and rotation.
        batch.draw(regionCard, getX(), getY() + deltaY, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        if (idBox != -1) {
            batch.draw(ResourceManager.shared().box_green[idBox], getX(), getY() + deltaY, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        }
        if (isCardMo) {

            batch.draw(regionCardMo, getX(), getY() + deltaY, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        }
        if (showHighLight) {
            batch.draw(regionHighLight, getX(), getY() + deltaY, getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        }
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
        isMove = false;
    }

    public int getId() {
        return id;
    }

    /**
     * Looks up the face texture by id and snaps the card back down, clearing any selection.
     */
    public void setId(int id, int card, int face) {
        this.cardOBJ.card = card;
        this.cardOBJ.face = face;

        this.id = id;
        regionCard = ResourceManager.shared().cards[id];
        isChoose = false;
        deltaY = 0;
    }

    /**
     * The card is removed only when both card and face match.
     */
    public void removeSelf(int card, int face) {
        if (cardOBJ.card == card && cardOBJ.face == face) {
            remove();
        }
    }

    public CardOBJ getCardOBJ() {
        return cardOBJ;
    }

    /**
     * Scans ordinary listeners, as getPickCardListener does.
     */
    public void removeClickListener() {
        Array<EventListener> listeners = getListeners();
        for (EventListener listener : listeners) {
            if (listener instanceof TLMNInput) {
                removeListener(listener);
            }
        }
    }

    public void setMo(boolean cardMo) {
        isCardMo = cardMo;
    }

    public boolean isMo() {
        return isCardMo;
    }

    /**
     * Compares keys of pair*1000, minus suite*100 when pair is 1, plus the number or face index
     * chosen by SortCard.sortType. Example: pair 2 with index 5 gives 2005, and pair 1, suite 3,
     * index 5 gives 705, so higher pair counts sort later.
     */
    @Override
    public int compareTo(Card o) {
        return cardOBJ.pair * 1000 - (cardOBJ.pair == 1 ? ((int) cardOBJ.suite) * 100 : 0) + (SortCard.sortType == 0 ? cardOBJ.indexNumber() : cardOBJ.indexFace()) - (o.cardOBJ.pair * 1000 - (o.cardOBJ.pair == 1 ? ((int) o.cardOBJ.suite) * 100 : 0) + (SortCard.sortType == 0 ? o.cardOBJ.indexNumber() : o.cardOBJ.indexFace()));
    }

    /**
     * Returns the first TLMNInput among the listeners, or null when there is none.
     */
    public TLMNInput getPickCardListener() {
        Array<EventListener> listeners = getListeners();
        if (listeners != null && listeners.size > 0) {
            for (EventListener listener : listeners) {
                if (listener instanceof TLMNInput) {
                    return (TLMNInput) listener;
                }
            }
        }
        return null;
    }
}
