/*
 * Shows a feedback dialog where the player picks one of four categories, types a message with the
 * on-screen keyboard and sends it to the server. initGroup lays every widget out relative to a
 * background image centred on the group origin. The four check boxes act as a radio group: each
 * click writes typeOfFeedback and resets all four check states. Send runs submitFeedback, which
 * checks the text length before passing the category, the text and the device model to
 * ClientSender. result reports the outcome with a toast.
 */
package com.belmero.game.dialog.dialogs;

import com.belmero.game.MainGame;
import com.belmero.game.actor.CheckBoxHS;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ChildScrListener;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.netutils.socket.ClientSender;

public class FeedbackDialog extends BaseDialog {

    private Image bg;
    private Label title;
    private MyButton btnClose, btnSend, btnCancel;
    private CheckBoxHS gamePlay, account, other, graphic;
    private MyTextField textContent;
    /**
     * Category sent with the request: 0 for graphic, 1 for gamePlay, 2 for account, 3 for other,
     * as set by the check box click handlers below.
     */
    private int typeOfFeedback;

    static FeedbackDialog feedbackDialog;

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so the
     * mainGame argument only matters on the first call.
     */
    public static FeedbackDialog getInstance(MainGame mainGame) {
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackDialog(mainGame);
        }
        return feedbackDialog;
    }

    public FeedbackDialog(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        // Keeps the texture's width but fixes the height at 380. Every other widget is placed from
        // bg's edges, so changing this size moves the whole layout with it.
        bg.setSize(bg.getWidth(), 380);
        addActorGroup(bg);
        // Centres bg on the group origin; a 600-wide background, for example, goes to (-300,
        // -190).
        bg.setPosition(-bg.getWidth() / 2 + 0, -bg.getHeight() / 2 + 0);

        // alignment values: 1 = center, 2 = top, 8 = left, 16 = right
        title = new Label("Feedback", ResourceManager.shared().lblStylefont_tile);
        title.setPosition(bg.getX(Align.center) - title.getPrefWidth() / 2 + 10, bg.getY(Align.top) - 55);
        addActorGroup(title);

        btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                onHide();
            }
        };
        // Puts the close button in the top-right corner, hanging 20 px past the right and top
        // edges.
        btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
        addActorGroup(btnClose);

        // Each check box handler sets its own category and checks only its own box, which keeps
        // the four mutually exclusive. The handlers refer to all four fields, which are all
        // assigned before this method returns.
        graphic = new CheckBoxHS("Seni") {
            @Override
            public void click() {
                typeOfFeedback = 0;
                gamePlay.setChecked(false);
                account.setChecked(false);
                other.setChecked(false);
                graphic.setChecked(true);
            }
        };
        graphic.setImageCheckBox();
        graphic.setPosition(bg.getX(Align.left) + 10, bg.getY(Align.top) - 120);
        graphic.setScale(0.9f);
        addActorGroup(graphic);

        gamePlay = new CheckBoxHS("Bermain") {
            @Override
            public void click() {
                typeOfFeedback = 1;
                gamePlay.setChecked(true);
                account.setChecked(false);
                other.setChecked(false);
                graphic.setChecked(false);
            }
        };
        gamePlay.setImageCheckBox();
        // The boxes form a row: each starts 30 px after the previous box's right edge, and all sit
        // 120 px below the background top.
        gamePlay.setPosition(graphic.getX(Align.right) + 30, bg.getY(Align.top) - 120);
        gamePlay.setScale(0.9f);
        addActorGroup(gamePlay);

        account = new CheckBoxHS("Rekening") {
            @Override
            public void click() {
                typeOfFeedback = 2;
                gamePlay.setChecked(false);
                account.setChecked(true);
                other.setChecked(false);
                graphic.setChecked(false);
            }
        };
        account.setImageCheckBox();
        account.setPosition(gamePlay.getX(Align.right) + 30, bg.getY(Align.top) - 120);
        account.setScale(0.9f);
        addActorGroup(account);

        other = new CheckBoxHS("Lain") {
            @Override
            public void click() {
                typeOfFeedback = 3;
                gamePlay.setChecked(false);
                account.setChecked(false);
                other.setChecked(true);
                graphic.setChecked(false);
            }
        };
        other.setImageCheckBox();
        other.setPosition(account.getX(Align.right) + 30, bg.getY(Align.top) - 120);
        other.setScale(0.9f);
        addActorGroup(other);

        // Sets the same default as a click on graphic. This has to run after all four boxes exist,
        // because it touches each one.
        typeOfFeedback = 0;
        gamePlay.setChecked(false);
        account.setChecked(false);
        other.setChecked(false);
        graphic.setChecked(true);

        // Framed backdrop for the message field, with the same top offset (305) and height (180)
        // so the text field lies exactly over it.
        Image tmp = new Image(ResourceManager.shared().popupContent);
        tmp.setSize(bg.getWidth() - 20, 180);
        tmp.setPosition(bg.getX(Align.center) - tmp.getWidth() / 2, bg.getY(Align.top) - 305);
        addActorGroup(tmp);

        textContent = new MyTextField("", ResourceManager.shared().txtStyleEmpty);
        textContent.setSize(tmp.getWidth(), 180);
        // A tap binds the game's shared keyboard to this field and shows it over groupDialog with
        // a "Done" key. The dismiss callback is empty, so closing the keyboard triggers nothing
        // here.
        textContent.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(textContent, true, "");
                mainGame.mainScreen.keyboard.onShow("Done", false, groupDialog, false, 360, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            }
        });
        textContent.setPosition(bg.getX(Align.center) - textContent.getWidth() / 2, bg.getY(Align.top) - 305);
        addActorGroup(textContent);

        btnSend = new MyButton("Send", ResourceManager.shared().btnGreen) {
            @Override
            public void precessClicked() {
                submitFeedback();
            }
        };
        // Send sits 80 px in from the right edge and Cancel 80 px in from the left, both 10 px
        // above the bottom.
        btnSend.setPosition(bg.getX(Align.right) - 80 - btnSend.getWidth(), bg.getY() + 10);
        // Shrinks the button vertically only, to 90% of its height.
        btnSend.setScale(1, 0.9f);
        addActorGroup(btnSend);

        btnCancel = new MyButton(Language.General.CANCEL.getStr() + "", ResourceManager.shared().btnGray) {
            @Override
            public void precessClicked() {
                onHide();
            }
        };
        btnCancel.setPosition(bg.getX(Align.left) + 80, bg.getY() + 10);
        btnCancel.setScale(1, 0.9f);
        addActorGroup(btnCancel);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Re-centres groupDialog inside the dialog's own bounds; onHide does the same, so the next
        // show starts from the centre.
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2);
    }

    @Override
    public void onHide() {
        super.onHide();
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2);
    }

    /**
     * Empty text shows FEEDBACK_EMPTY. Text under 24 characters shows FEEDBACK_SORT; a
     * 10-character message, for example, fails here while 24 characters pass. In both failing
     * cases the dialog stays open. Otherwise the request is sent and the dialog hidden, but the
     * text stays until result reports success.
     */
    private void submitFeedback() {
        if (textContent.getText().equals("")) {
        mainGame.mainScreen.currenStage.showToast(Language.General.FEEDBACK_EMPTY.getStr());
        } else if (textContent.getText().length() < 24) {
        mainGame.mainScreen.currenStage.showToast(Language.General.FEEDBACK_SORT.getStr());
        } else {
            ClientSender.getInst().requestFeedback(typeOfFeedback, textContent.getText().toString(), mainGame.ui.getDeviceModel());
            onHide();
        }
    }

    /**
     * 0 means success: show the success toast and clear the message. Any other code shows the
     * failure toast and keeps the text, so the player can send it again.
     */
    public void result(int result) {
        if (result == 0) {
            mainGame.mainScreen.currenStage.showToast(Language.General.FEEDBACK_SUCCESS.getStr());
        textContent.setText("");
        } else {
            mainGame.mainScreen.currenStage.showToast(Language.General.FEEDBACK_FAIL.getStr());
        }
    }
}
