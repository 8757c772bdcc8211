/*
 * Builds the login screen and runs the login flow. The constructor creates a quick-play button, a
 * Facebook button and a hotline label, then calls cashOutControl. That method checks the server
 * config's version lists and, unless the build is outdated, calls autoLogin to replay a saved
 * login after one second. Each login path sets tempLoginType before sending its request through
 * ClientSender. The server reply arrives in onLoginSuccess, which saves the type and credentials
 * and moves to the menu on success, or shows a localized error. The public static openCashOut flag
 * is derived here from the version check.
 */
package com.belmero.game.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Timer;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Global;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.dialog.dialogs.NotifyDialog;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.ConfigOBJ;
import com.belmero.game.models.LoginResponseOBJ;
import com.belmero.game.netutils.WarpConfig;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;
import com.belmero.game.utils.SharedPref;
import com.belmero.game.utils.Utils;

import org.json.JSONObject;

public class LoginStage extends BaseStage {
    public boolean isClickLogin = false;
    /**
     * Login type of the request in flight. onLoginSuccess persists this value as the saved type,
     * so every path must set it before sending.
     */
    int tempLoginType = 0;

    private MyButton loginFB, btnchoingay;
    public JSONObject jsonObject;
    public Label callPhone;

    /**
     * Credentials replayed by autoLogin and kept so onLoginSuccess can save them back. Only the
     * normal and Facebook auto-login paths fill them.
     */
    String tempParam1, tempParam2;
    boolean isAutoLogin = true;
    /**
     * Set only when a config entry matches the provider: cleared when the fixed build version
     * equals the first under_review_versions entry, set otherwise. It is also cleared whenever
     * recharge is hidden.
     */
    public static boolean openCashOut = false;

    public LoginStage(final MainScreen screen) {
        super(screen);

        // The device id is stored globally before any button exists, so quick play can read it
        // when clicked.
        Global.DEVICE_ID = screen.game.ui.getImei();
        BaseInfo.gI().isAmThanh = SharedPref.getInst().getAmthanh();

        btnchoingay = new MyButton("btn_quick_play") {
            @Override
            public void precessClicked() {
                tempLoginType = Constants.YokerLoginType.QUICK_LOGIN;
                // Quick play needs a non-empty device id. Without one, the dialog's second button
                // asks the platform for permission and the first does nothing.
                if (Utils.getDeviceId() != null && Utils.getDeviceId().length() > 0) {
                    ClientSender.getInst().requestQuickPlay(getMainGame().ui.getDeviceModel());
                } else {
                    NotifyDialog.getInstance(getMainGame()).onShowDialog(2, "Anda perlu memberikan akses ke aplikasi untuk menggunakan putar instan.", new NotifyDialog.Notify2ButtonListener() {
                        @Override
                        public void onButtonOne(BaseDialog baseDialog) {

                        }

                        @Override
                        public void onButtonTwo(BaseDialog baseDialog) {
                            screen.game.ui.onCheckPermission();
                        }
                    });
                }
            }
        };

        // Centers the button around x=270. The Facebook button is stacked directly below it.
        btnchoingay.setPosition(270 - btnchoingay.getWidth() / 2.f, 170);
        addActor(btnchoingay);

        loginFB = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_facebook")) {
            @Override
            public void precessClicked() {
                tempLoginType = Constants.YokerLoginType.LOGIN_BY_FB;
                screen.game.ui.onLoginFacebook();
                // Only the platform Facebook flow starts here and no request is sent. On success,
                // the id and token are read from DataSingleton rather than tempParam1/2.
                isClickLogin = true;
            }
        };

        loginFB.setPosition(btnchoingay.getX(), btnchoingay.getY() - loginFB.getHeight());
        addActor(loginFB);

        callPhone = new Label(Language.General.HOTLINE.getStr() + Global.MOBILE_CUSTOMCARE, ResourceManager.shared().lblStylefont_xanh);
        callPhone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.game.ui.onCallPhone(Global.MOBILE_CUSTOMCARE);
            }
        });
        // Pins the label to the top edge using its height measured before the 0.8 font scale is
        // applied.
        callPhone.setPosition(20, MainGame.HEIGHT - callPhone.getHeight());
        callPhone.setFontScale(0.8f);
        // Runs after the buttons exist because it may start autoLogin or open the update dialog.
        cashOutControl();
        Utils.logOpenLoginEvent(getMainGame());
    }

    /**
     * Sends quick play with the given string as the device description, marking the type first so
     * the reply is saved as a quick login.
     */
    public void onQuickPlay(String osVersion) {
        tempLoginType = Constants.YokerLoginType.QUICK_LOGIN;
        ClientSender.getInst().requestQuickPlay(osVersion);
    }

    public void cashOutControl() {
        // Only the first entry whose provider_code equals Global.PROVIDER_CODE is used, because
        // the break ends the loop. With no match, neither auto-login nor the update dialog runs.
        for (ConfigOBJ.PackageInfo info : DataSingleton.inst().getConfigOBJ().download_urls) {
            if (Global.PROVIDER_CODE.equals(info.provider_code)) {
                Global.FANPAGE = info.fanpage;
                Global.FANPAGEID = info.fanpageId;

                // The build version is fixed here, and only the first entry of each version list
                // is compared.
                String myVersion = "1.1.0";
                String currentVersion = info.current_versions.get(0);
                String under_review_versions = info.under_review_versions.get(0);

                int resultCompare = compareVersion(myVersion, currentVersion);
                Debug.log("resultCompare " + resultCompare);
                if (compareVersion(myVersion, under_review_versions) == 0) {
                    openCashOut = false;
                } else
                    openCashOut = true;

                // A build equal to or newer than the current version auto-logs in. For example,
                // 1.1.0 against 1.0.9 gives 1 and logs in, while against 1.2.0 it gives -1 and
                // shows the update dialog, whose only button opens info.link and exits.
                if (resultCompare == 0) {
                    autoLogin();
                } else if (resultCompare > 0) {
                    autoLogin();
                } else
                    NotifyDialog.getInstance(getMainGame()).onShowDialog(1, "Versi Anda saat ini sudah ketinggalan zaman, perbarui versi baru!", new NotifyDialog.Notify1ButtonListener() {
                        @Override
                        public void onButtonOne(BaseDialog baseDialog) {
                            Gdx.net.openURI(info.link);
                            Gdx.app.exit();;
                        }
                    });
                break;
            }
        }
        // Applied after the loop so hidden recharge overrides whatever the version check set.
        if (Global.isHideRecharge()) {
            openCashOut = false;
        }
    }

    /**
     * Splits both strings on literal dots and walks version1's parts. The first part whose text
     * differs decides the result as the integer difference, positive when version1 is newer; 0
     * means every part matched. Example: "1.1.0" vs "1.3.0" differ at index 1, giving 1 - 3 = -2.
     */
    private int compareVersion(String version1, String version2) {
        String[] oo1 = version1.split("[.]");
        String[] oo2 = version2.split("[.]");
        int compare = 0;
        for (int i = 0; i < oo1.length; i++) {
            if (!oo1[i].equals(oo2[i])) {
                compare = Integer.parseInt(oo1[i]) - Integer.parseInt(oo2[i]);
                break;
            }
        }
        return compare;
    }

    /**
     * autoLogin treats a stored type of 0 as no saved login.
     */
    void saveLoginType(int loginType) {
        SharedPref.getInst().setInt(SharedPref.Key.LOGIN_TYPE, loginType);
    }

    /**
     * Only normal and Facebook logins store credentials; quick login and any other type store
     * nothing.
     */
    void saveLoginInfo(int loginType, String param1, String param2) {
        switch (loginType) {
            case Constants.YokerLoginType.LOGIN_BY_NORMAL:
                SharedPref.getInst().setString(SharedPref.Key.USERNAME, param1);
                SharedPref.getInst().setString(SharedPref.Key.PASSWORD, param2);
                break;
            case Constants.YokerLoginType.LOGIN_BY_FB:
                SharedPref.getInst().setString(SharedPref.Key.FB_ID, param1);
                SharedPref.getInst().setString(SharedPref.Key.FB_TOKEN, param2);
                break;
            default:
                break;
        }
    }

    void autoLogin() {
        if (!isAutoLogin)
            return;
        // A stored type of 0 means nothing was saved, so no dialog is shown and no request is
        // sent.
        int loginType = SharedPref.getInst().getInt(SharedPref.Key.LOGIN_TYPE.key);
        if (loginType != 0) {
            WaitingDialog.getInstance(getMainGame()).onShow();
            showToast(Language.Login.LOGGING.getStr());
            // The request fires one second after the waiting dialog and toast appear. The task
            // reads the stored type again when it runs.
            Timer timer = new Timer();
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    int loginType = SharedPref.getInst().getInt(SharedPref.Key.LOGIN_TYPE.key);
                    // Set before sending so onLoginSuccess saves the same type again.
                    tempLoginType = loginType;
                    switch (loginType) {
                        case Constants.YokerLoginType.LOGIN_BY_NORMAL:
                            tempParam1 = SharedPref.getInst().getString(SharedPref.Key.USERNAME);
                            tempParam2 = SharedPref.getInst().getString(SharedPref.Key.PASSWORD);
                            ClientSender.getInst().requestNormalLogin(tempParam1, tempParam2, getMainGame().ui.getDeviceModel());
                            break;
                        case Constants.YokerLoginType.LOGIN_BY_FB:
                            tempParam1 = SharedPref.getInst().getString(SharedPref.Key.FB_ID);
                            tempParam2 = SharedPref.getInst().getString(SharedPref.Key.FB_TOKEN);
                            ClientSender.getInst().requestFBLogin(tempParam1, tempParam2, getMainGame().ui.getDeviceModel());
                            break;
                        case Constants.YokerLoginType.QUICK_LOGIN:
                            // Quick login needs no stored credentials, only the device model.
                            ClientSender.getInst().requestQuickPlay(getMainGame().ui.getDeviceModel());
                            break;
                    }
                }
            }, 1);
        }
    }

    /**
     * Handles the login reply for every path. The waiting dialog is hidden first, whatever the
     * result.
     */
    public void onLoginSuccess(YokerResponseMessage msg) {
        String err = "";
        WaitingDialog.getInstance(getMainGame()).onHide();

        switch (msg.getResultCode()) {
            case Constants.YokerResponseResultCode.SUCCESS:
                showToast(Language.Login.LOGGED.getStr());
                saveLoginType(tempLoginType);
                // Facebook credentials come from DataSingleton because the button path never fills
                // tempParam1/2. Other types pass the temp values, which saveLoginInfo ignores for
                // quick login.
                if (tempLoginType == Constants.YokerLoginType.LOGIN_BY_FB)
                    saveLoginInfo(tempLoginType,
                            DataSingleton.inst().fbID, DataSingleton.inst().fbToken );
                else
                    saveLoginInfo(tempLoginType, tempParam1, tempParam2);

                // The payload supplies the user data and the session id used by later requests,
                // before the stage switches to the menu.
                LoginResponseOBJ root = convertToObject(msg.getPayloadObject().toString(), LoginResponseOBJ.class);
                DataSingleton.inst().setUserData(root.getUserRoot());
                WarpConfig.SESSION_ID = root.sessionid;
                setStage(MainScreen.StateGame.MENU, true);
                // On a reconnect, the saved lobby becomes the current game and its sub game is
                // requested after switching to the menu.
                if (root.desc.isReconnect) {
                    screen.game.isReconnected = true;
                    screen.game.user_reconnect = root.desc;
                    DataSingleton.inst().setGameType(screen.game.user_reconnect.currLobby.name);
                    DataSingleton.inst().setCurrentGame(screen.game.user_reconnect.currLobby);
                    ClientSender.getInst().requestSubGame(root.desc.currLobby.gameId);
                }
                break;
            case Constants.YokerResponseResultCode.LOGIN_BY_OTHER_DEVICE:
                err = Language.Login.LOGIN_BY_OTHER_DEVICE.getStr();
                break;
            case Constants.YokerResponseResultCode.AUTH_ERROR:
                // The numeric result code replaces the CODE placeholder in the message.
                err = Language.Login.AUTH_ERROR.getStr().replace("CODE", msg.getResultCode() + "");
                break;
            case Constants.YokerResponseResultCode.USER_IS_LOCK:
                err = Language.Login.USER_IS_LOCK.getStr();
                break;
            case Constants.YokerResponseResultCode.NOT_INTERNET_CONNECTION:
                err = Language.Login.NOT_INTERNET_CONNECTION.getStr();
                break;
            default:
                err = Language.Login.UNKNOW_ERR.getStr().replace("CODE", msg.getResultCode() + "");
                break;

        }

        // Success leaves err empty, so the dialog appears only for failures.
        if (err.length() > 0)
            NotifyDialog.getInstance(getMainGame()).onShowDialog(1, err, null);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * BACK asks for confirmation: the ACCEPT button exits the app and CANCEL does nothing.
     * Returning false leaves the key event unhandled.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            NotifyDialog.getInstance(getMainGame()).onShowDialog(2, Language.General.LOGOUT_QUESTION.getStr(), new String[]{Language.General.CANCEL.getStr(), Language.General.ACCEPT.getStr()}, new NotifyDialog.Notify2ButtonListener() {
                @Override
                public void onButtonOne(BaseDialog baseDialog) {

                }

                @Override
                public void onButtonTwo(BaseDialog baseDialog) {
                    Gdx.app.exit();
                }
            });
        }
        return false;
    }
}
