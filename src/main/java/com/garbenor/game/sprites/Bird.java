/*
 * Models the player sprite: a six-frame animation, a collision rectangle and two sounds, moved
 * each frame by update with simple gravity physics. PlayState calls jump on taps, update each
 * frame, and setIsDie plus dieHeight on a crash. The static isRunning flag, set from the state
 * classes, gates all movement. speed, gravity and movement are static, so every instance shares
 * them, and dispose restores isRunning and gravity for the next round.
 */
package com.garbenor.game.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.garbenor.game.animation.Animation;
import com.garbenor.game.base.ComplexityOfLevels;
import com.garbenor.game.states.MenuState;

public class Bird {

    private static int gravity = -20;
    private static int movement = 150;
    private static Vector3 speed;
    private float floorY;
    private Boolean changeBird = false;
    private Vector3 position;
    private Texture textureBird;
    private Animation birdAnimation;
    private Rectangle boundsBird;
    private Sound flap;
    private Sound crash;
    private Boolean isDie = false;
    private Boolean isDieMusic = true;
    private static Boolean isRunning = true;

    public Bird(int x, int y) {
        position = new Vector3(x, y, 0);
        speed = new Vector3(0, 0, 0);
        textureBird = new Texture("data/animation/birdanimation.png");
        int frameCount = 6;
        float cycleTime = frameCount * 0.2f;
        birdAnimation = new Animation(new TextureRegion(textureBird), frameCount, cycleTime);
        // Width is one sixth of the sheet, which is one animation frame; the 10 pixel drop holds
        // only until the first update moves the rectangle to the position.
        boundsBird = new Rectangle(x, y - 10, textureBird.getWidth() / frameCount, textureBird.getHeight());
        flap = Gdx.audio.newSound(Gdx.files.internal("data/music/wing.ogg"));
        crash = Gdx.audio.newSound(Gdx.files.internal("data/music/die.ogg"));
    }

    public void dieHeight(float floorY) {
        this.floorY = floorY;
    }

    public static boolean getIsRunning() {
        return isRunning;
    }

    public static void setIsRunning(boolean isRunning) {
        Bird.isRunning = isRunning;
    }
    /**
     * Reads the level's bird speed and flips changeBird back to false, so a setChangeBird(true)
     * request is applied on exactly one update.
     */
    private void updateBird() {
        movement = ComplexityOfLevels.getLevel().getSpeedBird();
        changeBird = false;
    }

    public void update(float dt) {
        if (changeBird) {
            updateBird();
        }
        if (!isDie) {
            birdAnimation.update(dt);
        } else {
            textureBird.dispose();
            textureBird = new Texture("data/beesDeath.png");
            birdAnimation = new Animation(new TextureRegion(textureBird), 1, 1f);
            // isDieMusic makes this block run once per bird: a small upward bump, the crash sound
            // if music is enabled, and a weaker gravity for the fall.
            if (isDieMusic) {
                speed.y = 100;
                if (MenuState.isPlayMusic())
                crash.play();
                gravity = -5;
                isDieMusic = false;
            }

        }

        if (position.y > 0) {
            speed.add(0, gravity, 0);
        }
        // Velocity is scaled to this frame and restored below. For example, 400 after a jump
        // becomes 380 with gravity, and at dt 0.016 the bird rises about 6.1 pixels while moving
        // 2.4 to the right at movement 150.
        speed.scl(dt);
        // Movement stops while isRunning is false, or once the bird is at or below the floor set by
        // dieHeight, which is 0 until that is called.
        if (isRunning && position.y > floorY) {
            position.add(movement * dt, speed.y, 0);
        }
        speed.scl(1 / dt);
        boundsBird.setPosition(position.x, position.y);
    }

    public void setChangeBird(Boolean changeBird) {
        this.changeBird = changeBird;
    }

    public void setIsDie(Boolean isDie) {
        this.isDie = isDie;
    }

    public boolean getIsDie() {
        return isDie;
    }

    public void setMovement(int movement) { Bird.movement = movement; }

    public TextureRegion getBird() {
        return birdAnimation.getFrame();
    }

    public Vector3 getPosition() {
        return position;
    }

    public Rectangle getBoundsBird() {
        return boundsBird;
    }

    public void jump() {

        // Sets rather than adds, so a tap always gives the same upward speed whatever the current
        // fall speed.
        speed.y = 400;
        if (MenuState.isPlayMusic())
        flap.play(0.25f);
    }

    public void dispose() {
        isRunning = true;
        gravity = -20;
        textureBird.dispose();
        flap.dispose();
        crash.dispose();
    }
}
