package com.garbenor.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: runs the game in a window of the size and title FireBird gives.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(FireBird.WIDTH, FireBird.HEIGHT);
        config.setTitle(FireBird.TITLE);
        // Bird adds its gravity once a frame, so the game needs a phone's 60 frames a second even
        // where vsync does not hold it there.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new FireBird(), config);
    }
}
