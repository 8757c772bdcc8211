/*
 * Content group of a BaseDialog that animates its own scale to open and close the dialog, and that
 * can close the dialog after a delay through the shared action field.
 */
package com.belmero.game.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.belmero.game.MainGame;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;

public class BaseGroup extends Group {
    public MainGame mainGame;
    public BaseDialog dialog;

    /**
     * One Action instance reused by every timed show; it calls dialog.onHide and returns true, so
     * it finishes after a single run.
     */
    Action action = new Action() {
        @Override
        public boolean act(float delta) {
            dialog.onHide();
            return true;
        }
    };

    public BaseGroup(MainGame mainGame, BaseDialog dialog) {
        this.mainGame = mainGame;
        this.dialog = dialog;
    }

    public void show() {
        // clearActions stops any earlier show or hide sequence so it cannot keep scaling. The
        // pop-in lasts 0.1 + 0.2 + 0.2 = 0.5 seconds and overshoots to a scale of 1.1 before
        // settling at 1.
        clearActions();
        addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.1f, Interpolation.linear),
                Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear), Actions.scaleTo(1, 1, 0.2f, Interpolation.linear)));
    }

    public void show(float timeShow) {
        clearActions();
        addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.1f, Interpolation.linear),
                Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear), Actions.scaleTo(1, 1, 0.2f, Interpolation.linear),
                Actions.delay(timeShow), action));
    }

    public void hide() {
        // Snaps to scale 1, grows to 1.1 over 0.2 s and shrinks to 0 over 0.1 s; only after that
        // does it clear dialog.isShowing.
        clearActions();
        addAction(Actions.sequence(Actions.scaleTo(1, 1, 0f),
                Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear),
                Actions.scaleTo(0, 0, 0.1f, Interpolation.linear),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dialog.isShowing = false;
                    }
                })));
    }
}
