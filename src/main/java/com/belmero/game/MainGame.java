/*
 * libGDX entry object for the game. The constructor publishes the instance in the static mainGame.
 * create builds the AssetManager, has ResourceManager load into it and shows LoadingScreen. Later
 * code reaches the active MainScreen through mainScreen, whose currenStage the lookup methods
 * inspect and cast. pause and resume mirror the app lifecycle into isPause, dispose closes the
 * Network socket, and removeActor defers actor removal to the render thread.
 */
package com.belmero.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.belmero.game.common.Global;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.controller.UI;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.dialog.dialogs.NotifyDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.netutils.socket.Network;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.LoadingScreen;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.domino.GapleKamar5Katur;
import com.belmero.game.stagegame.domino.GapleKamarBetStage;
import com.belmero.game.stagegame.domino.GapleStage;
import com.belmero.game.stagegame.stageCasino.BauCuaStage;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.stagegame.stageCasino.MauBinhStage;
import com.belmero.game.stagegame.stageCasino.MiniDiceStage;
import com.belmero.game.stagegame.stageCasino.RemiStage;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;

public class MainGame extends Game {
    public static volatile MainGame mainGame;
    public static boolean isShowKeyboard;
    public static final int WIDTH = 540;
    public static final int HEIGHT = 960;
    public boolean isPause;
    public AssetManager manager;
    public MainScreen mainScreen;
    public UI ui;
    public ArrayList<ArrayList<String>> form = new ArrayList<ArrayList<String>>();
    public String moneyReCharge = "";
    public boolean isShowDailyLogin = false;
    public boolean isReconnected = false;
    public UserOBJ.UserData user_reconnect;

    public MainGame(UI ui) {
        this.ui = ui;
        // The static reference is set here, before create runs, so code that reads
        // MainGame.mainGame after construction sees this instance.
        mainGame = this;
    }

    @Override
    public void create() {
        manager = new AssetManager();
        // The manager must exist before ResourceManager loads into it. LoadingScreen gets this
        // game and can reach the manager through it.
        ResourceManager.shared().load(manager);
        setScreen(new LoadingScreen(this));
    }

    public void removeActor(final Actor actor) {
        if (actor != null) {
            // postRunnable queues the removal to run on the render thread before the next frame,
            // so this can be called from any thread. A null actor queues nothing.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    actor.remove();
                }
            });
        }
    }

    public void removeActor(final Actor[] actor) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Every element is removed inside one queued runnable, in array order.
                for (int i = 0; i < actor.length; i++) {
                    actor[i].remove();
                }
            }
        });
    }

    /**
     * The game is left (Gdx.app.exit, or the window closed): the socket is closed, so that its
     * threads end with the program.
     */
    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, and only then is the socket closed.
        super.dispose();
        Network.GI().close();
    }

    @Override
    public void pause() {
        super.pause();
        // isPause stays true from this lifecycle call until resume clears it, so other code can
        // test it between the two.
        isPause = true;
    }

    @Override
    public void resume() {
        super.resume();
        isPause = false;
    }

    /**
     * Casts a to E when the runtime class of a is clazz or a subclass of it.
     *
     * @return a cast to E, otherwise null.
     */
    public <T, E extends T> E isInstanceOf(T a, Class<E> clazz) {
        // The check is true when a's runtime class is clazz or a subclass of it. A null a throws
        // before any cast.
        if (clazz.isAssignableFrom(a.getClass()))
            return (E) a;
        return null;
    }

    /**
     * @return the current stage of MainScreen cast to T when its class is clazz
     * or a subclass of it, otherwise null.
     */
    public <T> T isInstanceOf(Class<T> clazz) {
        // mainScreen must already be set. Only a null currenStage is handled, and it gives null.
        if (mainScreen.currenStage != null && clazz.isAssignableFrom(mainScreen.currenStage.getClass()))
            return (T) mainScreen.currenStage;
        return null;
    }

    @SuppressWarnings("static-access")
    public GameStage getCurrentGame() {

        // The case is chosen by the game type held in DataSingleton. A case whose instanceof check
        // fails has no break, so control falls into the following cases' checks. For example, a
        // MAUBINH type with a current GapleStage passes through to the GAPLE case and returns that
        // stage. Only KAMAR_KATUR and default break, and after them null is returned.
        switch (DataSingleton.inst().getGameType()) {

            case MAUBINH:
                // MauBinh Screen
                if (this.mainScreen.currenStage instanceof MauBinhStage)
                    return (MauBinhStage) this.mainScreen.currenStage;

            case BAUCUA:
                // BauCua Screen
                if (this.mainScreen.currenStage instanceof BauCuaStage)
                    return (BauCuaStage) this.mainScreen.currenStage;

            case REMI:
                // Remi Screen
                if (this.mainScreen.currenStage instanceof RemiStage)
                    return (RemiStage) this.mainScreen.currenStage;

            case MINIDICE:
                // Minidice Screen
                if (this.mainScreen.currenStage instanceof MiniDiceStage)
                    return (MiniDiceStage) this.mainScreen.currenStage;

            case GAPLE:
                // Gaple Screen
                if (this.mainScreen.currenStage instanceof GapleStage)
                    return (GapleStage) this.mainScreen.currenStage;

            case KAMAR_BET:
                // Gaple Screen
                if (this.mainScreen.currenStage instanceof GapleKamarBetStage)
                    return (GapleKamarBetStage) this.mainScreen.currenStage;

            case KAMAR_KATUR:
                if (this.mainScreen.currenStage instanceof GapleKamar5Katur)
                    return (GapleKamar5Katur) this.mainScreen.currenStage;
                break;
            default:
                break;
        }
        return null;
    }

    public void onSessionExpired(YokerNotifyMessage notify) {
        // Shows a one-button notice. Its text has the HOTLINE placeholder replaced by
        // Global.MOBILE_CUSTOMCARE.
        NotifyDialog.getInstance(MainGame.this).onShowDialog(1, Language.General.SESSION_EXPIRED.getStr().
                replace("HOTLINE", Global.MOBILE_CUSTOMCARE), new NotifyDialog.Notify1ButtonListener() {
            @Override
            public void onButtonOne(BaseDialog baseDialog) {
                // Open dialogs are cleared before MainScreen switches to the LOGIN state, so none
                // stays over the login stage.
                mainScreen.stageDialog.clear();
                mainScreen.setStage(MainScreen.StateGame.LOGIN, false);

            }
        });
    }
}
