/*
 * Touchable scene2d button. A touch calls action, which dispatches on the id the button took from
 * the static nextId counter when it was built: ids 0 to 2 are pause/play, menu and replay, and 3
 * to 5 are play, score and volume. Buttons that switch screens set nextId before building the next
 * state, so that state's buttons get the matching ids. Each button draws its texture and an
 * optional caption in a FreeType font generated in the constructor.
 */
package com.garbenor.game.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.garbenor.game.sprites.Bird;
import com.garbenor.game.states.GameStateManager;
import com.garbenor.game.states.MenuState;
import com.garbenor.game.states.PlayState;
import com.garbenor.game.states.State;

/**
 * Scene2d button whose behaviour is picked by an id taken from the static counter when it is
 * built; callers set nextId before creating buttons so each gets the right id.
 */
public class ButtonActor extends Actor {

    private float actorX = 0;
    private float actorY = 0;
    private float playX;
    /**
     * Starts at 3, the play button's id, which is the same value buttonMenu sets before building a
     * menu.
     */
    public static int nextId = 3;
    /**
     * On the first touch the pause/play toggle runs twice: isChange goes false, true, false, so
     * the bird ends stopped and the play image shows. Later touches toggle once.
     */
    private boolean oneTap = false;
    private int id;
    private Texture texture;

    private String text;

    private BitmapFont font;
    /**
     * Static and shared: each constructor replaces both, and initFont disposes the generator once
     * this button's font exists.
     */
    private static FreeTypeFontGenerator generator;
    private static FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    /**
     * Toggle flag. For the score button it means the best score is shown; for pause/play it means
     * the bird is running.
     */
    private boolean isChange;

    public ButtonActor(Texture texture, float x, float y, String text) {
        setBounds(x, y, texture.getWidth(), texture.getHeight());
        addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                action();
                return true;
            }
        });

        // The post-increment means nextId is already id + 1 when the font check below runs.
        id = nextId++;
        System.out.println("id = " + id);
        this.texture = texture;
        this.actorX = x; this.actorY = y;
        this.text = text;

        generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 30;
        parameter.color = Color.valueOf("#261106");

        // True for ids 0 to 2, so the round's buttons get the large yellow font.
        if (nextId < 4) {
            parameter.size = 50;
            parameter.color = Color.valueOf("#FFFF00");
        }

        initFont();

    }

    public void setPlayX(float playX){
        this.playX = playX;
    }

    private void buttonPlay() {
        System.out.println(" play");
        nextId = 0;
        GameStateManager.set(new PlayState(State.gsm));
    }

    private void buttonScore() {
        System.out.println(" score");
        // Alternates the caption. One touch shows the stored best score, for example "42", and the
        // next restores "SCORE".
        text = !isChange ? "" + ComplexityOfLevels.getMaxPoints() : "SCORE";
        isChange = !isChange;
    }

    private void volume() {
        texture.dispose();
        MenuState.setIsPlayMusic(!MenuState.isPlayMusic());
        String source = "data/skin/volume_o";
        source += MenuState.isPlayMusic() ? "n.png" : "ff.png";
        texture.dispose();
        texture = new Texture(source);
        System.out.println(" volume " + MenuState.isPlayMusic());
    }

    private void buttonPauseOrPlay() {
        String source = "data/skin/game";
        // Picks the image for the state being entered: from stopped (isChange false), it starts
        // the bird and shows the pause image.
        source += !isChange  ? "pause.png" : "play.png";
        Bird.setIsRunning(!isChange);
        texture.dispose();
        texture = new Texture(source);
        isChange = !isChange;
        System.out.println("pause/play");
    }

    private void buttonMenu() {
        nextId = 3;
        GameStateManager.set(new MenuState(State.gsm));
    }

    private void buttonReplay() {
        GameStateManager.pop();
        nextId = 0;
        GameStateManager.push(new PlayState(State.gsm));
    }

    public void update(float x, float y) {
        actorX = x;
        actorY = y;
        setBounds(actorX, actorY, texture.getWidth(), texture.getHeight());
    }

    public void action() {
        switch (id) {
            case 0:
                buttonPauseOrPlay();
                if(!oneTap) {
                    buttonPauseOrPlay();
                    oneTap = true;
                }
                break;
            case 1:
                buttonMenu();
                break;
            case 2:
                buttonReplay();
                break;
            case 3:
                buttonPlay();
                break;
            case 4:
                buttonScore();
                break;
            case 5:
                volume();
                break;
        }
    }


    public void replaceGameplay() {
        if(id == 0) {
            System.out.print("REPRASE_GAME");
            isChange = false;
            texture.dispose();
            texture = new Texture("data/skin/gameplay.png");
        }
    }

    public void unreplaceGameplay(){
        if(id == 0) {
            oneTap = true;
            System.out.print("unreplase_game");
            isChange = true;
            texture.dispose();
            texture = new Texture("data/skin/gamepause.png");
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, actorX, actorY);
        if(text.length() > 0) {
            // Rough centring using integer division. For example, a 200px-wide texture, size 30
            // and "SCORE" give 100 - (5/2)*30 + 30/5 = 100 - 60 + 6 = 46.
            float x = texture.getWidth()/2;
            x -= (text.length() / 2) * parameter.size;
            x += parameter.size/text.length();
            float y = (texture.getHeight() / 2) + parameter.size/2;
            font.draw(batch, text, actorX + x, actorY + y);
        }

    }

    @Override
    public void act(float delta) {
        // Only the pause/play button follows playX each frame, as set through setPlayX; other
        // buttons keep the position from the constructor or update.
        if(id == 0) {
            actorX = playX;
            setBounds(actorX, actorY, texture.getWidth(), texture.getHeight());
        }
    }

    private void initFont() {
        font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        // The generator is needed only to build the font; the next constructor creates a new one.
        generator.dispose();
    }

    public void dispose(){
        texture.dispose();
        // Null once freed: MenuState disposes two of its buttons twice, and a generated font
        // fails on a second dispose.
        if (font != null) {
            font.dispose();
            font = null;
        }
        // Resets the counter, so buttons built after a dispose are numbered from 0.
        nextId = 0;
    }
}
