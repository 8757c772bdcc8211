package com.belmero.game;

import org.junit.Test;

/** S2: a server whose current version is newer than the build asks to update. */
public class NewerVersionTest extends GameHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/newer-version.json");
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        waitForLabel("Versi Anda saat ini sudah ketinggalan zaman");
    }
}
