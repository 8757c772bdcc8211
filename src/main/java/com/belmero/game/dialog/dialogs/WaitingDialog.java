package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.belmero.game.MainGame;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;

public class WaitingDialog extends BaseDialog {
    Sprite xoay, xoay2;
    private float count = 0;

    public WaitingDialog(MainGame game) {
        super(game);
    }

    static WaitingDialog waitingDialog;

    public static WaitingDialog getInstance(MainGame mainGame) {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog(mainGame);
        }
        return waitingDialog;
    }

    @Override
    public void initGroup() {

        xoay = new Sprite(ResourceManager.shared().getTextureRegion("xoayloading"));
        // Linear filtering keeps the rotated sprite smooth.
        xoay.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        xoay.setPosition(270 - xoay.getWidth() / 2, 480 - xoay.getHeight() / 2);

        xoay2 = new Sprite(ResourceManager.shared().getTextureRegion("xoayloading2"));
        // Both spinners use xoay's size for centring.
        xoay2.setPosition(270 - xoay.getWidth() / 2, 480 - xoay.getHeight() / 2);
        xoay2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Sprites are drawn only while the dialog is marked showing.
        if (isShowing) {
            xoay.draw(batch);
            xoay2.draw(batch);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        count += delta;
        // Closes itself after 5 seconds so the wait cannot block forever. onShow resets the timer.
        if (count >= 5) {
            onHide();
        }
        // Fixed 5 degrees per frame, so the speed follows the frame rate. Only xoay turns.
        xoay.rotate(-5);
    }

    @Override
    public void onShow() {
        // Marked showing at once, not on the next frame, so that a reply arriving before that
        // frame still hides it.
        isShowing = true;
        super.onShow();
        // Closes the on-screen keyboard when one exists. Both references are null-checked.
        if (mainGame.mainScreen != null && mainGame.mainScreen.keyboard != null) {
            mainGame.mainScreen.keyboard.onHide();
        }
        count = 0;
    }
}
