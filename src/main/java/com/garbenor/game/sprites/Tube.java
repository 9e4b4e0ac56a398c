/*
 * Holds one obstacle pair, a top and a bottom tube sharing an x position with a vertical gap
 * between them, plus inset hit rectangles. PlayState creates several, calls reposition to recycle
 * one ahead of the camera once it scrolls off, and tests collides against the bird each frame. Gap
 * size, height range and textures come from static fields, or from the current level on the next
 * reposition after setChangeTexture(true).
 */
package com.garbenor.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.garbenor.game.base.ComplexityOfLevels;

import java.util.Random;

public class Tube {

    public static final int LOWEST_BORDER_OF_VISIBILITY = 200;
    public static int TUBE_WIDTH = 101;
    private static int borderOfVisibility = 240;
    private static int rangeOfDeviation = 200;
    private boolean changeTexture = false;
    private Texture topTube;
    private Texture bottomTube;
    private Vector2 positionTopTube;
    private Vector2 positionBottomTube;
    private Random random;
    private Rectangle boundsTop;
    private Rectangle boundsBottom;

    public Tube(float x) {
        topTube = new Texture("data/toptube.png");
        bottomTube = new Texture("data/bottomtube.png");
        random = new Random();
        // The top tube's lower edge lands at a random height: with range 200 and border 240 it
        // lies in 440..639, and the bottom tube's upper edge sits border pixels below it.
        // rangeOfDeviation must stay positive or nextInt throws.
        positionTopTube = new Vector2(x, random.nextInt(rangeOfDeviation) + borderOfVisibility + LOWEST_BORDER_OF_VISIBILITY);
        positionBottomTube = new Vector2(x, positionTopTube.y - borderOfVisibility - bottomTube.getHeight());
        int rightDeviation = 35;
        int subsidence = 10;
        // Hit boxes are moved 35 pixels right and made 70 narrower than the texture, so only the
        // middle of the tube counts as a hit.
        boundsTop = new Rectangle(positionTopTube.x + rightDeviation, positionTopTube.y + subsidence, topTube.getWidth() - 70, topTube.getHeight() + subsidence);
        boundsBottom = new Rectangle(positionBottomTube.x + rightDeviation, positionBottomTube.y - subsidence, bottomTube.getWidth() - 70, bottomTube.getHeight() - subsidence);

    }

    private void updateTube() {
        borderOfVisibility = ComplexityOfLevels.getLevel().getDistanceBetweenTubeY();
        topTube = ComplexityOfLevels.getLevel().getTopTube();
        bottomTube = ComplexityOfLevels.getLevel().getBottomTube();
        changeTexture = false;
    }
    public static void setRangeOfDeviation(int rangeOfDeviation) {
        Tube.rangeOfDeviation = rangeOfDeviation;
    }

    public void setChangeTexture(boolean changeTexture) {
        this.changeTexture = changeTexture;
    }
    public static void setBorderOfVisibility(int borderOfVisibility) {
        Tube.borderOfVisibility = borderOfVisibility;
    }

    public Texture getTopTube() {
        return topTube;
    }

    public Texture getBottomTube() {
        return bottomTube;
    }

    public Vector2 getPositionTopTube() {
        return positionTopTube;
    }

    public Vector2 getPositionBottomTube() {
        return positionBottomTube;
    }

    public void reposition(float x) {
        if (changeTexture) {
            updateTube();
        }
        System.out.println("reposition");
        // Uses the same placement as the constructor, so a gap read by updateTube applies from
        // this tube onward.
        positionTopTube.set(x, random.nextInt(rangeOfDeviation) + borderOfVisibility + LOWEST_BORDER_OF_VISIBILITY);
        positionBottomTube.set(x, positionTopTube.y - borderOfVisibility - bottomTube.getHeight());
        boundsTop.setPosition(positionTopTube.x + 35, positionTopTube.y + 10);
        boundsBottom.setPosition(positionBottomTube.x + 35, positionBottomTube.y - 10);
    }

    public boolean collides(Rectangle player) {
        return (player.overlaps(boundsTop)) || (player.overlaps(boundsBottom));
    }

    public void dispose() {
        // TUBE_WIDTH is static, so this changes the spacing PlayState computes for tubes created
        // afterwards.
        TUBE_WIDTH = 80;
        topTube.dispose();
        bottomTube.dispose();
        System.out.println("Dispose tube");
    }
}
