/*
 * Replaces the field's on-screen keyboard hook with one whose show does nothing, so focusing the
 * field never raises the platform's keyboard.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * A text field that never opens the system's keyboard: its callers open the game's Keyboard.
 */
public class MyTextField extends TextField {
    public MyTextField(String text, TextFieldStyle style) {
        super(text, style);
        setOnscreenKeyboard(new OnscreenKeyboard() {
            @Override
            public void show(boolean visible) {
            }
        });
    }
}
