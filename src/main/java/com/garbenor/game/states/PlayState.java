/*
 * Runs one round: the bird flies right, the camera follows it, four tubes are recycled ahead of
 * it, and ground and background tiles leapfrog to cover the view. Each update handles taps, moves
 * the bird, checks tube and ground collisions and advances the camera. render draws the scene and,
 * after a crash, the final score with replay and menu buttons. Score and level progress live in
 * ComplexityOfLevels, and dispose saves a new best score and resets the static tuning values.
 */
package com.garbenor.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.garbenor.game.FireBird;
import com.garbenor.game.base.ButtonActor;
import com.garbenor.game.base.ComplexityOfLevels;
import com.garbenor.game.sprites.Bird;
import com.garbenor.game.sprites.Tube;

public class PlayState extends State {

    public static final int TUBE_COUNT = 4;
    public static final int GROUND_Y = -20;
    public static final int GRASS_Y = 80;
    private static int tubeSpacing = 310;
    private static ButtonActor buttonPause;
    /**
     * Set once by gameover and not cleared in this class; it blocks further jumps and scoring and
     * switches render to the game-over view.
     */
    private boolean isGameOver = false;
    private int count;
    private String currentScore;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    private BitmapFont fontCurrent;
    private Music music;
    private Stage stage;
    private ButtonActor buttonMenu;
    private ButtonActor buttonReplay;
    private BitmapFont font;
    private Texture background;
    private Texture ground;
    private Texture transparency;
    private Bird bird;
    private Array<Tube> tubes;
    private Vector2 positionGround1;
    private Vector2 positionGround2;
    private Vector2 positionBackground1;
    private Vector2 positionBackground2;

    public PlayState(GameStateManager gsm) {
        super(gsm);
        MenuState.setIsActive(false);
        music = Gdx.audio.newMusic(Gdx.files.internal("data/music/music.mp3"));
        music.setLooping(true);
        music.setVolume(0.5f);
        ScreenViewport sv = new ScreenViewport();
        sv.setCamera(camera);
        stage = new Stage(sv);
        buttonPause = new ButtonActor(new Texture("data/skin/gamepause.png"), camera.position.x, camera.position.y / 5, "");
        buttonMenu = new ButtonActor(new Texture("data/skin/menu.png"), camera.position.x, camera.position.y / 2, "MENU");
        buttonReplay = new ButtonActor(new Texture("data/skin/replay.png"), camera.position.y, (camera.position.y / 2) + 50, "REPLAY");
        Gdx.input.setInputProcessor(stage);
        buttonPause.setTouchable(Touchable.enabled);
        buttonMenu.setTouchable(Touchable.enabled);
        buttonReplay.setTouchable(Touchable.enabled);
        stage.addActor(buttonPause);
        if (MenuState.isPlayMusic()) {
            music.play();
        }
        font = new BitmapFont();
        background = new Texture("data/bg.png");
        ground = new Texture("data/ground1.png");
        transparency = new Texture("data/transperences.png");
        bird = new Bird(50, 300);
        tubes = new Array<Tube>();
        float buffer = 90f;
        // Ground and background pairs start just left of the view, with the second tile one tile
        // width further right, so two tiles cover the screen.
        positionGround1 = new Vector2(camera.position.x - camera.viewportWidth / 2 - buffer, GROUND_Y);
        positionGround2 = new Vector2((camera.position.x - camera.viewportWidth / 2 - buffer) + ground.getWidth(), GROUND_Y);
        positionBackground1 = new Vector2(camera.position.x - camera.viewportWidth / 2 - buffer, 0);
        positionBackground2 = new Vector2((camera.position.x - camera.viewportWidth / 2 - buffer) + background.getWidth(), 0);
        camera.setToOrtho(false, FireBird.WIDTH, FireBird.HEIGHT);
        initFont();
        for (int i = 0; i < TUBE_COUNT; i++) {
            // Tubes start 1000 pixels ahead of the bird and one TUBE_WIDTH plus tubeSpacing apart:
            // with bird x 50 they sit at 1050, 1461, 1872 and 2283.
            tubes.add(new Tube((bird.getPosition().x + 1000) + (tubeSpacing + Tube.TUBE_WIDTH) * i));
        }
    }

    @Override
    protected void handleInput() {
        if (Gdx.input.justTouched()) {
            // A jump needs the bird below the top of the 800 pixel world, no game over yet, and
            // the bird running.
            if (bird.getPosition().y < FireBird.HEIGHT && !isGameOver && Bird.getIsRunning()) {
                bird.jump();
                ++count;
                System.out.println("Count is " + count);
                // Points come per group of jumps: with numberOfTouches 5, the 5th, 10th and later
                // jumps each add a point and may trigger a level change.
                if (count% ComplexityOfLevels.getLevel().getNumberOfTouches() == 0) {
                    ComplexityOfLevels.pointsUp();
                    complexityUp();
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        bird.update(dt);
        updateGround();
        // The camera stays 100 pixels ahead of the bird, so every test against the view's left
        // edge follows the bird.
        camera.position.x = bird.getPosition().x + 100;
        for (int i = 0; i < tubes.size; i++) {
            Tube tube = tubes.get(i);
            // A tube is recycled once its right edge passes the view's left edge and moves four
            // tube slots forward: (101 + 310) * 4 = 1644 pixels with the default sizes, which
            // keeps the set evenly spaced.
            if (camera.position.x - camera.viewportWidth / 2 > tube.getPositionTopTube().x + tube.getTopTube().getWidth()) {
                tube.reposition(tube.getPositionBottomTube().x + ((Tube.TUBE_WIDTH + tubeSpacing) * TUBE_COUNT));
            }
            if (tube.collides(bird.getBoundsBird())) {
                gameover();
            }
        }
        // The crash line is ground height - 80, which is 20 pixels above the ground height - 100
        // floor passed to dieHeight, where the dead bird comes to rest.
        if (bird.getPosition().y <= (ground.getHeight() - GRASS_Y + GROUND_Y + 20)) {
            gameover();
            bird.dieHeight(ground.getHeight() - GRASS_Y + GROUND_Y);
        }
        camera.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        sb.draw(background, positionBackground1.x, positionBackground1.y);
        sb.draw(background, positionBackground2.x, positionBackground2.y);
        sb.draw(bird.getBird(), bird.getPosition().x, bird.getPosition().y);
        for (Tube tube : tubes) {
            sb.draw(tube.getTopTube(), tube.getPositionTopTube().x, tube.getPositionTopTube().y);
            sb.draw(tube.getBottomTube(), tube.getPositionBottomTube().x, tube.getPositionBottomTube().y);
        }
        sb.draw(ground, positionGround1.x, positionGround1.y);
        sb.draw(ground, positionGround2.x, positionGround2.y);
        float x, y;
        if (!bird.getIsDie()) {

            if (Bird.getIsRunning()) {
                // While the round runs, backgrounds drift +1 and ground -1 pixel per frame on top
                // of the camera motion, so the layers appear to move at different speeds.
                positionBackground1.x += 1;
                positionBackground2.x += 1;
                positionGround1.x -= 1;
                positionGround2.x -= 1;
            }
            currentScore = "Score " + ComplexityOfLevels.getCurrentPoints();
            x = camera.position.x;
            // Roughly centres the score: for "Score 3" (7 characters) the integer offsets are 3 *
            // 50 / 2 = 75 and 50 / 7 * 2 = 14, so x is camera x - 89.
            x -= (currentScore.length() / 2) * parameter.size / 2;
            x -= (parameter.size / currentScore.length()) * 2;
            buttonPause.setPlayX(camera.position.x - 24);
            // With camera y 400, the live score sits at 700, near the top of the view; the
            // game-over copy below sits at 500.
            y = (camera.position.y / 2) * 3 + parameter.size * 2;
            font.draw(sb, currentScore, x, y);
        } else {
            sb.draw(transparency, camera.position.x - FireBird.WIDTH / 2, camera.position.y - FireBird.HEIGHT / 2,
                    FireBird.WIDTH, FireBird.HEIGHT);
        }
        if (isGameOver) {
            x = camera.position.x;
            x -= (currentScore.length() / 2) * parameter.size / 2;
            x -= (parameter.size / currentScore.length()) * 2;
            y = (camera.position.y / 2) * 2.5f;
            fontCurrent.draw(sb, currentScore, x, y);
        }
        sb.end();
        if (isGameOver) {
            // The stage is rebuilt on each game-over frame, dropping the pause button and placing
            // replay and menu relative to the current camera.
            stage.clear();
            buttonReplay.update(camera.position.x - 80, (camera.position.y / 2) * 2.5f - 150);
            stage.addActor(buttonReplay);
            buttonMenu.update(camera.position.x - 65, (camera.position.y / 2) * 2.5f - 250);
            stage.addActor(buttonMenu);
        }
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void dispose() {
        buttonMenu.dispose();
        buttonPause.dispose();
        buttonReplay.dispose();
        // A new best score is stored and written out before refresh resets the level data.
        if (ComplexityOfLevels.getCurrentPoints() > ComplexityOfLevels.getMaxPoints()) {
            ComplexityOfLevels.setMaxPoints(ComplexityOfLevels.getCurrentPoints());
            ComplexityOfLevels.writeIntoFile();
        }
        ComplexityOfLevels.refresh();
        stage.clear();
        stage.dispose();
        // These statics outlive the state, so the next round starts from fixed tube spacing, gap,
        // height range and bird speed.
        tubeSpacing = 310;
        Tube.setBorderOfVisibility(240);
        Tube.setRangeOfDeviation(140);
        bird.setMovement(150);
        bird.dispose();
        background.dispose();
        ground.dispose();
        music.dispose();
        font.dispose();
        fontCurrent.dispose();
        transparency.dispose();
        for (Tube tube : tubes) {
            tube.dispose();
        }
        System.out.println("Dispose play state");
    }

    private void updateGround() {
        // When a tile's right edge passes the view's left edge, it jumps two tile widths forward,
        // past its partner, so the pair keeps covering the screen.
        if (camera.position.x - camera.viewportWidth / 2 > positionGround1.x + ground.getWidth())
            positionGround1.add(ground.getWidth() * 2, 0);
        if (camera.position.x - camera.viewportWidth / 2 > positionGround2.x + ground.getWidth())
            positionGround2.add(ground.getWidth() * 2, 0);
        if (camera.position.x - camera.viewportWidth / 2 > positionBackground1.x + background.getWidth())
            positionBackground1.add(background.getWidth() * 2, 0);
        if (camera.position.x - camera.viewportWidth / 2 > positionBackground2.x + background.getWidth())
            positionBackground2.add(background.getWidth() * 2, 0);
    }

    private void complexityUp() {
        // Runs only while the level's check flag is unset, and the flag is set after levelUp.
        // Tubes and bird are flagged to read ComplexityOfLevels.getLevel() again on their next
        // reposition or update.
        if (ComplexityOfLevels.getCurrentPoints() > ComplexityOfLevels.getLevel().getLevelUpPoints() && !ComplexityOfLevels.getLevel().getIsCheck()) {
            System.out.println("LEVEL UP : " + ComplexityOfLevels.getCurrentLevel());
            for (int j = 0; j < tubes.size; j++) {
                tubes.get(j).setChangeTexture(true);
            }
            bird.setChangeBird(true);
            ComplexityOfLevels.levelUp();
            ComplexityOfLevels.getLevel().setIsCheck(true);
            ComplexityOfLevels.newLevel();
        }
    }

    private void initFont() {
        generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 50;
        // The same parameter yields two fonts: the first, with alpha 0.3, for the live score and
        // the second, fully opaque, for the game-over score. The generator is released after both
        // are made.
        parameter.color = Color.valueOf("#FFFF00");
        parameter.color.a = 0.3f;
        font = generator.generateFont(parameter);
        parameter.color.a = 1f;
        fontCurrent = generator.generateFont(parameter);
        generator.dispose();
    }

    private void gameover() {
        // isGameOver makes this run once, even when a tube and the ground are hit in the same
        // update.
        if (!isGameOver) {
            System.out.println("game over  = " + MenuState.isPlayMusic());
            bird.setMovement(0);
            bird.setIsDie(true);
            isGameOver = true;
        }
    }

    public static void replaceGameplay() {
        try {
            // buttonPause is static and null until a PlayState has been built; in that case the
            // exception is caught and printed.
            buttonPause.replaceGameplay();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    public static void unreplaceGameplay() {
        buttonPause.unreplaceGameplay();
    }
}
