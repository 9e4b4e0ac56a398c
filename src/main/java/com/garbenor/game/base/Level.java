/*
 * Settings for one difficulty level: the points needed to level up, a touch count, the vertical
 * gap between tubes, the bird speed and the top and bottom tube textures. It also has one mutable
 * isCheck flag that starts false. The Level owns both textures and frees them in dispose.
 */
package com.garbenor.game.base;

import com.badlogic.gdx.graphics.Texture;

public class Level {

    private int level;
    private int levelUpPoints;
    private int numberOfTouches;
    private int distanceBetweenTubeY;
    private int speedBird;

    private Texture topTube;
    private Texture bottomTube;
    /**
     * The constructor sets this to false; setIsCheck is the only other writer.
     */
    private Boolean isCheck;


    public int getLevelUpPoints() {
        return levelUpPoints;
    }

    public int getNumberOfTouches() {
        return numberOfTouches;
    }

    public int getSpeedBird() {
        return speedBird;
    }

    public Texture getTopTube() {
        return topTube;
    }

    public Texture getBottomTube() {
        return bottomTube;
    }

    public int getDistanceBetweenTubeY() {
        return distanceBetweenTubeY;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    public Level(int level, int levelUpPoints, int numberOfTouches, int distanceBetweenTubeY, int speedBird,
                 Texture topTube, Texture bottomTube) {
        this.level = level;
        this.levelUpPoints = levelUpPoints;
        this.numberOfTouches = numberOfTouches;
        this.distanceBetweenTubeY = distanceBetweenTubeY;
        this.speedBird = speedBird;
        this.topTube = topTube;
        this.bottomTube = bottomTube;

        isCheck = false;
    }

    /**
     * After this call, the textures returned by getTopTube and getBottomTube must not be drawn.
     */
    public void dispose() {
        topTube.dispose();
        bottomTube.dispose();
        System.out.println("Dispose Level");
    }
}
