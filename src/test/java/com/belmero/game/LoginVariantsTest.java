/*
 * Starts the game with an empty device id and the locked-account rules. Quick play then asks for
 * permission and sends no type 1 request, and a Facebook login is answered with the locked
 * message.
 */
package com.belmero.game;

import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import org.junit.Test;

/** Quick play's other branches: a device that gave no id, and a locked account. */
public class LoginVariantsTest extends GameHarness {
    static {
        // The static block sets both properties before the harness starts the game.
        System.setProperty("device.id", "");
        System.setProperty("test.rules", "src/test/resources/rules/locked-account.json");
    }

    @Test
    public void noDeviceIdAsksPermissionAndALockedAccountIsTold() {
        click(button("btn_quick_play"));
        waitForLabel("Anda perlu memberikan akses");
        tap(label("OK"));
        verify(ui, timeout(5000)).onCheckPermission();
        assertNoRequest(1);

        // Once the permission dialog has gone.
        tap(button("btn_facebook"));
        waitForLabel("akun anda telah dikunci");
    }

    private static void assertNoRequest(int type) {
        // Fails if a request of that type arrives within half a second.
        if (server.awaitRequest(type, 500) != null) {
            throw new AssertionError("request " + type + " was sent");
        }
    }
}
