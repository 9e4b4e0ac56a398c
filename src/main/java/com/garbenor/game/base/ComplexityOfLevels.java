/*
 * Static holder for game progress: the best score stored in libGDX Preferences, the current run's
 * points and level number, and the Level built for that number with its tube textures. refresh
 * starts a run at level 0. levelUp and pointsUp only increment counters, and the Level is rebuilt
 * only when newLevel is called. The best score is read once in the static initializer and written
 * back by writeIntoFile or dispose.
 */
package com.garbenor.game.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;

public final class ComplexityOfLevels {

    private static int maxPoints;
    private static int currentPoints;
    private static int currentLevel;
    private static Level level;
    /**
     * Created during class initialisation, so the class must first be used after libGDX has set
     * Gdx.app.
     */
    private static Preferences preferences = Gdx.app.getPreferences("com.garbenor.game.settings");

    static {
        maxPoints = preferences.getInteger("maxPoints", 0);
        Gdx.app.log("FireBird", "max pintts : " + maxPoints);
    }

    private static void levelZero() {
        // Each step up raises level-up points by 50 and bird speed by 30 and narrows the vertical
        // tube gap by 20. Touches go 1, 3, 6, 9, 12, 15.
        level = new Level(0, 50, 1, 240, 150,
                new Texture("data/toptube.png"),
                new Texture("data/bottomtube.png"));
    }

    private static void levelOne() {
        level = new Level(1, 100, 3, 220, 180,
                new Texture("data/level/one/toptube.png"),
                new Texture("data/level/one/bottomtube.png"));
    }

    private static void levelTwo() {
        level = new Level(2, 150, 6, 200, 210,
                new Texture("data/level/two/toptube.png"),
                new Texture("data/level/two/bottomtube.png"));
    }

    private static void levelThree() {
        level = new Level(3, 200, 9, 180, 240,
                new Texture("data/level/three/toptube.png"),
                new Texture("data/level/three/bottomtube.png"));
    }

    private static void levelFour() {
        level = new Level(4, 250, 12, 160, 270,
                new Texture("data/level/four/toptube.png"),
                new Texture("data/level/four/bottomtube.png"));
    }

    private static void levelFive() {
        level = new Level(5, 300, 15, 140, 300,
                new Texture("data/level/five/toptube.png"),
                new Texture("data/level/five/bottomtube.png"));
    }

    /**
     * For numbers above 5 no case matches, and the current Level is kept.
     */
    public static void newLevel() {
        switch (currentLevel) {
            case 0: levelZero(); break;
            case 1: levelOne(); break;
            case 2: levelTwo();break;
            case 3: levelThree(); break;
            case 4: levelFour(); break;
            case 5: levelFive(); break;
        }
    }

    public static Level getLevel() {
        return level;
    }

    public static int getMaxPoints() {
        return maxPoints;
    }

    public static void setMaxPoints(int maxPoints) {
        ComplexityOfLevels.maxPoints = maxPoints;
    }

    public static int getCurrentPoints() {
        return currentPoints;
    }

    public static int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Starts a new run at level 0 with zero points and disposes the Level it replaces.
     */
    public static void refresh() {
        currentLevel = 0;
        currentPoints = 0;
        if (level != null) {
            level.dispose();
        }
        levelZero();
    }

    public static void dispose() {
        writeIntoFile();
        // Needs a Level to exist, so refresh or newLevel must have run first.
        level.dispose();
    }

    public static void levelUp() {
        currentLevel++;
    }

    public static void pointsUp() {
        currentPoints++;
    }

    public static void writeIntoFile() {
        preferences.putInteger("maxPoints", maxPoints);
        preferences.flush();

    }
}
