/*
 * Builds and drives a daily-rewards popup with five tabs (login, waktu, bangkrut, facebook, vip),
 * each of which owns one panel group laid over the same frame. Clicking a tab highlights it, shows
 * only its panel and asks the server for that tab's reward list through
 * ClientSender.getDailyUserTick with a numeric type code. Replies come back through getMessage
 * (reward lists keyed by the same codes), getListVip (VIP level table) and getStatus (red-dot
 * flags), which fill the matching panel. Reward buttons inside the panels send claimRewardEvent
 * with the type and id they were given by those replies, so a panel can only claim after its list
 * has arrived. The dialog is a lazily created singleton reached through getInstance.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.GetUserDailyTickOBJ;
import com.belmero.game.models.StatusDailyOBJ;
import com.belmero.game.models.VipConfigOBJ;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;

public class DailyLoginDialog extends BaseDialog {

    /**
     * Single shared instance; it is created on the first getInstance call and then reused, so the
     * dialog and all its panels are built once.
     */
    static DailyLoginDialog dailyLogin;

    /**
     * The mainGame argument is only used on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static DailyLoginDialog getInstance(MainGame mainGame) {
        if (dailyLogin == null)
            dailyLogin = new DailyLoginDialog(mainGame);
        return dailyLogin;
    }

    /**
     * Type codes sent to getDailyUserTick when a tab is opened. getMessage switches on the literal
     * values 3 to 6, so changing one of these fields without changing the matching case would
     * leave that tab's reply unhandled. Code 9 (USER_VIP) has no case there.
     */
    public int DAILY_CHECKIN = 3;
    public int TIME_CHECKIN = 4;
    public int BANKRUPT = 5;
    public int INVITE_FB = 6;
    public int USER_VIP = 9;
    Image bg;
    Image khung;
    DailyTabButton login, waktu, bangkrut, facebook, uservip;
    private TextureRegionDrawable txtDisBG, txtBG, lineWaktu;
    /**
     * One panel per tab; all five share khung's position, and exactly one is made visible by the
     * tab click handlers.
     */
    GroupBonusLogin grLogin;
    GroupWaktuBonus grWaktu;
    GroupBangkrut grBangkrut;
    GroupFacebook grFacebook;
    public GroupUserVip grUservip;

    public DailyLoginDialog(MainGame mainGame) {
        super(mainGame);
    }

    /**
     * Order matters here: khung must exist before the panel groups, whose constructors copy its
     * width and height, and the tab drawables must be loaded before the first DailyTabButton,
     * whose constructor uses txtDisBG.
     */
    @Override
    public void initGroup() {
        bg = new Image(ResourceManager.shared().bgDialog);
        addActorGroup(bg);
        // The background is widened by 50 px and forced to a height of 435 px; the dialog's group
        // size is then taken from it, so later layout works in this size.
        bg.setSize(bg.getWidth() + 50, 435);
        setSizeGroup(bg.getWidth(), bg.getHeight());
        Image imageTitle = new Image("title");
        addActorGroup(imageTitle);
        // Centers the title horizontally and lets its top stick out 30 px above the background.
        imageTitle.setPosition(bg.getX(Align.center) - imageTitle.getWidth() / 2, bg.getY(Align.top) - imageTitle.getHeight() + 30);

        MyButton imgClosePopup = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                // Calls BaseDialog's onHide directly to close the popup.
                DailyLoginDialog.super.onHide();
            }
        };
        // The close button hangs 20 px past the right and top edges of the background.
        imgClosePopup.setPosition(bg.getX(Align.right) - imgClosePopup.getWidth() + 20, bg.getY(Align.top) - imgClosePopup.getHeight() + 20);
        addActorGroup(imgClosePopup);

        khung = new Image("khungdaily");
        khung.setWidth(bg.getWidth() - 20);
        // khung sits 10 px in from the right edge and 17 px above the bottom; its x and y become
        // the origin of every panel and of the tab row below it.
        khung.setPosition(bg.getX(Align.right) - khung.getWidth() - 10, bg.getY() + 17);

        // txtBG is the selected-tab look and txtDisBG the unselected one; setEnable and setDisable
        // swap between them.
        txtBG = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT2"));
        txtDisBG = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("dailyBT1"));
        lineWaktu = new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("lineWaktu"));

        // Each tab's click handler follows one pattern: mark itself enabled and the other four
        // disabled, show its own panel and hide the rest, then request that tab's data. The
        // handlers reference the panel fields, which are assigned later in initGroup, which works
        // only because clicks cannot happen before initGroup finishes.
        login = new DailyTabButton("Bonus\nLogin") {
            @Override
            public void click() {
                login.setEnable();
                waktu.setDisable();
                bangkrut.setDisable();
                facebook.setDisable();
                uservip.setDisable();

                grLogin.setVisible(true);
                grWaktu.setVisible(false);
                grBangkrut.setVisible(false);
                grFacebook.setVisible(false);
                grUservip.setVisible(false);
                // The reply to this request comes back through getMessage with type 3 and fills
                // grLogin.
                ClientSender.getInst().getDailyUserTick(DAILY_CHECKIN);
            }
        };
        addActorGroup(login);
        // The login tab starts selected because grLogin is the only panel left visible at the end
        // of initGroup.
        login.setEnable();
        // Tabs sit 9 px below khung's bottom edge; each following tab is placed at the previous
        // tab's right edge, giving one unbroken row.
        login.setPosition(khung.getX() + 13, khung.getY() - login.getHeight() - 9);

        waktu = new DailyTabButton("Bonus\nWaktu") {
            @Override
            public void click() {
                login.setDisable();
                waktu.setEnable();
                bangkrut.setDisable();
                facebook.setDisable();
                uservip.setDisable();

                grLogin.setVisible(false);
                grWaktu.setVisible(true);
                grBangkrut.setVisible(false);
                grFacebook.setVisible(false);
                grUservip.setVisible(false);
                ClientSender.getInst().getDailyUserTick(TIME_CHECKIN);
            }
        };
        addActorGroup(waktu);
        waktu.setPosition(login.getX(Align.right), login.getY());

        bangkrut = new DailyTabButton("Bangkrut") {
            @Override
            public void click() {
                login.setDisable();
                waktu.setDisable();
                bangkrut.setEnable();
                facebook.setDisable();
                uservip.setDisable();

                grLogin.setVisible(false);
                grWaktu.setVisible(false);
                grBangkrut.setVisible(true);
                grFacebook.setVisible(false);
                grUservip.setVisible(false);

                // Opening this tab from the row puts grBangkrut back into two-button mode, undoing
                // the single-reward layout that showPhaSan(GetUserDailyTickOBJ) switches on.
                grBangkrut.thuong.setVisible(true);
                grBangkrut.vip.setVisible(true);
                grBangkrut.chip.setVisible(false);
                grBangkrut.thongbao.setVisible(false);
                grBangkrut.oke.setVisible(false);

                ClientSender.getInst().getDailyUserTick(BANKRUPT);
            }
        };
        addActorGroup(bangkrut);
        bangkrut.setPosition(waktu.getX(Align.right), waktu.getY());

        facebook = new DailyTabButton("Facebook\nBonus") {
            @Override
            public void click() {
                login.setDisable();
                waktu.setDisable();
                bangkrut.setDisable();
                facebook.setEnable();
                uservip.setDisable();


                grLogin.setVisible(false);
                grWaktu.setVisible(false);
                grBangkrut.setVisible(false);
                grFacebook.setVisible(true);
                grUservip.setVisible(false);

                ClientSender.getInst().getDailyUserTick(INVITE_FB);
            }
        };
        facebook.setPosition(bangkrut.getX(Align.right), bangkrut.getY());
        addActorGroup(facebook);
        uservip = (new DailyTabButton("Vip") {

            @Override
            public void click() {
                login.setDisable();
                waktu.setDisable();
                bangkrut.setDisable();
                facebook.setDisable();
                uservip.setEnable();


                grLogin.setVisible(false);
                grWaktu.setVisible(false);
                grBangkrut.setVisible(false);
                grFacebook.setVisible(false);
                grUservip.setVisible(true);

                ClientSender.getInst().getDailyUserTick(USER_VIP);
            }
        });
        addActorGroup(uservip);
        uservip.setPosition(facebook.getX(Align.right), facebook.getY());


        // All panels are placed at khung's origin and stacked; only grLogin stays visible,
        // matching the login tab that was enabled above.
        grLogin = new GroupBonusLogin();
        grLogin.setPosition(khung.getX(), khung.getY());
        addActorGroup(grLogin);

        grWaktu = new GroupWaktuBonus();
        grWaktu.setPosition(khung.getX(), khung.getY());
        addActorGroup(grWaktu);
        grWaktu.setVisible(false);

        grBangkrut = new GroupBangkrut();
        addActorGroup(grBangkrut);
        grBangkrut.setVisible(false);
        grBangkrut.setPosition(khung.getX(), khung.getY());

        grFacebook = new GroupFacebook();
        addActorGroup(grFacebook);
        grFacebook.setVisible(false);
        grFacebook.setPosition(khung.getX(), khung.getY());

        grUservip = new GroupUserVip();
        addActorGroup(grUservip);
        grUservip.setVisible(false);
        grUservip.setPosition(khung.getX(), khung.getY());

        // These public fields are mutable; the assignments reset them to the same values they are
        // declared with.
        DAILY_CHECKIN = 3;
        TIME_CHECKIN = 4;
        BANKRUPT = 5;
        INVITE_FB = 6;
        USER_VIP = 9;
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    //get data and show
    public void showDaily() {
        // Requests the login list (type 3) before showing; the panel is filled when getMessage
        // receives the reply.
        ClientSender.getInst().getDailyUserTick(DAILY_CHECKIN);
        onShow();
    }

    /**
     * Opens the dialog straight on the bangkrut tab in single-reward mode: the two reward buttons
     * are hidden and the amount label, notice and Ok button are shown for the one reward passed
     * in.
     */
    public void showPhaSan(GetUserDailyTickOBJ objGet) {
        onShow();

        login.setDisable();
        waktu.setDisable();
        bangkrut.setEnable();
        facebook.setDisable();
        uservip.setDisable();


        grLogin.setVisible(false);
        grWaktu.setVisible(false);
        grBangkrut.setVisible(true);
        grFacebook.setVisible(false);
        grUservip.setVisible(false);

        // The Ok button claims with these values, so they must be set before the user can press
        // it.
        this.grBangkrut.type = objGet.rewardType;
        this.grBangkrut.id = objGet.id;

        grBangkrut.thuong.setVisible(false);
        grBangkrut.vip.setVisible(false);
        grBangkrut.chip.setVisible(true);
        grBangkrut.thongbao.setVisible(true);
        grBangkrut.oke.setVisible(true);

        // For example a rewardVal formatted by BaseInfo.formatMoney as "3,000,000" shows as
        // "3,000,000 Chip".
        grBangkrut.chip.setText(BaseInfo.formatMoney(objGet.rewardVal) + " Chip");
    }

    /**
     * Opens the bangkrut tab in two-button mode and asks the server for the bankrupt list; the
     * buttons get their amounts, ids and enabled state when getMessage handles type 5.
     */
    public void showPhaSan() {

        login.setDisable();
        waktu.setDisable();
        bangkrut.setEnable();
        facebook.setDisable();
        uservip.setDisable();


        grLogin.setVisible(false);
        grWaktu.setVisible(false);
        grBangkrut.setVisible(true);
        grFacebook.setVisible(false);
        grUservip.setVisible(false);

        grBangkrut.thuong.setVisible(true);
        grBangkrut.vip.setVisible(true);
        grBangkrut.chip.setVisible(false);
        grBangkrut.thongbao.setVisible(false);
        grBangkrut.oke.setVisible(false);

        ClientSender.getInst().getDailyUserTick(BANKRUPT);

        // The dialog is shown only after the tab state and request are set up, so it opens already
        // on the bangkrut tab.
        onShow();
    }

    // Get Message
    public void getMessage(ArrayList<GetUserDailyTickOBJ> list, int type) {
        // Routes a reward list to the panel for its type code; slot counts how many non-chip
        // entries have been placed into the login panel's seven day buttons.
        int slot = 0;
        // Case values match DAILY_CHECKIN, TIME_CHECKIN, BANKRUPT and INVITE_FB; any other type,
        // including 9, falls through and changes nothing.
        switch (type) {
            case 3:
                for (int i = 0; i < list.size(); i++) {
                    // Entries with rewardType 2 go to the chip buttons, indexed by rewardAmount
                    // minus one: rewardAmount 3 updates chip[2]. Only chip[2], chip[4] and chip[6]
                    // are created, so only rewardAmount 3, 5 and 7 reach a button.
                    if (list.get(i).rewardType == 2) {
                        grLogin.chip[list.get(i).rewardAmount - 1].getLabel().setText("" + BaseInfo.formatMoney(list.get(i).rewardVal));
                        grLogin.chip[list.get(i).rewardAmount - 1].type = list.get(i).rewardType;
                        grLogin.chip[list.get(i).rewardAmount - 1].id = list.get(i).id;

                    } else {
                        // Other entries fill btnhanchip in list order. slot is clamped at 6, so
                        // with more than seven such entries every extra one overwrites the last
                        // button instead of running past the array of 7.
                        grLogin.btnhanchip[slot].set(list.get(i));
                        slot = slot + 1;
                        if (slot > 6) {
                            slot = 6;
                        }
                    }

                }
                break;
            case 4:
                // The time-bonus panel rebuilds its whole list from these entries.
                grWaktu.creat(list);
                break;
            case 5:
                // An empty list leaves the bankrupt panel unchanged. Otherwise entry 0 feeds the
                // thuong button and entry 1 the vip button, each taking its text, id and type.
                if (list.size() <= 0) {
                    return;

                }
                grBangkrut.txtThuong.setText(BaseInfo.formatMoney(list.get(0).rewardVal));
                grBangkrut.thuong.id = list.get(0).id;
                grBangkrut.thuong.type = list.get(0).rewardType;
                grBangkrut.txtVip.setText(BaseInfo.formatMoney(list.get(1).rewardVal));
                grBangkrut.vip.id = list.get(1).id;
                grBangkrut.vip.type = list.get(1).rewardType;

                // rewardStatus 1 makes a button fully opaque and enabled; any other status dims it
                // to 40 percent alpha and disables it.
                if (list.get(1).rewardStatus == 1) {
                    grBangkrut.vip.getColor().a = 1f;
                    grBangkrut.vip.setDisabled(false, false);
                } else {
                    grBangkrut.vip.getColor().a = 0.4f;
                    grBangkrut.vip.setDisabled(true, false);
                }
                if (list.get(0).rewardStatus == 1) {
                    grBangkrut.thuong.getColor().a = 1f;

                    grBangkrut.thuong.setDisabled(false, false);
                } else {
                    grBangkrut.thuong.getColor().a = 0.4f;

                    grBangkrut.thuong.setDisabled(true, false);
                }
                break;
            case 6:
                if (list.size() <= 0) {
                    return;

                }
                // Entry 0 is kept as the login reward and entry 1 as the like reward; likeOBJ is
                // later handed to LikeDialog when the like button is pressed.
                grFacebook.loginOBJ = list.get(0);
                grFacebook.likeOBJ = list.get(1);
                grFacebook.ttxLogin.setText("+ " + BaseInfo.formatMoney(list.get(0).rewardVal) + " Chip");
                grFacebook.txtLike.setText("+ " + BaseInfo.formatMoney(list.get(1).rewardVal) + " Chip");
                break;
        }
    }

    /**
     * VIP level table from the server, indexed by level; setTabVip reads it, so it must be set
     * before any VIP tab is shown.
     */
    ArrayList<VipConfigOBJ> vipConfig;

    /**
     * Stores the level table and fills the VIP panel from the current user data: current and next
     * level icons, the exp text, the progress bar width and the tab shown.
     */
    public void getListVip(ArrayList<VipConfigOBJ> list) {
        if (vipConfig != null) vipConfig = null;
        vipConfig = list;
        grUservip.iconvip.setDrawable(new TextureRegionDrawable(ResourceManager.shared().vip[DataSingleton.inst().getUserData().vip_level]));
        // Levels 0 to 9 show the next level's icon; level 10 hides it, so the vip texture array
        // needs entries up to index 10.
        if (DataSingleton.inst().getUserData().vip_level < 10) {
            grUservip.iconNextvip.setVisible(true);
            grUservip.iconNextvip.setDrawable(new TextureRegionDrawable(ResourceManager.shared().vip[DataSingleton.inst().getUserData().vip_level + 1]));
        } else {
            grUservip.iconNextvip.setVisible(false);
        }
        grUservip.exp.setText(DataSingleton.inst().getUserData().vip_exp + " / " + DataSingleton.inst().getUserData().vip_target);

        // Scales the stored full bar width by progress: with vip_exp 10, vip_target 20 and full
        // 300, loadWidth is 150 and half the bar is drawn.
        float loadWidth = DataSingleton.inst().getUserData().vip_exp * grUservip.full / DataSingleton.inst().getUserData().vip_target;

        grUservip.load.setRegionWidth((int) loadWidth);
        // The VIP panel opens on the user's own level, which is where the claim button can appear.
        grUservip.curVipTab = DataSingleton.inst().getUserData().vip_level;

        grUservip.setTabVip();
    }

    /**
     * Each flag turns a tab's red dot on or off, in tab order reward1 to reward5.
     */
    public void getStatus(StatusDailyOBJ status) {
        login.setNotify(status.reward1);
        waktu.setNotify(status.reward2);
        bangkrut.setNotify(status.reward3);
        facebook.setNotify(status.reward4);
        uservip.setNotify(status.reward5);
    }

    /**
     * A tab made of a background image, a centered two-line label and a hidden red dot; subclasses
     * supply click.
     */
    abstract class DailyTabButton extends Group {
        Image bg;
        Image status;

        public DailyTabButton(String text) {
            bg = new Image(txtDisBG);
            addActor(bg);
            setSize(bg.getWidth(), bg.getHeight());
            // The label takes the tab's full size and wraps, so a "\n" in the text gives two
            // centered lines.
            Label txtlabel = new Label(text, ResourceManager.shared().lblStyleTahoma22);
            addActor(txtlabel);
            txtlabel.setSize(getWidth(), getHeight());
            txtlabel.setAlignment(Align.center);
            txtlabel.setWrap(true);
            txtlabel.setFontScale(.7f);
            // Called after setSize so the dot can be pinned to the tab's top-left corner using its
            // height.
            create_notifi();

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    click();
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Half alpha while pressed; touchUp restores full alpha, whether or not the
                    // release counts as a click.
                    addAction(Actions.alpha(0.5f));
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    addAction(Actions.alpha(1f));
                }
            });
        }

        /**
         * Only the background drawable changes; the tab stays clickable in both states.
         */
        public void setDisable() {
            bg.setDrawable(txtDisBG);
        }

        public void setEnable() {
            bg.setDrawable(txtBG);
        }

        public abstract void click();

        public void create_notifi() {
            status = new Image(ResourceManager.shared().iconRed);
            addActor(status);
            // The dot ignores touches, so a tap on it is handled by the tab.
            status.setTouchable(Touchable.disabled);
            status.setPosition(0, getHeight() - status.getHeight());
            status.setVisible(false);
        }

        /**
         * status is null only before create_notifi runs in the constructor; the check keeps an
         * early call harmless.
         */
        public void setNotify(boolean visible) {
            if (status != null) {
                status.setVisible(visible);
            }
        }

    }

    /**
     * GroupbonusLogin
     */
    class GroupBonusLogin extends Group {
        Image line;
        Image load;
        MyButton[] chip;
        BTDailyLogin[] btnhanchip;

        /**
         * The login panel: a gold line with chip buttons along it for the chip rewards, and a grid
         * of seven day buttons filled by getMessage.
         */
        public GroupBonusLogin() {
            // Sized from khung, so khung must already exist when this group is built.
            setSize(DailyLoginDialog.this.khung.getWidth(), DailyLoginDialog.this.khung.getHeight());

            //line vang
            line = new Image("lineDaily");
            line.setSize(line.getWidth() * 0.8f, line.getHeight() * 0.8f);
            addActor(line);
            // The line is scaled to 80 percent, centered horizontally and placed 90 px below the
            // top.
            line.setPosition(getWidth() / 2f - line.getWidth() / 2, getHeight() - 90);

            // created and positioned but never added to the group
            load = new Image("dailyload");
            load.setPosition(getWidth() / 2f - line.getWidth() / 2, getHeight() - 86);

            // Indices 0, 1, 3 and 5 are skipped, so only chip[2], chip[4] and chip[6] hold
            // buttons; each uses the icon at index i + 1.
            chip = new MyButton[7];
            for (int i = 0; i < 7; i++) {
                if (i == 0 || i == 1 || i == 3 || i == 5) continue;
                // A per-iteration copy of i so each click handler addresses its own button.
                int index = i;
                chip[i] = new MyButton(ResourceManager.shared().iconChip[i + 1], "10M", 60) {

                    @Override
                    public void precessClicked() {
                        // type and id are the values getMessage stored on this button; before a
                        // reply arrives they are whatever MyButton starts with.
                        ClientSender.getInst().claimRewardEvent(chip[index].type, chip[index].id);
                    }
                };
                addActor(chip[i]);
                // The line is split into sixths so i from 0 to 6 spans its width, with a shift of
                // 2.2 px per step to the left: for i = 6 the button center sits 13.2 px left of
                // line's right end plus 5.
                chip[i].setPosition(line.getX() + 5 + line.getWidth() / 6 * i - chip[i].getWidth() / 2 - i * 2.2f, line.getY());
                chip[i].getLabel().setFontScale(.8f);
                chip[i].getLabel().setColor(Color.GOLD);
                // The day label is added as a child of the button and sits just above it, so it
                // moves with the button.
                Label txtday = new Label("Hari " + (i + 1), ResourceManager.shared().lblStyleTahoma22);
                txtday.setWidth(chip[i].getWidth());
                txtday.setAlignment(Align.center);
                chip[i].addActor(txtday);
                txtday.setFontScale(.6f);
                txtday.setPosition(0, chip[i].getHeight());
            }

            // Seven day buttons in two rows: four on the upper row at y 130, three on the lower
            // row at y 10.
            btnhanchip = new BTDailyLogin[7];
            for (int i = 0; i < btnhanchip.length; i++) {
                btnhanchip[i] = new BTDailyLogin() {
                    @Override
                    public void click() {
                    }
                };
                addActor(btnhanchip[i]);
                if (i < 4) {
                    // Each button is offset by its width plus a 10 px gap; the lower row starts at
                    // x 88 instead of 11, shifting it right under the upper row.
                    btnhanchip[i].setPosition(11 + (btnhanchip[i].getWidth() + 10) * i, 130);
                } else {
                    btnhanchip[i].setPosition(88 + (btnhanchip[i].getWidth() + 10) * (i - 4), 10);
                }
            }

        }

        /**
         * A day reward tile whose look follows the rewardStatus given in set: a rotating light, a
         * stamp or a tick.
         */
        abstract class BTDailyLogin extends Group {
            Label day, money;
            Image select, dongdau, tick;
            Image xoay;
            /**
             * Last rewardStatus received; a click only claims when it is 1.
             */
            int status;

            public BTDailyLogin() {

                Image bg = new Image("btdailylogin");
                addActor(bg);
                // The background is scaled to 90 percent and the tile takes that size, so all
                // later positions use the scaled size.
                bg.setSize(bg.getWidth() * 0.9f, bg.getHeight() * 0.9f);

                setSize(bg.getWidth(), bg.getHeight());
                Image chip = new Image("chip4");
                // The chip sits 8 px above the tile's center; it is added after the light so it
                // draws on top.
                chip.setPosition(getWidth() / 2 - chip.getWidth() / 2, getHeight() / 2 - chip.getHeight() / 2 + 8);


                /*
                    Label txt day
                */
                day = new Label("", ResourceManager.shared().lblStyleTahoma14);
                addActor(day);
                day.setWidth(getWidth());
                day.setAlignment(Align.center);
                day.setPosition(0, getHeight() - day.getPrefHeight() + 6);

                //xoay
                xoay = new Image("light");
                addActor(xoay);
                xoay.setOrigin(Align.center);
                // Spins the light a full turn every 2 seconds for as long as the tile exists.
                xoay.addAction(Actions.forever(Actions.rotateBy(360f, 2f)));
                addActor(chip);

                //txt
                money = new Label("", ResourceManager.shared().lblStyleTahoma22);
                addActor(money);
                money.setWidth(getWidth());
                money.setAlignment(Align.center);
                money.setPosition(0, 18);
                money.setFontScale(.7f);
                money.setColor(Color.GOLD);

                xoay.setPosition(chip.getX(Align.center), chip.getY(Align.center), Align.center);
                select = new Image("selectedDaily");
                addActor(select);
                // At construction the tile's own x and y are still 0, so getX(Align.center) and
                // getY(Align.center) give the center in the tile's local coordinates.
                select.setPosition(getX(Align.center), getY(Align.center), Align.center);
                select.setVisible(false);

                dongdau = new Image("dau_da_nhan");
                addActor(dongdau);
                dongdau.setPosition(getX(Align.center), getY(Align.center), Align.center);

                tick = new Image("tick");
                addActor(tick);
                tick.setPosition(getX(Align.center), getY(Align.center), Align.center);


                addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // With status 1 a click sends the claim, shows the tick, stops showing the
                        // light and clears the login tab's red dot right away without waiting for
                        // a reply.
                        if (status == 1) {
                            ClientSender.getInst().claimRewardEvent(type, id);
                            tick.setVisible(true);
                            xoay.setVisible(false);
                            DailyLoginDialog.this.login.setNotify(false);
                        }
                        // Runs the subclass hook on every click, claimable or not; the tiles built
                        // in GroupBonusLogin leave it empty.
                        BTDailyLogin.this.click();
                    }

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        select.setVisible(true);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        select.setVisible(false);
                    }
                });
            }

            /**
             * Maps rewardStatus to the overlay: 1 shows the light, 2 the tick, 3 the stamp; any
             * other value shows none of them.
             */
            public void set(GetUserDailyTickOBJ objGet) {
                money.setText("" + BaseInfo.formatMoney(objGet.rewardVal));
                day.setText("" + objGet.rewardDesc);
                this.id = objGet.id;
                this.type = objGet.rewardType;
                status = objGet.rewardStatus;
                if (objGet.rewardStatus == 3) {
                    dongdau.setVisible(true);
                } else {
                    dongdau.setVisible(false);
                }
                if (objGet.rewardStatus == 2) {
                    tick.setVisible(true);
                } else {
                    tick.setVisible(false);
                }
                if (objGet.rewardStatus == 1) {
                    xoay.setVisible(true);
                } else {
                    xoay.setVisible(false);
                }
            }

            /**
             * -1 until set fills them from a reward entry.
             */
            public int id = -1;
            public int type = -1;

            public abstract void click();
        }
    }


    /**
     * The time-bonus panel: a scrollable table with one row per reward entry, rebuilt each time
     * creat is called.
     */
    class GroupWaktuBonus extends Group {

        Table table;
        ScrollPane pane;
        TextureRegion[] iconWaktu;
        TextureRegion iconTime, tick2;

        public GroupWaktuBonus() {
            setSize(DailyLoginDialog.this.khung.getWidth(), DailyLoginDialog.this.khung.getHeight());

            table = new Table();
            pane = new ScrollPane(table);
            addActor(pane);
            // The scroll pane fills the panel, so rows beyond its height are reached by scrolling.
            pane.setSize(getWidth(), getHeight());
            // Four row icons are loaded once here and reused across rebuilds.
            iconWaktu = new TextureRegion[4];

            for (int i = 0; i < iconWaktu.length; i++) {
                iconWaktu[i] = ResourceManager.shared().getTextureRegion("iconWaktu" + (i + 1));
            }
            iconTime = ResourceManager.shared().getTextureRegion("icontime");
            tick2 = ResourceManager.shared().getTextureRegion("tick2");
        }

        public void creat(final ArrayList<GetUserDailyTickOBJ> reward) {
            // The table is emptied at once, while the new rows are added by Gdx.app.postRunnable
            // on the render thread before the next frame; the list passed in must stay unchanged
            // until then.
            table.clear();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < reward.size(); i++) {
                        LineWaktu line = new LineWaktu(i + 1, reward.get(i));
                        table.add(line);
                        table.row();
                    }
                }
            });
        }

        class LineWaktu extends Group {
            Image exp;

            /**
             * A row with icon, description, date range, amount and a state image on the right; the
             * first four rows get icons 1 to 4 in order.
             */
            public LineWaktu(int iconpost, final GetUserDailyTickOBJ obj) {
                // only four icons exist; later rows get a random one
                if (iconpost > 4) {
                    iconpost = MathUtils.random(1, 4);
                }
                Image khung = new Image(lineWaktu);
                addActor(khung);
                khung.setWidth(DailyLoginDialog.this.khung.getWidth() - 6);
                // The row is 10 px taller than its background, which sits at y 5, leaving a 5 px
                // gap above and below each row in the table.
                setSize(khung.getWidth(), khung.getHeight() + 10);
                khung.setPosition(0, 5);


                Image icon = new Image(iconWaktu[iconpost - 1]);
                addActor(icon);

                icon.setPosition(4, getHeight() / 2 - icon.getHeight() / 2);

                Label txtduoichip = new Label("" + obj.rewardDesc, ResourceManager.shared().lblStyleTahoma14);
                addActor(txtduoichip);
                txtduoichip.setPosition(icon.getX(Align.right) + 10, icon.getY(Align.center) + 8);

                Image icontime = new Image(iconTime);
                addActor(icontime);
                icontime.setPosition(icon.getX(Align.right) + 10, icon.getHeight() / 4 - icontime.getHeight() / 2 + 8);

                Label txtTime = new Label(obj.startDate + " - " + obj.endDate, ResourceManager.shared().lblStyleTahoma14);
                addActor(txtTime);
                txtTime.setPosition(icontime.getX(Align.right) + 3, icontime.getY() + 5);

                Label txtmoney = new Label("" + BaseInfo.formatMoney(obj.rewardVal), ResourceManager.shared().lblStyleTahoma22);
                addActor(txtmoney);
                txtmoney.setSize(200, getHeight());
                txtmoney.setAlignment(Align.right);
                // The amount label is 200 px wide and right-aligned, so its text ends 130 px
                // before the row's right edge, clear of the state image.
                txtmoney.setPosition(getWidth() - txtmoney.getWidth() - 130, 0);
                txtmoney.setColor(Color.GOLD);


                // rewardStatus picks the state image: 1 "ambil", 2 "tick2", 3 "expired", anything
                // else "lock".
                String st = "";
                if (obj.rewardStatus == 1) {
                    st = "ambil";
                } else if (obj.rewardStatus == 2) {
                    st = "tick2";
                } else if (obj.rewardStatus == 3) {
                    st = "expired";
                } else {
                    st = "lock";
                }

                exp = new Image(st);
                addActor(exp);
                exp.setPosition(getWidth() - exp.getWidth() - 5, getHeight() / 2 - exp.getHeight() / 2);


                addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // The claim is sent on every click; only when the row's status is 1 does
                        // the image switch to the tick and the waktu tab's dot clear.
                        ClientSender.getInst().claimRewardEvent(obj.rewardType, obj.id);
                        if (obj.rewardStatus == 1) {
                            exp.setDrawable(new TextureRegionDrawable(tick2));
                            DailyLoginDialog.this.waktu.setNotify(false);
                        }
                    }
                });
            }
        }
    }


    /**
     * The bankrupt panel with two layouts: two reward buttons (thuong and vip) filled by
     * getMessage, or a single amount with notice and Ok button used by
     * showPhaSan(GetUserDailyTickOBJ).
     */
    class GroupBangkrut extends Group {

        MyButton thuong;
        MyButton vip;
        Label txtThuong, txtVip;
        Label thongbao, chip;
        MyButton oke;
        /**
         * The single reward's type and id, set by showPhaSan and sent by the Ok button.
         */
        public int id, type;

        public GroupBangkrut() {
            setSize(DailyLoginDialog.this.khung.getWidth(), DailyLoginDialog.this.khung.getHeight());

            thuong = new MyButton("phasan1") {
                @Override
                public void precessClicked() {
                    ClientSender.getInst().claimRewardEvent(thuong.type, thuong.id);
                }
            };
            vip = new MyButton("phasan2") {
                @Override
                public void precessClicked() {
                    ClientSender.getInst().claimRewardEvent(vip.type, vip.id);
                }
            };

            // The two buttons sit side by side, 10 px each side of the center, vertically
            // centered.
            thuong.setPosition(getWidth() / 2 - thuong.getWidth() - 10, getHeight() / 2 - thuong.getHeight() / 2);
            thuong.setImage(ResourceManager.shared().getTextureRegion("phasan1"));
            vip.setPosition(getWidth() / 2 + 10, thuong.getY());
            vip.setImage(ResourceManager.shared().getTextureRegion("phasan2"));
            addActor(thuong, vip);


            //txt
            txtThuong = new Label("3M", ResourceManager.shared().lblStyleTahoma22);
            txtThuong.setColor(Color.GOLD);
            // The amount label is a child of its button so it moves with it.
            thuong.addActor(txtThuong);
            txtThuong.setPosition(40, 5);
            // The label ignores touches so a tap on the text still presses the button.
            txtThuong.setTouchable(Touchable.disabled);

            txtVip = new Label("3M", ResourceManager.shared().lblStyleTahoma22);
            txtVip.setColor(Color.GOLD);
            vip.addActor(txtVip);
            txtVip.setPosition(40, 5);
            txtVip.setTouchable(Touchable.disabled);


            //thông báo
            thongbao = new Label("Hadiah kebangkrutan", ResourceManager.shared().lblStyleTahoma24);
            addActor(thongbao);
            thongbao.setPosition(getWidth() / 2 - thongbao.getWidth() / 2, 250);

            // Placeholder text; showPhaSan replaces it with the formatted reward before showing
            // it.
            chip = new Label("1000000000", ResourceManager.shared().style_gogogo);
            addActor(chip);
            chip.setWidth(getWidth());
            chip.setAlignment(Align.center);
            chip.setPosition(getWidth() / 2 - chip.getWidth() / 2, 150);


            // button ok
            oke = new MyButton(ResourceManager.shared().btnGreen, "Ok") {
                @Override
                public void precessClicked() {
                    // Claims with the group's type and id, not with a button's own fields.
                    ClientSender.getInst().claimRewardEvent(GroupBangkrut.this.type, GroupBangkrut.this.id);
                }
            };
            addActor(oke);
            oke.setPosition(getWidth() / 2 - oke.getWidth() / 2, 15);

            // The single-reward parts start hidden; the panel opens in two-button mode.
            oke.setVisible(false);
            thongbao.setVisible(false);
            chip.setVisible(false);

        }
    }


    /**
     * The facebook panel: two reward buttons whose amount labels come from the type 6 reply, and
     * an info text below them.
     */
    class GroupFacebook extends Group {

        MyButton login, likeFB;
        Label ttxLogin, txtLike;
        Label info;

        /**
         * Entries 0 and 1 of the type 6 reply; null until that reply arrives.
         */
        GetUserDailyTickOBJ loginOBJ;
        GetUserDailyTickOBJ likeOBJ;

        public GroupFacebook() {
            setSize(DailyLoginDialog.this.khung.getWidth(), DailyLoginDialog.this.khung.getHeight());

            login = new MyButton("loginFB") {

                @Override
                public void precessClicked() {
                }
            };

            likeFB = new MyButton("moibanFB") {
                @Override
                public void precessClicked() {
                    // Hides this dialog and opens LikeDialog, passing the like reward only once it
                    // has been received.
                    DailyLoginDialog.this.onHide();
                    LikeDialog.getIS(MainGame.mainGame).show(false);
                    if (likeOBJ != null)
                        LikeDialog.getIS(MainGame.mainGame).setObjLike(likeOBJ);
                }
            };
            login.setSize(login.getWidth() * .9f, login.getHeight() * .9f);
            likeFB.setSize(likeFB.getWidth() * .9f, likeFB.getHeight() * .9f);

            login.setPosition(getWidth() / 2 - login.getWidth() - 10, getHeight() - login.getHeight() - 5);
            likeFB.setPosition(getWidth() / 2 + 10, login.getY());

            addActor(login, likeFB);

            ttxLogin = new Label("+ 50M Chip", ResourceManager.shared().lblStyleTahoma22);
            ttxLogin.setColor(Color.GOLD);
            // Both amount labels are button children, 170 px wide and wrapping, and ignore touches
            // like the ones in the bankrupt panel.
            login.addActor(ttxLogin);
            ttxLogin.setSize(170, login.getHeight());
            ttxLogin.setAlignment(Align.center);
            ttxLogin.setWrap(true);
            ttxLogin.setPosition(60, 5);
            ttxLogin.setTouchable(Touchable.disabled);

            txtLike = new Label("+ 50M Chip", ResourceManager.shared().lblStyleTahoma22);
            txtLike.setColor(Color.GOLD);
            likeFB.addActor(txtLike);
            txtLike.setSize(170, login.getHeight());
            txtLike.setAlignment(Align.center);
            txtLike.setWrap(true);
            txtLike.setPosition(60, 5);
            txtLike.setTouchable(Touchable.disabled);

            info = new Label("Syarat Bonus Undang Teman Bermain :\n 1. Teman berhasil Login kedalam Game\n 2. HP Teman belum menginstall game\n   sebelumnya\n\nSyarat Bonus Recall Teman :\n 1. Teman berhasil Login kedalam Game", ResourceManager.shared().lblStyleTahoma22);
            addActor(info);
            // The info text fills the area below the buttons and starts 100 px in from the left.
            info.setSize(getWidth() - 100, getHeight() - login.getHeight());
            info.setX(100);
            info.setFontScale(.8f);
        }
    }

    /**
     * The VIP panel: current and next level icons, an exp bar drawn by hand, and a pager over
     * levels 0 to 10 showing each level's daily chips and top-up bonus.
     */
    public class GroupUserVip extends Group {

        Image iconvip, iconNextvip, thanhfull;
        Label exp, nextVip;
        Image imgKhung;
        TextureRegion load;
        MyButton next, prev;
        Image imgNhanTien, imgNhanBonus;
        Label txtNhanChip, txtTopup;
        MyButton btnAmbil;

        public GroupUserVip() {
            setSize(DailyLoginDialog.this.khung.getWidth(), DailyLoginDialog.this.khung.getHeight());
            iconvip = new Image(ResourceManager.shared().vip[0]);
            addActor(iconvip);
            // Both level icons are shown at 75 percent size at the top corners; getListVip swaps
            // their textures for the user's levels.
            iconvip.setSize(iconvip.getWidth() * .75f, iconvip.getHeight() * .75f);
            iconvip.setPosition(10, getHeight() - iconvip.getHeight() - 13);

            iconNextvip = new Image(ResourceManager.shared().vip[0]);
            addActor(iconNextvip);
            iconNextvip.setSize(iconNextvip.getWidth() * .75f, iconNextvip.getHeight() * .75f);

            iconNextvip.setPosition(getWidth() - iconNextvip.getWidth() - 10, getHeight() - iconNextvip.getHeight() - 13);

            thanhfull = new Image("uservipfull");
            addActor(thanhfull);
            // As in BTDailyLogin, the panel's own x is 0 during construction, so
            // getX(Align.center) is half its width and the bar is centered.
            thanhfull.setPosition(getX(Align.center) - thanhfull.getWidth() / 2, iconvip.getY(Align.center) - thanhfull.getHeight() / 2);

            exp = new Label("10/20", ResourceManager.shared().lblStyleTahoma14);
            addActor(exp);
            exp.setWidth(thanhfull.getWidth());
            exp.setAlignment(Align.center);
            exp.setPosition(thanhfull.getX(), thanhfull.getY() + 20);

            Image l = new Image("vipline");
            addActor(l);
            l.setPosition(getWidth() / 2f - l.getWidth() / 2, getHeight() / 2f + 75);


            nextVip = new Label("Vip1 - 20 Point", ResourceManager.shared().lblStyleTahoma14);
            addActor(nextVip);
            nextVip.setSize(l.getWidth(), l.getHeight());
            nextVip.setAlignment(Align.center);
            nextVip.setPosition(l.getX(), l.getY());
            nextVip.setColor(Color.YELLOW);


            imgKhung = new Image("vipkhung");
            imgKhung.setPosition(getWidth() / 2f - imgKhung.getWidth() / 2, 50);
            addActor(imgKhung);

            load = ResourceManager.shared().getTextureRegion("uservipload");
            // full keeps the bar's width before any setRegionWidth, so getListVip can scale
            // progress from the full length.
            full = load.getRegionWidth();
            load.setRegionHeight(12);

            next = new MyButton("btNext") {
                @Override
                public void precessClicked() {
                    // The pager wraps: next from 10 goes to 0, and prev from 0 goes to 10.
                    curVipTab++;
                    if (curVipTab > 10) {
                        curVipTab = 0;
                    }
                    setTabVip();
                }
            };
            next.setPosition(getWidth() - 10 - next.getWidth(), imgKhung.getY(Align.center) - next.getHeight() / 2);
            prev = new MyButton("btPrev") {
                @Override
                public void precessClicked() {
                    curVipTab--;
                    if (curVipTab < 0) {
                        curVipTab = 10;
                    }
                    setTabVip();
                }
            };
            prev.setPosition(10, imgKhung.getY(Align.center) - prev.getHeight() / 2);
            addActor(next, prev);

            imgNhanTien = new Image("btVipChip");
            addActor(imgNhanTien);
            imgNhanTien.setPosition(imgKhung.getX(Align.center) - 20 - imgNhanTien.getWidth(), imgKhung.getY(Align.center) - imgNhanTien.getHeight() / 2);

            imgNhanBonus = new Image("btVipTopup");
            addActor(imgNhanBonus);
            imgNhanBonus.setPosition(imgKhung.getX(Align.center) + 20, imgKhung.getY(Align.center) - imgNhanBonus.getHeight() / 2);


            txtNhanChip = new Label("+ 10M Chip", ResourceManager.shared().lblStyleTahoma14);
            txtNhanChip.setWidth(imgNhanTien.getWidth());
            txtNhanChip.setAlignment(Align.center);
            txtNhanChip.setPosition(imgNhanTien.getX(), imgNhanTien.getY() + 10);
            addActor(txtNhanChip);

            txtTopup = new Label("+ 5%", ResourceManager.shared().lblStylefont_tile);
            addActor(txtTopup);
            txtTopup.setWidth(imgNhanBonus.getWidth());
            txtTopup.setAlignment(Align.center);
            txtTopup.setPosition(imgNhanBonus.getX(), imgNhanBonus.getY(Align.center) - txtTopup.getHeight() / 2 + 10);


            btnAmbil = new MyButton(ResourceManager.shared().btnGreen, "Ambil") {
                @Override
                public void precessClicked() {
                    // isAmbil becomes true after the first press, so later presses also show the
                    // toast.
                    if (isAmbil) {
                        DailyLoginDialog.this.mainGame.mainScreen.toast.showToast("Anda telah menerima hadiah hari ini !");
                    }
                    ClientSender.getInst().claimRewardEvent(_type, _id);
                    isAmbil = true;
                }
            };
            addActor(btnAmbil);
            btnAmbil.setPosition(imgKhung.getX(Align.center) - btnAmbil.getWidth() / 2, 0);
            btnAmbil.setSize(btnAmbil.getWidth() * 0.8f, btnAmbil.getHeight() * 0.8f);

        }

        /**
         * curVipTab is the level shown by the pager; _type and _id are what the claim button
         * sends.
         */
        float full = 0;
        int curVipTab = 0;
        public int _type = -1;
        public int _id = -1;
        private boolean isAmbil;

        @Override
        public void act(float delta) {
            super.act(delta);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The progress region is drawn after the children, at the fixed position 95, 331, so
            // it appears above them.
            super.draw(batch, parentAlpha);
            batch.draw(load, 95, 331);
        }

        /**
         * Shows level curVipTab's exp requirement, daily chips and bonus from vipConfig, which
         * must hold entries for levels 0 to 10.
         */
        public void setTabVip() {
            nextVip.setText("Vip " + curVipTab + " - perlu " + vipConfig.get(curVipTab).exp + " Titik");
            txtNhanChip.setText("+ " + BaseInfo.formatMoney(vipConfig.get(curVipTab).daily) + " Chip");
            txtTopup.setText("+ " + vipConfig.get(curVipTab).bonus + " %");
            // The claim button shows only on the user's own level and never for level 0: a level 3
            // user sees it on tab 3 but not on tab 4.
            if (curVipTab == DataSingleton.inst().getUserData().vip_level && DataSingleton.inst().getUserData().vip_level != 0) {
                btnAmbil.setVisible(true);
            } else {
                btnAmbil.setVisible(false);
            }
        }
    }

}
