/*
 * Provides a shared confirmation popup with one or two buttons whose clicks are forwarded to a
 * caller-supplied listener. initGroup builds the frame, title, wrapped content label and both
 * buttons once. The onShowDialog overloads set title and content, then call the core
 * onShowDialog(int, Notify1ButtonListener), which stores the mode and listener and lays out the
 * buttons, and finally apply any custom button texts. Both action buttons hide the dialog before
 * calling a listener, and numButton decides which listener receives the call. The close button
 * starts hidden and calls no listener.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class NotifyDialog extends BaseDialog {
    static volatile NotifyDialog notifyDialog;

    /**
     * Callback for the left (or only) button; the dialog passes itself so the handler can act on
     * it.
     */
    public interface Notify1ButtonListener {
        void onButtonOne(BaseDialog dialog);
    }

    /**
     * Adds the right button's callback; two-button mode casts the given listener to this type.
     */
    public interface Notify2ButtonListener extends Notify1ButtonListener {
        void onButtonTwo(BaseDialog dialog);
    }

    Notify1ButtonListener notify1ButtonListener;
    Notify2ButtonListener notify2ButtonListener;
    String[] txtBtnArray;

    private Image bkg;
    private MyButton btnOne;
    private MyButton btnTwo;
    private Label txtContent;
    private Label txtTitle;
    MyButton btnClose;

    public NotifyDialog(MainGame mainGame) {
        super(mainGame);
        clickHide = false;
    }

    public static NotifyDialog getInstance(MainGame mainGame) {
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog(mainGame);
        }
        return notifyDialog;
    }
    /**
     * Current mode, rewritten by every core onShowDialog call; it is 2 before the first show.
     */
    int numButton = 2;

    @Override
    public void initGroup() {
        // Index 0 holds the accept text and index 1 the cancel text, so btnOne starts as cancel
        // and btnTwo as accept.
        txtBtnArray = new String[]{Language.General.ACCEPT.getStr(),Language.General.CANCEL.getStr()};
        bkg = new Image(ResourceManager.shared().bgDialog);
        addActorGroup(bkg);
        // Makes the frame 300 px shorter than its initial height before the group is sized to
        // match.
        bkg.setSize(bkg.getWidth(), bkg.getHeight() - 300);
        setSizeGroup(bkg.getWidth(), bkg.getHeight());
        btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                NotifyDialog.super.onHide();
            }
        };
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() + 20, bkg.getY(Align.top) - btnClose.getHeight() + 20);
        addActorGroup(btnClose);
        // Hidden by default; btnCloseControl toggles it, and its click hides the dialog without
        // notifying any listener.
        btnClose.setVisible(false);
        txtTitle = new Label(Language.General.NOTIFY.getStr(), ResourceManager.shared().lblStylefont_tile);
        addActorGroup(txtTitle);
        txtTitle.setPosition(bkg.getX(Align.center) - txtTitle.getPrefWidth() / 2, bkg.getY(Align.top) - 40);

        txtContent = new Label(Language.General.NOTIFY.getStr(), ResourceManager.shared().lblStyleTahoma22);
        addActorGroup(txtContent);
        btnOne = new MyButton(ResourceManager.shared().btnGray,txtBtnArray[1]) {
            @Override
            public void precessClicked() {
                NotifyDialog.this.onHide();
                // After a one-button show, notify1ButtonListener keeps its value through later
                // two-button shows, so the mode, not the null checks, must pick the listener here.
                if (numButton == 2) {
                    if (notify2ButtonListener != null) {
                        notify2ButtonListener.onButtonOne(NotifyDialog.this);
                    }
                }
                else {
                    if (notify1ButtonListener != null) {
                        notify1ButtonListener.onButtonOne(NotifyDialog.this);
                    }
                }
            }
        };
        addActorGroup(btnOne);
        btnOne.setSize(btnOne.getWidth()*0.8f,btnOne.getHeight()*0.8f);
        // Positioned after shrinking, so its right edge sits 10 px left of centre, leaving a 20 px
        // gap to btnTwo.
        btnOne.setPosition(bkg.getX(Align.center) - btnOne.getWidth() - 10, bkg.getY() + 20);

        btnTwo = new MyButton(ResourceManager.shared().btnGreen,txtBtnArray[0]) {
            @Override
            public void precessClicked() {
                NotifyDialog.this.onHide();
                if (notify2ButtonListener != null) {
                    notify2ButtonListener.onButtonTwo(NotifyDialog.this);
                }
            }
        };
        addActorGroup(btnTwo);
        btnTwo.setSize(btnTwo.getWidth()*0.8f,btnTwo.getHeight()*0.8f);
        btnTwo.setPosition(bkg.getX(Align.center) + 10, bkg.getY() +  (20));

        // Half the frame's height and inset 50 px on each side. With bkg at y 0 and height H, the
        // label spans H/4 to 3H/4, which centres it vertically.
        txtContent.setSize(bkg.getWidth() - 100, bkg.getHeight() / 2);
        txtContent.setAlignment(Align.center);
        txtContent.setWrap(true);
        txtContent.setPosition(bkg.getX() + 50, bkg.getY(Align.center) / 2);
    }

    public void onShowDialog(int numButton, Notify1ButtonListener notify1ButtonListener) {
        this.numButton = numButton;
        // Any value other than 1 or 2 stores numButton but changes neither the layout nor a
        // listener, and btnOne then calls notify1ButtonListener.
        switch (numButton) {
            case 2:
                // Callers must pass a Notify2ButtonListener here, or the cast throws
                // ClassCastException. Passing null is accepted and leaves both buttons without
                // callbacks.
                this.notify2ButtonListener = (Notify2ButtonListener) notify1ButtonListener;
                // The two-button layout and default cancel text are restored only when a
                // one-button show has hidden btnTwo. Otherwise the current texts stay, including
                // custom ones from an earlier show.
                if (!btnTwo.isVisible()) {
                    btnOne.setText(Language.General.CANCEL.getStr());
                    btnTwo.setVisible(true);
                    btnTwo.setPosition(bkg.getX(Align.center) + 10, bkg.getY() + (20));
                    btnOne.setPosition(bkg.getX(Align.center) - btnOne.getWidth() - 10, bkg.getY() + 20);
                }
                break;
            case 1:
                this.notify1ButtonListener = notify1ButtonListener;
                btnTwo.setVisible(false);
                // Overloads given button texts apply them to btnOne after this.
                btnOne.setText(Language.General.ACCEPT.getStr());
                // Centred under the frame, since btnTwo is hidden.
                btnOne.setPosition(bkg.getX(Align.center) - btnOne.getWidth() / 2, bkg.getY() + 20);
                break;
        }
        onShow();
    }
    public void onShowDialog(int numButton, String[] txtBtnArray,Notify1ButtonListener notify1ButtonListener){
        onShowDialog(numButton,notify1ButtonListener);
        // Texts are applied after the core call because that call can reset btnOne's text.
        setTextButton(txtBtnArray);
    }
    public void onShowDialog(int numButton, String content,Notify1ButtonListener notify1ButtonListener){
        // Content does not depend on the mode, so it can be set before the buttons are laid out.
        setContent(content);
        onShowDialog(numButton,notify1ButtonListener);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    public void onShowDialog(int numButton, String content,String[] txtBtnArray, Notify1ButtonListener notify1ButtonListener) {
        setContent(content);
        onShowDialog(numButton, notify1ButtonListener);
        setTextButton(txtBtnArray);
    }

    public void onShowDialog(int numButton, String title, String content, Notify1ButtonListener notify1ButtonListener) {
        setTitle(title);
        setContent(content);
        onShowDialog(numButton, notify1ButtonListener);
    }

    public void onShowDialog(int numButton, String title, String content,String[] txtBtnArray, Notify1ButtonListener notify1ButtonListener) {
        setTitle(title);
        setContent(content);
        onShowDialog(numButton, notify1ButtonListener);
        setTextButton(txtBtnArray);
    }

    /**
     * Reads the stored numButton, which the overloads have already updated when they call this. In
     * two-button mode at least two texts are needed, and in one-button mode at least one.
     * Otherwise nothing changes.
     */
    private void setTextButton(String[] texts) {
        if (texts == null)
            return;
        switch (numButton) {
            case 2:
                if (texts.length <= 1)
                    return;
                btnOne.setText(texts[0]);
                btnTwo.setText(texts[1]);
                break;
            case 1:
                if (texts.length <= 0)
                    return;
                btnOne.setText(texts[0]);
                break;
        }
    }

    public void setContent(String content) {

        // Returns without effect if initGroup has not yet created the label.
        if(txtContent == null){
            return ;
        }
        txtContent.setText(content);
    }

    private void setTitle(String title) {
        if(txtTitle == null){
            return ;
        }
        txtTitle.setText(title);
        txtTitle.setAlignment(Align.center);
        // Centres the title on the frame's top edge 12 px down, replacing initGroup's left-corner
        // placement so titles of any width stay centred.
        txtTitle.setPosition(bkg.getX(Align.center), bkg.getY(Align.top) - 12, Align.center);
    }

    public Notify1ButtonListener getNotify1ButtonListener() {
        return notify1ButtonListener;
    }

    public void setNotify1ButtonListener(Notify1ButtonListener notify1ButtonListener) {
        this.notify1ButtonListener = notify1ButtonListener;
    }

    public Notify2ButtonListener getNotify2ButtonListener() {
        return notify2ButtonListener;
    }

    public void setNotify2ButtonListener(Notify2ButtonListener notify2ButtonListener) {
        this.notify2ButtonListener = notify2ButtonListener;
    }

    public String[] getTxtBtnArray() {
        return txtBtnArray;
    }

    public void setTxtBtnArray(String[] txtBtnArray) {
        this.txtBtnArray = txtBtnArray;
    }
    /**
     * The chosen visibility persists across later shows, because no onShowDialog overload touches
     * btnClose.
     */
    public void btnCloseControl(boolean visible){
        btnClose.setVisible(visible);
    }
}
