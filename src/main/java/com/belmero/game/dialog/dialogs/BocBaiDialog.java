/*
 * Shows a board of 18 selectable cards in two rows of nine; clicking a card sends its indexCardBoc
 * through requestGetCard. initGroup creates and places the cards once. Either setCard overload
 * then decides which cards are visible and sets each visible card's index and isCardMo flag from
 * the values given.
 */
package com.belmero.game.dialog.dialogs;

import com.belmero.game.MainGame;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.stagegame.domino.DCard;
import com.belmero.game.utils.Debug;

import java.util.ArrayList;

public class BocBaiDialog extends BaseDialog {

    static BocBaiDialog bocBaiDialog;
    ArrayList<DCard> cards;

    public BocBaiDialog(MainGame mainGame) {
        super(mainGame);
    }

    /**
     * Lazily creates the single shared dialog; later calls ignore their argument.
     */
    public static BocBaiDialog getInstance(MainGame mainGame) {
        if (bocBaiDialog == null) {
            bocBaiDialog = new BocBaiDialog(mainGame);
        }
        return bocBaiDialog;
    }

    @Override
    public void initGroup() {
        Image imgBg = new Image("bgBocBai");
        addActorGroup(imgBg);
        imgBg.setPosition(-imgBg.getWidth() / 2, -imgBg.getHeight() / 2);
        cards = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            final DCard card = new DCard();
            addActorGroup(card);
            cards.add(card);
            card.setSize(50, 100);
            card.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // indexCardBoc is assigned only in setCard, so a click reports the slot
                    // position set by the latest setCard call.
                    ClientSender.getInst().requestGetCard(card.indexCardBoc);
                    com.belmero.game.utils.Debug.log("========" + card.indexCardBoc);
                }
            });

            // Each slot is 50 + 15 = 65 wide, so a row of nine spans 585 and starts 292.5 left of
            // the background's center. Top-row bottoms sit 10 above the center and bottom-row tops
            // 10 below it, leaving a 20-unit gap.
            if (i < 9) {
                // set vị trí 0 - 8
                card.setPosition(imgBg.getX(Align.center) - (9 * (card.getWidth() + 15) / 2) + i * (card.getWidth() + 15), imgBg.getY(Align.center) + 10);
            } else {
                // set vị trí dưới 
                card.setPosition(imgBg.getX(Align.center) - (9 * (card.getWidth() + 15) / 2) + (i - 9) * (card.getWidth() + 15), imgBg.getY(Align.center) - 10 - card.getHeight());
            }
        }
    }

    /**
     * Hàm truyền vào 1 mảng các giá trị 18 lá bài
     *
     * @param values
     */
    public void setCard(int[] values) {
        //Set ẩn tất cả lá
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setVisible(false);
        }
        //Hiện các lá theo mảng truyền vào
        for (int i = 0; i < values.length; i++) {
            // Only the first 18 values are used; with fewer values, the remaining cards stay
            // hidden.
            if (i < cards.size()) {
                cards.get(i).indexCardBoc = i;
                cards.get(i).setVisible(true);
                // A value of 1 clears isCardMo; any other value sets it.
                if (values[i] == 1) {
                    cards.get(i).isCardMo = false;
                } else {
                    cards.get(i).isCardMo = true;
                }
            }
        }
    }

    /**
     * Hàm truyền vào 1 mảng các giá trị 18 lá bài
     *
     * @param cardIndexes
     */
    public void setCard(ArrayList<Integer> cardIndexes) {
        //Set ẩn tất cả lá
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setVisible(false);
        }
        //Hiện các lá theo mảng truyền vào
        for (int i = 0; i < cardIndexes.size(); i++) {
            if (i < cards.size()) {
                cards.get(i).indexCardBoc = i;
                cards.get(i).setVisible(true);
                // The Integer element is unboxed for the comparison with 1, so a null element
                // throws.
                if (cardIndexes.get(i) == 1) {
                    cards.get(i).isCardMo = false;
                } else {
                    cards.get(i).isCardMo = true;
                }
            }
        }
    }
}
