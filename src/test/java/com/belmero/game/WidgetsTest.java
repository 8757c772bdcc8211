/*
 * Checks the two widgets the dialogs depend on by driving them directly on the current stage:
 * MyButton's disabled state, and the on-screen Keyboard typing into a MyTextField. Widgets are
 * built and changed inside onGdx so scene2d is touched only on the game thread, while click()
 * delivers taps from the test.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.actor.Keyboard;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.controller.ResourceManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** The button and the on-screen keyboard that every dialog rests on. */
public class WidgetsTest extends GameHarness {
    @Test
    public void aDisabledButtonIgnoresTapsAndShowsItsDisabledLook() {
        AtomicInteger taps = new AtomicInteger();
        MyButton button = onGdx(() -> {
            // precessClicked is overridden to count taps, so the count shows whether a click got
            // through.
            MyButton b = new MyButton("btn_quick_play") {
                @Override
                public void precessClicked() {
                    taps.incrementAndGet();
                }
            };
            b.setPosition(20, 800);
            game.mainScreen.currenStage.addActor(b);
            // A disabled image is set before disabling. While disabled, the button's own image
            // must be hidden, and it must show again after setDisabled(false).
            b.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("btn_facebook")));
            b.setDisabled(true);
            return b;
        });
        click(button);
        assertEquals(0, taps.get());
        assertFalse(onGdx(() -> button.getImage().isVisible()));
        onGdx(() -> button.setDisabled(false));
        click(button);
        assertEquals(1, taps.get());
        assertTrue(onGdx(() -> button.getImage().isVisible()));
    }

    @Test
    public void theKeyboardTypesDeletesAndEntersIntoItsField() {
        Keyboard keyboard = game.mainScreen.keyboard;
        AtomicInteger entered = new AtomicInteger();
        Group dialog = new Group();
        MyTextField field = onGdx(() -> {
            MyTextField f = new MyTextField("", ResourceManager.shared().txtStyleLogin);
            dialog.setY(100);
            // The keyboard is added, bound to the field, then shown with a lift of 360. The dialog
            // at y 100 is moved to 460, and it is put back to 100 when Send closes the keyboard.
            keyboard.onAddKeyBoard();
            keyboard.onSetTextField(f, true, "");
            keyboard.onShow("Send", false, dialog, false, 360, entered::incrementAndGet);
            return f;
        });
        assertEquals(460, dialog.getY(), 0);
        // The text traces as: a, ab, a after Del, then Shift makes c upper, giving aC, then aC
        // with a space, and finally aC 1.
        for (String key : new String[] { "a", "b", "Del", "Shift", "c", " ", "1" }) {
            click(key(keyboard, key));
        }
        assertEquals("aC 1", onGdx(() -> field.getText()));
        click(key(keyboard, "Send"));
        assertEquals(1, entered.get());
        assertFalse(onGdx(() -> keyboard.isShow()));
        assertEquals(100, dialog.getY(), 0);
    }

    /**
     * Finds a key by its visible label among the keyboard's direct children. Hidden keys are
     * skipped, so only the layout now shown counts, and a key that is not found fails the test.
     */
    private static TextButton key(Keyboard keyboard, String text) {
        return onGdx(() -> {
            for (Actor actor : keyboard.getChildren()) {
                if (actor instanceof TextButton && actor.isVisible() && ((TextButton) actor).getText().toString().equals(text)) {
                    return (TextButton) actor;
                }
            }
            throw new AssertionError("no key " + text);
        });
    }
}
