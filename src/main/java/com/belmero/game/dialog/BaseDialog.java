/*
 * Base for modal dialogs shown on the main screen's dialog stage. A full-screen, tap-catching
 * backdrop image sits behind a centered BaseGroup that holds the subclass content and plays the
 * scale animations for opening and closing. Subclasses fill that group in initGroup, using
 * addActorGroup and setSizeGroup. onShow and onHide defer their stage work to the render thread
 * through Gdx.app.postRunnable, so the visible change lands on a later frame. Both also hide the
 * on-screen keyboard, and isShowing tracks whether the dialog counts as open.
 */
package com.belmero.game.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belmero.game.screens.MainScreen;

public abstract class BaseDialog extends Dialog {
    public boolean isShowing = false;
    protected MainGame mainGame;
    public Image img;
    public boolean clickHide = true;
    protected BaseGroup groupDialog;

    public BaseDialog(final MainGame mainGame) {
        super("", MainScreen.windowStyle);
        this.mainGame = mainGame;
        setSize(MainGame.WIDTH, MainGame.HEIGHT);
        clickHide = true;
        // The backdrop is 640 by 1060 and centered on (270, 480): 270 - 320 and 480 - 530 both
        // give -50, so it overhangs the dialog by 50 on the left and bottom.
        img = new Image(ResourceManager.shared().dominoCardMo);
        img.setSize(640, 1060);
        img.setPosition(270 - img.getWidth() / 2, 480 - img.getHeight() / 2);
        img.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickHide)
                    onHide();
            }
        });
        Group w = new Group();
        w.setSize(MainGame.WIDTH, MainGame.HEIGHT);
        w.addActor(img);
        this.add(w);

        groupDialog = new BaseGroup(mainGame, this);
        // initGroup runs inside this superclass constructor, before the subclass's own field
        // initializers, so it must not rely on them. It must also size the group, because the
        // centering below reads whatever size it leaves.
        initGroup();
        groupDialog.setOrigin(Align.center);
        groupDialog.setPosition(this.getWidth() / 2 - groupDialog.getWidth() / 2, this.getHeight() / 2 - groupDialog.getHeight() / 2);
        this.addActor(groupDialog);
    }

    public abstract void initGroup();


    public void addActorGroup(Actor actor) {
        groupDialog.addActor(actor);
    }

    public void setOriginGroup(int origin) {
        groupDialog.setOrigin(origin);
    }

    public void setSizeGroup(float w, float h) {
        groupDialog.setSize(w, h);
    }

    public void onShow() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                groupDialog.show();
                isShowing = true;
                mainGame.mainScreen.keyboard.onHide();
                BaseDialog.this.show(mainGame.mainScreen.stageDialog);
            }
        });

    }

    /**
     * Same as onShow, but BaseGroup.show(timeShow) ends with a delay of timeShow seconds and then
     * calls onHide, so the dialog closes itself.
     */
    public void onShow(final float timeShow) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                groupDialog.show(timeShow);
                isShowing = true;
                mainGame.mainScreen.keyboard.onHide();
                BaseDialog.this.show(mainGame.mainScreen.stageDialog);
            }
        });

    }

    public void onHide() {
        // isShowing is cleared at once, while the actual hide waits for the posted runnable; if
        // the keyboard is showing when that runnable runs, nothing is hidden.
        isShowing = false;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!mainGame.mainScreen.keyboard.isShow()) {
                    groupDialog.hide();
                    BaseDialog.this.hide();
                    mainGame.mainScreen.keyboard.onHide();
                }
            }
        });
    }

    /**
     * Swaps the backdrop for the general background, 550 by 960 at (-10, 0), and turns off
     * tap-to-close, so tapping it no longer calls onHide.
     */
    public void setBackground() {
        img.setDrawable(new TextureRegionDrawable(ResourceManager.shared().bgGeneral));
        img.setSize(550, 960);
        img.setPosition(-10, 0);
        clickHide = false;
    }

    public BaseGroup getGroupDialog() {
        return groupDialog;
    }

    /**
     * Only replaces the reference; the new group is not added to the dialog as an actor here.
     */
    public void setGroupDialog(BaseGroup groupDialog) {
        this.groupDialog = groupDialog;
    }
}
