/*
 * Adds to the game harness what the social tests need: buttons found by caption or by their row in
 * a dialog, taps that first wait for every dialog to stop moving, and typing through the game's
 * on-screen keyboard key by key. Requests are read by numeric type with a 5 s wait, and every test
 * ends with the dialogs closed.
 */
package com.belmero.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.belmero.game.actor.MyButton;
import com.belmero.game.dialog.BaseDialog;

import org.json.JSONObject;
import org.junit.After;

/** What the social tests add to the harness: buttons found by caption or row, and typing on the game's Keyboard. */
public abstract class SocialHarness extends GameHarness {

    /** The topmost shown button with that caption. */
    public static MyButton textButton(String caption) {
        // Keeps the last match, so if captions repeat the one later in shown()'s order wins.
        MyButton found = null;
        for (Actor actor : shown()) {
            if (actor instanceof MyButton && ((MyButton) actor).getLabel() != null
                    && caption.equals(((MyButton) actor).getLabel().getText().toString())) {
                found = (MyButton) actor;
            }
        }
        if (found == null) {
            throw new AssertionError("no button \"" + caption + "\" shown");
        }
        return found;
    }

    /** The shown button on the same row as the label holding text, to its right (a settings row). */
    public static MyButton rowButton(String text) {
        // Settled first, so the row's y is taken after the dialog has stopped moving.
        settle();
        float y = centre(label(text)).y;
        MyButton best = null;
        // Only buttons whose centres are less than 30 units above or below the label count, and
        // the nearest wins; a button 12 off beats one 20 off.
        float bestDy = 30;
        for (Actor actor : shown()) {
            // Only dialog buttons are considered, so the lobby behind the dialog cannot match.
            if (actor instanceof MyButton && actor.getStage() == game.mainScreen.stageDialog) {
                float dy = Math.abs(centre(actor).y - y);
                if (dy < bestDy) {
                    best = (MyButton) actor;
                    bestDy = dy;
                }
            }
        }
        if (best == null) {
            throw new AssertionError("no button on the row \"" + text + "\"");
        }
        return best;
    }

    /**
     * Taps actor as click does, once the dialogs have stopped moving and nothing covers it (a
     * dialog pops in over half a second; the lobby slides its parts in).
     */
    public static void tap(Actor actor) {
        settle();
        // Named with its class because this static method hides the harness's tap of the same
        // signature.
        GameHarness.tap(actor);
    }

    /** Waits until no dialog moves (a dialog pops in over half a second). */
    public static void settle() {
        waitUntil("the dialogs still", () -> {
            for (Actor a : game.mainScreen.stageDialog.getActors()) {
                // A dialog and its inner group animate separately, so both are checked.
                if (a instanceof BaseDialog && (a.hasActions() || ((BaseDialog) a).getGroupDialog().hasActions())) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The body of the first request of that type the client sent since the last clearReceived(). */
    public static JSONObject body(int requestType) {
        // A null after 5 s becomes an assertion naming the missing type.
        JSONObject request = server.awaitRequest(requestType, 5000);
        if (request == null) {
            throw new AssertionError("no request " + requestType);
        }
        return request.getJSONObject("body");
    }

    public static boolean hasButton(String region) {
        try {
            // button() throws AssertionError when nothing matches, so that is read as absent.
            return button(region) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Types text on the game's Keyboard, key by key (lower case letters, digits, space and "."). */
    public static void type(String text) {
        // Waits for the keyboard first, since its keys exist only while it shows.
        waitUntil("the keyboard", () -> game.mainScreen.keyboard.isShow());
        for (char c : text.toCharArray()) {
            // Each character is used as the caption, so a character without its own key, such as
            // an upper case letter, makes key() fail.
            key(String.valueOf(c));
        }
    }

    /** Taps the Keyboard's key with that caption ("a", " ", "Del", or the enter key's "Send", "Next", "Done"). */
    public static void key(String caption) {
        for (Actor actor : shown()) {
            // Only TextButtons inside the keyboard count, so a dialog button with the same caption
            // is never tapped.
            if (actor instanceof TextButton && actor.isDescendantOf(game.mainScreen.keyboard)
                    && caption.equals(((TextButton) actor).getText().toString())) {
                tap(actor);
                return;
            }
        }
        throw new AssertionError("no key \"" + caption + "\"");
    }

    /** Leaves no dialog or keyboard open for the next test. */
    @After
    public void noDialogLeft() {
        // Runs after every test, so a failed test does not leave a dialog for the next one.
        closeDialogs();
    }

}
