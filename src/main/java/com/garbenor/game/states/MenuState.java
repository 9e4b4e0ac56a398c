/*
 * Shows the main menu: a background, play, score and volume buttons in a scene2d stage, and
 * looping music. Building it claims input for the stage, marks the menu active and sets Bird's
 * isRunning flag so the next round can move. The buttons handle their own clicks, so handleInput
 * and update do nothing. dispose releases the resources and resets the level data through
 * ComplexityOfLevels.
 */
package com.garbenor.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.garbenor.game.FireBird;
import com.garbenor.game.base.ButtonActor;
import com.garbenor.game.base.ComplexityOfLevels;
import com.garbenor.game.sprites.Bird;

public class MenuState extends State {

    private static final String PLAY = "PLAY";
    private static final String SCORE = "SCORE";
    private static boolean isPlayMusic = true;
    private static boolean isActive;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    private Music music;
    private Stage stage;
    private BitmapFont fontMaxPoint;
    private Texture background;
    private ButtonActor buttonPlay;
    private ButtonActor buttonScore;
    private ButtonActor buttonVolume;

    public MenuState(GameStateManager gsm) {
        super(gsm);
        ButtonActor.nextId = 3;
        isActive = true;
        Bird.setIsRunning(true);
        music = Gdx.audio.newMusic(Gdx.files.internal("data/music/music.mp3"));
        music.setLooping(true);
        music.setVolume(0.5f);
        ScreenViewport sv = new ScreenViewport();
        sv.setCamera(camera);
        stage = new Stage(sv);
        // The camera is set to a fixed 480 by 800 world, so all layout below is in those units.
        camera.setToOrtho(false, FireBird.WIDTH, FireBird.HEIGHT);
        fontMaxPoint = new BitmapFont();
        background = new Texture("data/bgmenu.png");
        float x = 40;
        buttonPlay = new ButtonActor(new Texture("data/skin/play.png"), x, 100, PLAY);
        float y = buttonPlay.getHeight() + 133;
        buttonScore = new ButtonActor(new Texture("data/skin/score.png"), x, y, SCORE);
        float volume_width = 162;
        String source = "data/skin/volume_o";
        // The volume icon reflects the static isPlayMusic flag, which keeps its value between menu
        // visits.
        source = isPlayMusic ? source + "n.png" : source + "ff.png";
        // Right-aligns the volume button: 480 - 40 - 162 gives x 278, on the same row as the score
        // button.
        buttonVolume = new ButtonActor(new Texture(source), FireBird.WIDTH - x - volume_width, y, "");
        // Input goes to the stage so clicks reach the buttons; PlayState's constructor later hands
        // input to its own stage.
        Gdx.input.setInputProcessor(stage);
        buttonPlay.setTouchable(Touchable.enabled);
        buttonScore.setTouchable(Touchable.enabled);
        buttonVolume.setTouchable(Touchable.enabled);
        stage.addActor(buttonScore);
        stage.addActor(buttonPlay);
        stage.addActor(buttonVolume);
        initFont();
    }

    public static boolean isPlayMusic() {
        return isPlayMusic;
    }

    public static void setIsPlayMusic(boolean isPlayMusic) {
        MenuState.isPlayMusic = isPlayMusic;
    }

    public static boolean isActive() {
        return isActive;
    }

    public static void setIsActive(boolean isActive) {
        MenuState.isActive = isActive;
    }

    @Override
    protected void handleInput() {
    }

    @Override
    public void update(float dt) {
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        // The background is drawn with the stage's own batch, not sb, before the actors so it sits
        // behind them.
        stage.getBatch().setProjectionMatrix(camera.combined);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.getBatch().begin();
        stage.getBatch().draw(background, 0, 0, FireBird.WIDTH, FireBird.HEIGHT);
        stage.getBatch().end();
        stage.draw();
        // Checked every frame, so a change to isPlayMusic takes effect on the next render.
        if (isPlayMusic) {
            music.play();
        } else {
            music.stop();
        }
    }

    @Override
    public void dispose() {
        isActive = false;
        Bird.setIsRunning(true);
        ComplexityOfLevels.refresh();
        buttonVolume.dispose();
        buttonPlay.dispose();
        buttonScore.dispose();
        background.dispose();
        // generator exists only after initFont, which the constructor always calls.
        generator.dispose();
        fontMaxPoint.dispose();
        buttonScore.dispose();
        buttonPlay.dispose();
        stage.dispose();
        music.dispose();
        System.out.println("Dispose menu");
    }

    /**
     * Builds a 20 point outlined font from font.ttf with linear filtering, replacing the default
     * font made in the constructor; the generator is kept for dispose.
     */
    private void initFont() {
        generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 20;
        parameter.borderWidth = 1;
        fontMaxPoint.dispose();
        fontMaxPoint = generator.generateFont(parameter);
        fontMaxPoint.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
}
