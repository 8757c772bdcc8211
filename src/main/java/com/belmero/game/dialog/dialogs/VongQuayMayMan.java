/*
 * Runs a lucky-wheel dialog. The server sends the number of spins left as reply type 23. After the
 * spin button sends request 202, the server sends the prize as reply type 202. requestDone passes
 * these replies to setSoLanQuay and onShow, or to quay. quay finds the slot whose arrGold value
 * equals the prize, turns the wheel there past ten extra turns, and credits the user's gold only
 * when the animation ends. curGoc, index and goc_random carry the wheel angle from one spin to the
 * next, and onShow resets them.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONObject;

public class VongQuayMayMan extends BaseDialog {
    Image chip;
    Label lbChip;
    Label lbAddChip;
    public boolean isQuay = false;
    private MyButton quay;
    private Image bgQuay;
    private Image vongquay;
    /**
     * Prize per wheel slot; each slot is 45 degrees further on than the one before it, so the slot
     * at index 2 lies 90 degrees past index 0.
     */
    private int[] arrGold = {0, 25000000, 200000000, 10000000, 400000000, 30000000, 80000000, 50000000, 100000000};
    Label thongtin;
    /**
     * Total rotation built up across spins, in degrees; the wheel is turned to its negative.
     */
    private float curGoc = 0;
    /**
     * Slot the wheel points at now; starts at 1, the same value onShow restores.
     */
    private int index = 1;
    /**
     * Jitter added on the previous spin; the next spin subtracts it so offsets do not pile up.
     */
    private int goc_random = 0;
    private int solanquay = 0;
    Label solan;
    static VongQuayMayMan vongQuayMayMan;

    /**
     * Creates the dialog on the first call only; later calls return that instance and ignore their
     * argument.
     */
    public static VongQuayMayMan getInstance(MainGame mainGame) {
        if (vongQuayMayMan == null) {
            vongQuayMayMan = new VongQuayMayMan(mainGame);
        }
        return vongQuayMayMan;
    }
    public VongQuayMayMan(MainGame game) {
        super(game);
    }

    @Override
    public void initGroup() {
        bgQuay = new Image("bgQuay");
        bgQuay.setPosition(-90, -bgQuay.getHeight() / 2);
        vongquay = new Image("vongxoay");
        addActorGroup(vongquay);
        vongquay.setSize(vongquay.getWidth() * 1.2f, vongquay.getHeight() * 1.2f);
        // Centres the wheel on the group origin, and the centre origin makes rotation spin it in
        // place.
        vongquay.setPosition(-vongquay.getWidth() / 2, -vongquay.getHeight() / 2);
        vongquay.setOrigin(Align.center);
        quay = new MyButton("kimquay") {
            @Override
            public void precessClicked() {
                // With no spins left this shows a toast instead; otherwise it sends a request only
                // while no spin is animating, and the wheel moves only when the reply reaches
                // requestDone.
                if (solanquay <= 0) {
                    mainGame.mainScreen.toast.showToast("Anda telah keluar dari belokan ...");
                    return;
                }
                if (isQuay == false) {
                    ClientSender.getInst().requestLuckyRoulete(202);
                }
            }
        };
        addActorGroup(quay);
        quay.setPosition(vongquay.getX(Align.center) - quay.getWidth() / 2, vongquay.getY(Align.center) - quay.getHeight() / 2 + 20);
        solan = new Label("Sisa : " + solanquay, ResourceManager.shared().lblStyleTahoma22);
        solan.setWidth(quay.getWidth());
        solan.setAlignment(Align.center);
        addActorGroup(solan);
        solan.setPosition(quay.getX(), quay.getY() + 17);
        solan.setFontScale(0.5f);
        solan.setTouchable(Touchable.disabled);
        Image titleVongQuay = new Image("titleVongQuay");
        addActorGroup(titleVongQuay);
        titleVongQuay.setSize(titleVongQuay.getWidth() * 1.3f, titleVongQuay.getHeight() * 1.3f);
        titleVongQuay.setPosition(vongquay.getX(Align.center) - titleVongQuay.getWidth() / 2, vongquay.getY(Align.top) - 80);

        Image thanhngang = new Image("thanhngangvongquay");
        addActorGroup(thanhngang);
        thanhngang.setSize(thanhngang.getWidth() * 1.2f, thanhngang.getHeight() * 1.2f);
        thanhngang.setPosition(vongquay.getX(Align.center) - thanhngang.getWidth() / 2, vongquay.getY() - thanhngang.getHeight() + 30);

        thongtin = new Label("Top up RP.10k dapat 1 kesempatan \n max 20 kali", ResourceManager.shared().lblStyleTahoma22);
        addActorGroup(thongtin);
        thongtin.setSize(thanhngang.getWidth(), 70);
        thongtin.setAlignment(Align.center);
        thongtin.setWrap(true);
        thongtin.setPosition(thanhngang.getX(), thanhngang.getY(Align.center) - 5);
        thongtin.setFontScale(0.9f);

        chip = new Image(ResourceManager.shared().iconChip[0]);
        addActorGroup(chip);
        chip.setPosition(thanhngang.getX(Align.right) - chip.getWidth() - 40, thanhngang.getY() + 38);

        lbChip = new Label("", ResourceManager.shared().lblStyleTahoma22);
        addActorGroup(lbChip);
        lbChip.setWidth(thanhngang.getWidth() - 90);
        lbChip.setAlignment(Align.right);
        lbChip.setColor(Color.GOLD);
        lbChip.setPosition(thanhngang.getX(), chip.getY(Align.center) - lbChip.getHeight() / 2);

        lbAddChip = new Label("", ResourceManager.shared().lblStyleTahoma22);
        addActorGroup(lbAddChip);
        lbAddChip.setWidth(200);
        lbAddChip.setAlignment(Align.right);
        lbAddChip.setPosition(thongtin.getX() + 30, chip.getY(Align.center) - lbAddChip.getHeight() / 2);
        lbAddChip.setFontScale(0.7f);
        lbAddChip.setVisible(false);

        MyButton close = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                // Calls BaseDialog's onHide directly through the outer class.
                VongQuayMayMan.super.onHide();
            }
        };
        close.setSize(close.getWidth() * 0.8f, close.getHeight() * 0.8f);
        close.setPosition(thanhngang.getX(Align.right) - close.getWidth() * 0.8f, thanhngang.getY(Align.top) - close.getHeight() * 0.8f);
        addActorGroup(close);
    }

    /**
     * Spends one spin and turns the wheel to the slot holding gold. Example: from index 1, a prize
     * of 200000000 (slot 2) gives goc = 45; on a fresh wheel with a jitter of 10, curGoc becomes
     * 3600 + 45 - 0 + 10 = 3655, which is ten full turns plus 55 degrees. A prize not found in
     * arrGold leaves goc at 0 and index unchanged.
     */
    public void quay(final int gold) {
        isQuay = true;
        solanquay--;
        setSoLanQuay(solanquay);
        int goc = 0;
        for (int i = 0; i < arrGold.length; i++) {
            if (arrGold[i] == gold) {
                goc = 45 * (i - index);
                index = i;
                break;
            }
        }
        int goc_r = MathUtils.random(-15, 15);
        curGoc += 3600 + goc - goc_random + goc_r;
        goc_random = goc_r;
        vongquay.clearActions();
        // The rotation runs 12 seconds with circle easing; the completion callback credits gold,
        // refreshes the top menu and clears isQuay so the next spin can start.
        vongquay.addAction(Actions.sequence(Actions.rotateTo(-curGoc, 12, Interpolation.circle), Actions.run(new Runnable() {
            @Override
            public void run() {
                isQuay = false;
                DataSingleton.inst().getUserData().gold += gold;
                MenuStage.menuTop.UpdateUI();
                lbAddChip.setText("+ " + BaseInfo.formatMoney(gold));
                lbAddChip.setVisible(true);
                // Snaps the label to 10 below the chip, slides it to 10 above the chip's top in
                // 0.6 seconds, holds it 3 seconds, then hides it.
                lbAddChip.addAction(Actions.sequence(Actions.moveTo(lbAddChip.getX(), chip.getY() - 10),
                        Actions.moveTo(lbAddChip.getX(), chip.getY(Align.top) + 10, 0.6f),
                        Actions.delay(3),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                lbAddChip.setVisible(false);
                            }
                        })));
            }
        })));
    }

    long money = 0;

    @Override
    public void act(float delta) {
        super.act(delta);
        if (money != DataSingleton.inst().getUserData().gold) {
            money += 1000000;
            lbChip.setText("" + BaseInfo.MoneyFomat(money, "."));
            if (money >= DataSingleton.inst().getUserData().gold) {
                money = DataSingleton.inst().getUserData().gold;
            }
        }
    }

    public void setSoLanQuay(int number) {
        solanquay = number;
        // Negative counts are clamped to zero, and running out also clears the spinning flag.
        if (solanquay <= 0) {
            solanquay = 0;
            isQuay = false;
        }
        solan.setText("Sisa : " + solanquay);
    }

    @Override
    public void onShow() {
        super.onShow();
        lbChip.setText("" + BaseInfo.MoneyFomat(DataSingleton.inst().getUserData().gold, "."));
        isQuay = false;
        // Reopening puts the wheel back at slot 1 with no angle or jitter carried over.
        vongquay.setRotation(0);
        curGoc = 0;
        index = 1;
        goc_random = 0;
        // Starting money at the current gold keeps act from counting up when the dialog opens.
        money = DataSingleton.inst().getUserData().gold;

    }

    public void requestDone(YokerResponseMessage message) {
        int resultCode = message.getResultCode();
        // Replies with a nonzero result code are ignored; any missing payload key reads as 0
        // through optInt.
        if (resultCode == 0) {
            JSONObject jo = message.getPayloadObject();
            int type = jo.optInt("type");
            int winGolds = jo.optInt("winGolds");
            int spin = jo.optInt("spin");
            if (type == 23) {
                setSoLanQuay(spin);
                // After the spin count arrives, onShow resets the wheel and the chip label.
                onShow();
            }
            if (type == 202) {
                quay(winGolds);
            }
        }
    }

}
