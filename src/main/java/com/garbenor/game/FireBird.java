/*
 * libGDX application root. It creates one SpriteBatch and a GameStateManager that starts on
 * MenuState. Each frame it clears the screen and passes the frame's delta time and the batch to
 * the manager to update and render. On dispose it frees the batch, pops a state and has
 * ComplexityOfLevels save the best score and free its level textures.
 */
package com.garbenor.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garbenor.game.base.ComplexityOfLevels;
import com.garbenor.game.sprites.Bird;
import com.garbenor.game.states.GameStateManager;
import com.garbenor.game.states.MenuState;
import com.garbenor.game.states.PlayState;

public class FireBird extends ApplicationAdapter {

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	public static final String TITLE = "Fire Bird";
	private GameStateManager gsm;
	private SpriteBatch batch;

	@Override
	public void create () {
		batch = new SpriteBatch();
		gsm = new GameStateManager();
		// render sets its own clear color before each glClear, so this value is replaced before
		// any clear happens.
		Gdx.gl.glClearColor(1, 0 , 0, 1);
		gsm.push(new MenuState(gsm));

	}

	@Override
	public void render() {
		// glClearColor takes floats in 0..1, so the 0..255 values are scaled down.
		Gdx.gl.glClearColor(1, 204 / 255f, 0, 0);		//Background color
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);
	}

	@Override
	public void dispose () {
		super.dispose();
		batch.dispose();
		gsm.pop();
		ComplexityOfLevels.dispose();
		System.out.println("dispose Fire Bird");
	}

	@Override
	public void pause() {
		super.pause();
		Bird.setIsRunning(false);
		// Pause and resume both stop the bird and reset the pause button to its play image.
		PlayState.replaceGameplay();
	}

	@Override
	public void resume() {
		super.resume();
		Bird.setIsRunning(false);
		PlayState.replaceGameplay();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}
}
