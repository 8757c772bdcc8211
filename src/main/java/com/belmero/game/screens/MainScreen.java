/*
 * Owns the stages that make up the screen and switches which game stage is active. A StateGame
 * value passed to setStage defers the switch to the render thread with Gdx.app.postRunnable,
 * builds or reuses the matching stage, and then rebuilds input routing. Each frame, draw renders
 * the current stage, then stageDialog, then stageKeyboard, so dialogs and the keyboard appear
 * above the game. Every game type shares the single mainGameStage field, so only one game stage is
 * kept at a time, while loginStage and menuStage are held separately.
 */
package com.belmero.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belmero.game.MainGame;
import com.belmero.game.actor.Keyboard;
import com.belmero.game.actor.TimeAutoStart;
import com.belmero.game.actor.Toast;
import com.belmero.game.actor.Toast2;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.belmero.game.edit.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.stagegame.BaseStage;
import com.belmero.game.stagegame.LoginStage;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.domino.GapleKamar5Katur;
import com.belmero.game.stagegame.domino.GapleKamarBetStage;
import com.belmero.game.stagegame.domino.GapleStage;
import com.belmero.game.stagegame.stageCasino.BauCuaStage;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.stagegame.stageCasino.MauBinhStage;
import com.belmero.game.stagegame.stageCasino.MiniDiceStage;
import com.belmero.game.stagegame.stageCasino.RemiStage;
import com.belmero.game.utils.DataSingleton;

public class MainScreen extends DefaultScreen implements InputProcessor {
    public boolean isBackLogin = false;
    /**
     * Values with no case in the setStage switch, such as ROOM, POKER, GAME_INFO, TLMN, PHOM, SAM
     * and LIENG, reach the default branch, which leaves the current stage as it is.
     */
    public enum StateGame {
        LOGIN, MENU, ROOM, POKER,
        GAME_INFO,

        TLMN, PHOM, SAM, LIENG,
        MAUBINH, XOCDIA, BAUCUA, SLOT, REMI, MINIDICE, GAPLE,
        KAMAR_BET,KAMAR_KATUR
    }
    public MenuStage menuStage;
    public LoginStage loginStage;
    public GameStage mainGameStage;
    /**
     * Drawn beneath the dialog and keyboard stages and placed after them in the input chain. It is
     * only replaced through the setStage methods, which also rebuild input routing.
     */
    public BaseStage currenStage;
    public Stage stageDialog;
    public Stage stageKeyboard;
    public Keyboard keyboard;

    public Toast toast;
    public Toast2 toats2;
    /**
     * Shared by everything that reads it, and rebuilt on each MainScreen construction from the
     * tahoma 24 font in white with no background drawable.
     */
    public static Window.WindowStyle windowStyle;
    public Thread thread;
    SpriteBatch batch;
    private boolean isDataTableEX = false;
    private float timedatatable = 0;

    public MainScreen(MainGame game) {
        super(game);

        windowStyle = new Window.WindowStyle(ResourceManager.shared().fonttahoma24, Color.WHITE, null);
        stageDialog = new Stage(viewport);
        stageKeyboard = new Stage(viewport);
        // loginStage must exist before the LOGIN switch runs, because the posted runnable hands it
        // to setStage. The switch itself only happens when that runnable runs, so currenStage
        // stays null until then.
        loginStage = new LoginStage(this);
        setStage(StateGame.LOGIN, false);
        keyboard = new Keyboard(game);


    }

    /**
     * Makes the stage current, starts its fade-in and rebuilds input so the new stage receives
     * events. The switch logic uses it for freshly built stages.
     */
    public void setStage(BaseStage stage) {
        currenStage = stage;
        currenStage.openStage();
        setInput();
    }

    /**
     * Same as setStage, but also calls onSetStageCallBack. The switch logic uses it only when an
     * existing stage is reused, so that stage can refresh its contents.
     */
    public void setStageWithCallBack(BaseStage stage) {
        currenStage = stage;
        currenStage.openStage();
        currenStage.onSetStageCallBack();
        setInput();
    }

    public void setInput() {
        // InputMultiplexer offers each event to its processors in order until one returns true, so
        // the keyboard and dialog stages get touches before the game stage. This screen comes
        // first but returns false from every handler. A new multiplexer is built on each switch
        // because it holds the previous stage object.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catches the Android back key so it is delivered to the processors instead of leaving the
        // app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    public void setInput(InputProcessor processor) {
        // The extra processor is placed last, so it only sees events that none of the stages
        // handled.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage, processor);
        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    public void setStage(final StateGame state, final boolean isRecreateStage) {
        // Stages are only changed inside this runnable on the render thread. The new stage becomes
        // current after this method returns, once the runnable has run.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                switch (state) {
                    case LOGIN:
                        setStage(loginStage);
                        break;
                    case MENU:
                        // A reused menu stage refreshes through its callback, shows the waiting
                        // dialog and requests the bet table list for the current game. A newly
                        // built menu skips those steps.
                        if (menuStage != null && !isRecreateStage) {
                            setStageWithCallBack(menuStage);
                            WaitingDialog.getInstance(game).onShow();
                            ClientSender.getInst().requestListBetTable(DataSingleton.inst().getCurrentGame().id);

                        } else {
                            menuStage = new MenuStage(MainScreen.this);
                            setStage(menuStage);
                        }
                        // Runs on both menu branches, so the auto-start timer is hidden whenever
                        // the menu opens.
                        TimeAutoStart.getInst(game).onHide();
                        break;
                    case MAUBINH:
                        // Reuse only checks that some game stage exists, not which game built it.
                        // Moving from one game type to another therefore needs isRecreateStage
                        // true to get a new stage, and the same holds for every game case below.
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new MauBinhStage(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;
                    case XOCDIA:
                        // no stage of its own: the current game stage is reused, and with none yet the current stage stays
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else if (mainGameStage != null) {
                            setStage(mainGameStage);
                        }
                        break;
                    case BAUCUA:
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new BauCuaStage(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;

                    case SLOT:
                        // no stage of its own: the current game stage is reused, and with none yet the current stage stays
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else if (mainGameStage != null) {
                            setStage(mainGameStage);
                        }
                        break;

                    case REMI:
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new RemiStage(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;

                    case MINIDICE:
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new MiniDiceStage(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;

                    case GAPLE:
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new GapleStage(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;


                    //Kamar Game start

                    case KAMAR_BET:
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new GapleKamarBetStage(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;

                    case KAMAR_KATUR:
                        if (mainGameStage != null && !isRecreateStage) {
                            setStageWithCallBack(mainGameStage);
                        } else {
                            mainGameStage = new GapleKamar5Katur(MainScreen.this);
                            setStage(mainGameStage);
                        }
                        break;

                    //Kamar Game end
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void draw(float delta) {
        // Each stage applies its own viewport before drawing, since a stage can be built with a
        // different viewport. The order of the three blocks puts dialogs over the game and the
        // keyboard over both.
        currenStage.getViewport().apply();
        currenStage.act();
        currenStage.draw();

        stageDialog.getViewport().apply();
        stageDialog.act();
        stageDialog.draw();

        stageKeyboard.getViewport().apply();
        stageKeyboard.act();
        stageKeyboard.draw();
    }

    public void closeAllDialog() {
    }

    /**
     * Starts a one-second window: the flag stays true until update has summed more than 1.0 s of
     * delta. For example, at 0.0166 s per frame it clears on the 61st frame, because 60 frames
     * only reach 0.996.
     */
    public void getDataTableEX() {
        isDataTableEX = true;
        timedatatable = 0;
    }

    public boolean isHideAllDialog() {
        return true;
    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        if (isDataTableEX) {
            timedatatable += delta;
            if (timedatatable > 1.0f) {
                isDataTableEX = false;
                timedatatable = 0;
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }


    @Override
    public void hide() {
    }


    @Override
    public void dispose() {

    }

    @Override
    public void show() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Every InputProcessor method of this screen returns false, so as the first entry in the
     * multiplexer it never consumes an event.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
