/*
 * Starts the game on the desktop with the LWJGL3 backend and hands MainGame a DesktopUI for its
 * platform calls.
 */
package com.belmero.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belmero.game.MainGame;

/**
 * The desktop start: a 540x960 window running the game.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Gaple");
        config.setWindowedMode(MainGame.WIDTH, MainGame.HEIGHT);
        // The application runs its loop on this thread until the window closes.
        new Lwjgl3Application(new MainGame(new DesktopUI()), config);
    }
}
