/*
 * Shows one dialog in two modes. The password mode checks the old, new and confirm passwords and
 * sends them to the server. The profile mode reuses the same three text fields for display name,
 * mobile number and passport number, and adds a two-box gender choice. initGroup builds every
 * widget once. onShow(boolean) then lays out the fields, sets hints and shows either the gender
 * row with btnUpadateInfo or btnUpadate alone, so it needs initGroup to have run first. Each
 * update button checks input locally, shows a toast on failure and otherwise calls ClientSender.
 * The server's answer comes back through onChangePasswordDone or onUpdateInfoDone.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.CheckBoxHS;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ChildScrListener;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.utils.DataSingleton;

public class ChangePasswordDialog extends BaseDialog {
    private Image bg;
    private Image bgText;
    private MyButton btnClose;
    private MyTextField txtOldPass;
    private MyTextField txtNewPass;
    private MyTextField txtConfirmPass;
    private MyButton btnUpadate;
    private MyButton btnUpadateInfo;
    private Label titleGender;
    private CheckBoxHS isMan;
    private CheckBoxHS isWoman;
    private Group genderGroup;
    /**
     * Avatar built from the user data held in DataSingleton when initGroup runs.
     */
    Avatar userInfo;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    static ChangePasswordDialog changePasswordDialog;
    String fb_id;
    /**
     * Gender code sent with updateInfoRequest: 1 when the isMan box is picked, 2 when isWoman is;
     * set by the box clicks and by onShow(false).
     */
    private int typeOfGender;

    public ChangePasswordDialog(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void initGroup() {
        genderGroup = new Group();
        bg = new Image(ResourceManager.shared().bgDialog);
        bg.setSize(540, 320);
        // Centres the 540x320 background on the group origin, so it spans x -270..270 and y
        // -160..160; the other widgets are placed relative to bg.
        bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);
        addActorGroup(bg);

        btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                onHide();
            }
        };
        // Puts the close button at the top-right corner, overhanging the background edge by 20
        // pixels in each direction.
        btnClose.setPosition(bg.getX(Align.right) - btnClose.getWidth() + 20, bg.getY(Align.top) - btnClose.getHeight() + 20);
        addActorGroup(btnClose);
        bgText = new Image(ResourceManager.shared().atlasMain.findRegion("bg_text_content"));
        addActorGroup(bgText);
        userInfo = new Avatar(DataSingleton.inst().getUserData(), false, null);
        userInfo.setPosition(bg.getX() + 50, bg.getY() + 100);
        addActorGroup(userInfo);
        // txtOldPass gets its keyboard click listener later, only in onShow(true).
        txtOldPass = new MyTextField("", ResourceManager.shared().txtStylePass);
        addActorGroup(txtOldPass);
        txtNewPass = new MyTextField("", ResourceManager.shared().txtStylePass);
        // Tapping the field attaches the main screen's on-screen keyboard, binds it to this field
        // and shows it with a Next key over groupDialog; the dismiss callback is empty, so closing
        // the keyboard sends nothing.
        txtNewPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtNewPass, true, "");
                mainGame.mainScreen.keyboard.onShow("Next", false, groupDialog, false, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            }
        });
        addActorGroup(txtNewPass);
        txtConfirmPass = new MyTextField("", ResourceManager.shared().txtStylePass);
        // Same keyboard wiring as txtNewPass, bound to the confirm field.
        txtConfirmPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtConfirmPass, true, "");
                mainGame.mainScreen.keyboard.onShow("Next", false, groupDialog, false, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            }
        });
        addActorGroup(txtConfirmPass);
        // Password-mode button; it shares its position with btnUpadateInfo, and onShow makes
        // exactly one of the two visible.
        btnUpadate = new MyButton("" + Language.General.UPDATE.getStr(), ResourceManager.shared().btnGreen) {
            @Override
            public void precessClicked() {
                onSend();
            }
        };
        btnUpadate.setPosition(bg.getX(Align.center) - btnUpadate.getWidth() / 2, bg.getY() + 5);
        // Height is cut to 70% after positioning; y is the bottom edge, so the button still sits 5
        // pixels above the background's bottom.
        btnUpadate.setSize(btnUpadate.getWidth(), btnUpadate.getHeight() * 0.7f);
        addActorGroup(btnUpadate);

        btnUpadateInfo = new MyButton("" + Language.General.UPDATE.getStr(), ResourceManager.shared().btnGreen) {
            @Override
            public void precessClicked() {
                sendUpdateInfo();
            }
        };
        btnUpadateInfo.setPosition(bg.getX(Align.center) - btnUpadateInfo.getWidth() / 2, bg.getY() + 5);
        btnUpadateInfo.setSize(btnUpadateInfo.getWidth(), btnUpadateInfo.getHeight() * 0.7f);
        addActorGroup(btnUpadateInfo);
        // Children of genderGroup use coordinates local to the group, which is still at (0,0)
        // here, so these offsets are from the group's own origin.
        titleGender = new Label("Seks", ResourceManager.shared().lblStyleTahoma24);
        titleGender.setPosition(genderGroup.getX(), genderGroup.getY() + 10);
        genderGroup.addActor(titleGender);
        isMan = new CheckBoxHS("Pria") {
            @Override
            public void click() {
                // Clicking either box sets both, keeping the pair mutually exclusive and
                // typeOfGender in step with what is shown.
                isMan.setCheckedWithDisabled(true);
                isWoman.setCheckedWithDisabled(false);
                typeOfGender = 1;
            }
        };
        isMan.setPosition(genderGroup.getX() + 100, genderGroup.getY() + 5);
        genderGroup.addActor(isMan);
        isWoman = new CheckBoxHS("Wanita") {
            @Override
            public void click() {
                isMan.setCheckedWithDisabled(false);
                isWoman.setCheckedWithDisabled(true);
                typeOfGender = 2;
            }
        };
        isWoman.setPosition(genderGroup.getX() + 220, genderGroup.getY() + 5);
        genderGroup.addActor(isWoman);
        genderGroup.setPosition(bgText.getX() - 70, bgText.getY() - 93);
        // Scaling the group shrinks the label and both boxes together to 85%.
        genderGroup.setScale(0.85f);
        addActorGroup(genderGroup);
    }

    /**
     * Not synchronized; the first call's mainGame is kept and the argument is ignored on every
     * later call.
     */
    public static ChangePasswordDialog getInstance(MainGame mainGame) {
        if (changePasswordDialog == null) {
            changePasswordDialog = new ChangePasswordDialog(mainGame);
        }
        return changePasswordDialog;
    }

    /**
     * isChangepass picks password mode (true) or profile mode (false); both branches re-lay out
     * bgText and the three fields on every call before super.onShow() displays the dialog.
     */
    public void onShow(boolean isChangepass) {
        if (isChangepass) {
            genderGroup.setVisible(false);
            btnUpadate.setVisible(true);
            btnUpadateInfo.setVisible(false);
            bgText.setSize(320, 180);
            bgText.setPosition(bg.getX(Align.right) - 40 - bgText.getWidth(), bg.getY() + 65);
            txtOldPass.setMessageText("Password lama");
            txtOldPass.setSize(300, 45);
            txtOldPass.setPosition(bgText.getX(Align.center) - txtOldPass.getWidth() / 2, bgText.getY(Align.top) - 55);
            // Wires the on-screen keyboard to the old-password field the same way the other two
            // fields were wired in initGroup.
            txtOldPass.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    mainGame.mainScreen.keyboard.onAddKeyBoard();
                    mainGame.mainScreen.keyboard.onSetTextField(txtOldPass, true, "");
                    mainGame.mainScreen.keyboard.onShow("Next", false, groupDialog, false, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {

                        }
                    });
                }
            });
            txtNewPass.setMessageText("Kata sandi baru");
            txtNewPass.setSize(300, 45);
            txtNewPass.setPosition(bgText.getX(Align.center) - txtNewPass.getWidth() / 2, bgText.getY(Align.top) - 110);
            txtConfirmPass.setMessageText("Ketik ulang kata sandi");
            txtConfirmPass.setSize(300, 45);
            txtConfirmPass.setPosition(bgText.getX(Align.center) - txtConfirmPass.getWidth() / 2, bgText.getY(Align.top) - 165);
        } else {
            genderGroup.setVisible(true);
            btnUpadate.setVisible(false);
            btnUpadateInfo.setVisible(true);
            bgText.setSize(320, 200);
            bgText.setPosition(bg.getX(Align.right) - 40 - bgText.getWidth(), bg.getY() + 60);
            // In profile mode the password fields are reused: txtOldPass holds the display name,
            // txtNewPass the mobile number and txtConfirmPass the passport number.
            txtOldPass.setText(DataSingleton.inst().getUserData().displayName);
            txtOldPass.setSize(300, 42);
            txtOldPass.setPosition(bgText.getX(Align.center) - txtOldPass.getWidth() / 2, bgText.getY(Align.top) - 48);
            // An empty mobile leaves only the hint; otherwise the stored number is prefilled. Both
            // branches set the same hint.
            if(DataSingleton.inst().getUserData().mobile.equals("")) {
                txtNewPass.setMessageText("Telepon...");
            }else {
                txtNewPass.setMessageText("Telepon...");
                txtNewPass.setText(DataSingleton.inst().getUserData().mobile);
            }
            txtNewPass.setSize(300, 42);
            txtNewPass.setPosition(bgText.getX(Align.center) - txtNewPass.getWidth() / 2, bgText.getY(Align.top) - 94);
            // A passport of "0" is treated as unset and the field is left blank with its hint.
            if(DataSingleton.inst().getUserData().passport.equals("0")){
                txtConfirmPass.setMessageText("Paspor...");
            }else {
                txtConfirmPass.setMessageText("Paspor...");
                txtConfirmPass.setText(DataSingleton.inst().getUserData().passport);
            }

            // Any gender other than 2, including 0 or an unknown code, falls through to the isMan
            // branch with typeOfGender 1.
            if (DataSingleton.inst().getUserData().gender == 2) {
                isMan.setCheckedWithDisabled(false);
                isWoman.setCheckedWithDisabled(true);
                typeOfGender = 2;
            } else {
                isMan.setCheckedWithDisabled(true);
                isWoman.setCheckedWithDisabled(false);
                typeOfGender = 1;
            }

            txtConfirmPass.setSize(300, 42);
            txtConfirmPass.setPosition(bgText.getX(Align.center) - txtConfirmPass.getWidth() / 2, bgText.getY(Align.top) - 140);
        }
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    private void onSend() {
        // Checks run in order: any empty field shows the SORT_INFO toast, a new/confirm mismatch
        // shows NEW_PASS_FAIL, and only then is the request sent; e.g. new "abc1" with confirm
        // "abc2" never reaches the server.
        if (txtOldPass.getText().isEmpty() || txtNewPass.getText().isEmpty() || txtConfirmPass.getText().isEmpty()) {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.SORT_INFO.getStr());
        } else {
            if (!txtNewPass.getText().equals(txtConfirmPass.getText())) {
                mainGame.mainScreen.currenStage.showToast(Language.changePass.NEW_PASS_FAIL.getStr());
            } else {
                ClientSender.getInst().changePassRequest(txtOldPass.getText(), txtNewPass.getText());
            }
        }
    }

    /**
     * Maps the server's byte result to a toast: 0 to success, 10, 7 and 8 to their own messages,
     * and any other value to the generic failure. Nothing here hides the dialog or clears the
     * fields.
     */
    public void onChangePasswordDone(byte result) {
        if (result == 0) {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.CHANGE_PASS_SUCCESS.getStr());
        } else if (result == 10) {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.OLD_PASS_WRONG.getStr());
        } else if (result == 7) {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.PASS_NEW_WRONG.getStr());
        } else if (result == 8) {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.OLD_NEW_EQ_WRONG.getStr());
        } else {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.CHANGE_PASS_FAIL.getStr());
        }
    }

    /**
     * onShow(true) sets only hints, so text left over from profile mode stays in the fields unless
     * this is called.
     */
    public void clearText() {
        txtOldPass.setText("");
        txtNewPass.setText("");
        txtConfirmPass.setText("");
    }

    private void sendUpdateInfo() {
        // All three fields must be non-empty, although txtOldPass (the display name) is only
        // checked here and is not part of the request.
        if (txtOldPass.getText().equals("") || txtNewPass.getText().equals("") || txtConfirmPass.getText()
                .equals("")) {
            mainGame.mainScreen.currenStage.showToast(Language.changePass.SORT_INFO.getStr());
        } else {
            try {
                // Both values must parse as signed 64-bit integers; input such as "12a", a lone
                // sign or more than 19 digits throws NumberFormatException and shows the
                // SDT_CMT_FAIL toast instead of sending.
                long mobile = Long.parseLong(txtNewPass.getText());
                long passport = Long.parseLong(txtConfirmPass.getText());
                ClientSender.getInst().updateInfoRequest(mobile, passport, typeOfGender);
            } catch (NumberFormatException e) {
                MainGame.mainGame.mainScreen.currenStage.showToast(Language.General.SDT_CMT_FAIL.getStr());
            }

        }
    }

    /**
     * On result 0 the success toast is shown and the current user's info is requested again by id;
     * any nonzero result only shows the failure toast.
     */
    public void onUpdateInfoDone(int result) {
        if (result == 0) {
            mainGame.mainScreen.currenStage.showToast(Language.General.UPDATE_INFO_SUCCESS.getStr());
            ClientSender.getInst().requestGetUserInfo(DataSingleton.inst().getUserData().id);
        } else {
            mainGame.mainScreen.currenStage.showToast(Language.General.UPDATE_INFO_FAIL.getStr());
        }
    }
}
