package com.belmero.game;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends GameHarness {
    @Test
    public void startShowsTheLoginScreenAndQuickPlayEntersTheLobby() {
        assertNotNull(button("btn_quick_play"));
        assertNotNull(button("btn_facebook"));
        loginQuickPlay();
    }
}
