/*
 * Base for screens driven by GameStateManager: each state owns an orthographic camera, and every
 * constructor overwrites the static gsm reference shared by all states.
 */
package com.garbenor.game.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class State {

    public static GameStateManager gsm;
    protected OrthographicCamera camera;
    protected Vector3 mouse;

    public State(GameStateManager gsm) {
        State.gsm = gsm;
        camera = new OrthographicCamera();
        mouse = new Vector3();
    }

    protected abstract void handleInput();

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb);

    public abstract void dispose();
}
