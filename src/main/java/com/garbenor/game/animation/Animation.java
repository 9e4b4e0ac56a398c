package com.garbenor.game.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Splits a strip of frames laid side by side into equal regions and plays them once per cycleTime
 * seconds, looping.
 */
public class Animation {

    private TextureRegion[] frames;
    private float cycleTime;
    private float time;

    public Animation(TextureRegion region, int frameCount, float cycleTime) {
        frames = new TextureRegion[frameCount];
        int frameWidth = region.getRegionWidth() / frameCount;
        for (int i = 0; i < frameCount; i++) {
            frames[i] = new TextureRegion(region, i * frameWidth, 0, frameWidth, region.getRegionHeight());
        }
        this.cycleTime = cycleTime;
    }

    public void update(float dt) {
        time = (time + dt) % cycleTime;
    }

    public TextureRegion getFrame() {
        return frames[(int) (time / cycleTime * frames.length) % frames.length];
    }
}
