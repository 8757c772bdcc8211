/*
 * Draggable image button that snaps to the nearer side when released, and calls PressClick only if
 * the button barely moved. posXSave and posYSave hold the start position, while posX and posY hold
 * the position before the latest drag step.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public abstract class ButtonMove extends Group {
    public float posX, posY;
    float posXSave, posYSave;

    public ButtonMove(TextureRegion textureRegion) {
        final Image bg = new Image(textureRegion);

        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());


        bg.addListener(new ClickListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                posXSave = getX();
                posYSave = getY();
                posX = posXSave;
                posY = posYSave;

                // Returning true lets this listener receive the drag and release events that
                // follow.
                return true;

            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                posX = getX();
                posY = getY();
                // Shifts the button so the touch point becomes its centre.
                moveBy(x - getWidth() / 2, y - getHeight() / 2);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Keeps the button 10 px inside a 540-high area; for a height of 80, posY 500
                // becomes 450.
                if(posY < 10){
                    posY = 10;
                }else if(posY > 540 - getHeight() - 10){
                    posY = 540 - getHeight() - 10;
                }

                // snap to the nearest side of the screen
                if(posX > 480){
                    addAction(Actions.moveTo(960-getWidth() - 10, posY, 0.5f));
                }else{
                    addAction(Actions.moveTo(10, posY, 0.5f));
                }

                // The tap test uses the clamped posY. With a width of 100, a start at x 10 and
                // posX 40 give 30 < 50, so this counts as a press.
                if(Math.abs(posXSave-posX) < getWidth()/2 && Math.abs(posYSave-posY) < getHeight()/2){
                    PressClick();
                }
            }
        });
    }

    protected abstract void PressClick();
}
