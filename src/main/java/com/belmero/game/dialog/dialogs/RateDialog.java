/*
 * Asks the player to rate the game and can also offer a way back to the login screen. initGroup
 * builds a 435 px frame with a title image, a dealer image in the lower left, a text column to its
 * right and the two buttons. show(boolean) then displays the dialog and chooses between a
 * one-button and a two-button layout. Rating records the choice through SharedPref but leaves the
 * dialog open, while leaving clears the dialog stage and switches the screen.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.utils.SharedPref;
import com.belmero.game.utils.Utils;

public class RateDialog extends BaseDialog{
    static RateDialog dialog;
    Image bg;
    Label txt;
    MyButton exit,ok,cancel;
    public RateDialog(MainGame mainGame) {
        super(mainGame);
    }
    public static RateDialog getIS(MainGame mainGame) {
        if (dialog == null) {
            dialog = new RateDialog(mainGame);
        }
        return dialog;
    }

    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        addActorGroup(bg);
        bg.setSize(bg.getWidth(),435);
        setSizeGroup(bg.getWidth(), bg.getHeight());

        Image title = new Image("ratetitle");
        addActorGroup(title);
        title.setPosition(bg.getX(Align.center) - title.getWidth() / 2, bg.getY(Align.top) - title.getHeight() + 50);

        MyButton close = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                RateDialog.this.onHide();
            }
        };
        close.setPosition(bg.getX(Align.right) - close.getWidth() + 20, bg.getY(Align.top) - close.getHeight() + 20);
        addActorGroup(close);
        Image img = new Image("rateDealer");
        addActorGroup(img);
        img.setPosition(bg.getX() + 20,bg.getY() + 10);
        txt = new Label("Menilai permainan \n kami untuk \n membuat \n kami lebih besar!",ResourceManager.shared().lblStyleTahoma22);
        addActorGroup(txt);
        // The text starts at the dealer image's right edge, 30 px above its vertical centre, so it
        // sits beside the image.
        txt.setPosition(img.getX(Align.right),img.getY(Align.center) + 30);
        txt.setColor(Color.YELLOW);
        // The width is the frame's width minus the image's width minus 30 px, so the centred text
        // fills the rest of the frame to the right.
        txt.setWidth(bg.getWidth() - img.getWidth() - 30);
        txt.setAlignment(Align.center);

        ok = new MyButton(ResourceManager.shared().btnGreen,"Menilai") {
            @Override
            public void precessClicked() {
                RateDialog.this.mainGame.ui.onRate();
                // Saves that a rating was made after handing off to the platform UI; the dialog is
                // not hidden.
                SharedPref.getInst().putRate(true);
            }
        };
        addActorGroup(ok);
        ok.setPosition(txt.getX(Align.center) - ok.getWidth() / 2,25);

        exit = new MyButton(ResourceManager.shared().btnGray,"Keluar") {
            @Override
            public void precessClicked() {
                Utils.logCloseDashboardEvent(RateDialog.this.mainGame);
                // Clears every dialog on the dialog stage, this one included, before switching the
                // screen to LOGIN.
                RateDialog.this.mainGame.mainScreen.stageDialog.clear();
                RateDialog.this.mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN, false);
            }
        };
        // Left at its default position here; only show(true) places it.
        addActorGroup(exit);

    }


    /**
     * With isShow true, exit and ok sit side by side, 10 px either side of centre. With false,
     * exit is hidden and ok is centred under the text column, as in initGroup.
     */
    public void show(boolean isShow){
        onShow();
        if(isShow){
            exit.setVisible(true);
            exit.setPosition(bg.getX(Align.center) - exit.getWidth() - 10, 25);
            ok.setPosition(bg.getX(Align.center) + 10, 25);
        }else{
            exit.setVisible(false);
            ok.setPosition(txt.getX(Align.center) - ok.getWidth() / 2,25);
        }

    }
}
