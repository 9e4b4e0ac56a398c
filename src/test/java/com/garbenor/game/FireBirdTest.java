/*
 * Drives FireBird frame by frame without a window: startHeadless installs graphics, input and GL
 * replacements once for the class, startGame builds a fresh game before each test, and leave
 * disposes the top state afterwards. Frames advance only through frame(), which renders once and
 * then clears the touch flag, so a tap counts for exactly one frame. Buttons are found and clicked
 * through the Stage that the current state set as input processor, indexed by actor order, and
 * private fields are read by reflection. Static state in GameStateManager, MenuState and
 * ComplexityOfLevels carries over from one game state to the next, and several tests rely on that.
 */
package com.garbenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongMap;
import com.garbenor.game.animation.Animation;
import com.garbenor.game.base.ButtonActor;
import com.garbenor.game.base.ComplexityOfLevels;
import com.garbenor.game.base.Level;
import com.garbenor.game.sprites.Bird;
import com.garbenor.game.sprites.Tube;
import com.garbenor.game.states.GameStateManager;
import com.garbenor.game.states.MenuState;
import com.garbenor.game.states.PlayState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Plays FireBird headless: a GL stand-in that compiles every shader, a 480x800 screen at a set
 * frame time, taps through justTouched and clicks through the state's Stage.
 */
public class FireBirdTest {

    /**
     * Returned by getDeltaTime, so a test sets the frame time by assigning this.
     */
    private static float delta;
    /**
     * Returned by justTouched; frame() clears it after each render.
     */
    private static boolean touched;
    private FireBird game;

    @BeforeClass
    public static void startHeadless() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering on its own, so render runs only
        // when the test calls it.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() { }, config);
        // Assigned after the HeadlessApplication is built, because the constructor installs its
        // own Gdx.graphics and Gdx.input.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 800; }
            @Override public float getDeltaTime() { return delta; }
        };
        // MockInput keeps no processor by itself; storing it lets stage() find the Stage each
        // state installs.
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
            @Override public boolean justTouched() { return touched; }
        };
        // Shader and program status queries get 1 only for compile and link status, so shaders
        // report success. Create calls return handle 1, every other int 0, booleans false and
        // everything else null.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                    }
                    if (method.getReturnType() == int.class) {
                        return name.equals("glCreateShader") || name.equals("glCreateProgram") || name.equals("glGenTexture") ? 1 : 0;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Before
    public void startGame() {
        delta = 1 / 60f;
        game = new FireBird();
        // One frame after create draws the first state, so its Stage is ready for the first click.
        game.create();
        frame();
    }

    @After
    public void leave() {
        // Frees the textures of the last state before the next test builds a new game.
        GameStateManager.peek().dispose();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            // A Class owner reads a static field; get ignores the owner argument for statics.
            Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    private static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    private static ButtonActor button(int index) {
        return (ButtonActor) stage().getActors().get(index);
    }

    private static String image(int index) {
        // Only works for textures loaded from a file, whose data is FileTextureData.
        Texture texture = field(button(index), "texture");
        return ((FileTextureData) texture.getTextureData()).getFileHandle().name();
    }

    private static String text(int index) {
        return field(button(index), "text");
    }

    private static void click(int index) {
        ButtonActor button = button(index);
        // Targets the button's centre, converted from stage to screen coordinates. touchDown must
        // report the event handled, and no touchUp is sent.
        Vector2 at = stage().stageToScreenCoordinates(new Vector2(button.getX() + button.getWidth() / 2,
                button.getY() + button.getHeight() / 2));
        assertTrue(stage().touchDown((int) at.x, (int) at.y, 0, 0));
    }

    private void frame() {
        game.render();
        touched = false;
    }

    private void tap() {
        touched = true;
        frame();
    }

    private Bird play() {
        // Index 1 is PLAY; the following frame lets the new play state take over before its bird
        // is read.
        click(1);
        frame();
        return field(GameStateManager.peek(), "bird");
    }

    private void untilGameOver() {
        // Stops once the stage holds more than the lone pause button, or after 600 frames, about
        // ten seconds at 1/60 s.
        for (int i = 0; i < 600 && stage().getActors().size == 1; i++) {
            frame();
        }
        assertEquals("REPLAY", text(0));
        assertEquals("MENU", text(1));
    }

    @Test
    public void menuShowsPlayScoreAndVolume() {
        assertTrue(GameStateManager.peek() instanceof MenuState);
        assertEquals(3, stage().getActors().size);
        assertEquals("SCORE", text(0));
        assertEquals("PLAY", text(1));
        assertEquals("volume_on.png", image(2));
        Object library = field(field(ButtonActor.class, "generator"), "library");
        // The shared font generator's library holds no fontData entries once the menu is built.
        assertEquals(0, ((LongMap<?>) field(library, "fontData")).size);
    }

    @Test
    public void scoreShowsBestScoreThenItsLabel() {
        click(0);
        assertEquals("" + ComplexityOfLevels.getMaxPoints(), text(0));
        // A second click switches the button from the best score back to its label.
        click(0);
        assertEquals("SCORE", text(0));
    }

    @Test
    public void volumeTurnsSoundOffUntilClickedAgain() {
        click(2);
        assertFalse(MenuState.isPlayMusic());
        assertEquals("volume_off.png", image(2));
        play();
        untilGameOver();
        // The volume setting is static in MenuState, so the menu reached after a round still shows
        // it off.
        click(1);
        assertEquals("volume_off.png", image(2));
        click(2);
        assertTrue(MenuState.isPlayMusic());
    }

    @Test
    public void roundCountsTapsRecyclesTubesAndEndsOnTheGround() {
        Bird bird = play();
        Tube first = ((Array<Tube>) field(GameStateManager.peek(), "tubes")).first();
        float firstX = first.getPositionTopTube().x;
        int taps = 0;
        // Flies until the first tube moves away from its start x, tapping whenever the bird is
        // below 40 px above the gap's bottom edge.
        for (int i = 0; i < 1000 && first.getPositionTopTube().x == firstX; i++) {
            float gapBottom = first.getPositionBottomTube().y + first.getBottomTube().getHeight();
            if (bird.getPosition().y < gapBottom + 40) {
                tap();
                taps++;
            } else {
                frame();
            }
        }
        assertFalse(bird.getIsDie());
        // A changed x beyond one tube width to the right means the tube was recycled ahead, not
        // merely scrolled.
        assertTrue(first.getPositionTopTube().x > firstX + Tube.TUBE_WIDTH);
        // Each tap scores one point, so the shown score equals the tap count.
        assertEquals("Score " + taps, field(GameStateManager.peek(), "currentScore"));
        untilGameOver();
        // After the round the bird has fallen to within 40 px of the grass.
        assertTrue(bird.getPosition().y < PlayState.GRASS_Y + 40);
    }

    @Test
    public void hittingATubeEndsTheRound() {
        Bird bird = play();
        Tube first = ((Array<Tube>) field(GameStateManager.peek(), "tubes")).first();
        // Tapping every frame makes the bird climb into the top tube before it can pass it.
        while (!bird.getIsDie() && bird.getPosition().x < first.getPositionTopTube().x + Tube.TUBE_WIDTH) {
            tap();
        }
        assertTrue(bird.getIsDie());
        assertTrue(bird.getPosition().y > 700);
    }

    @Test
    public void replayStartsFromZeroAndMenuGoesBack() {
        play();
        tap();
        tap();
        untilGameOver();
        PlayState round = (PlayState) GameStateManager.peek();
        Level level = ComplexityOfLevels.getLevel();
        BitmapFont font = field(button(0), "font");
        // Index 0 is REPLAY after game over.
        click(0);
        assertNotSame(round, GameStateManager.peek());
        // GL handles come back as 1 and read 0 after dispose, so 0 here means the old level's tube
        // texture and the button font were disposed.
        assertEquals(0, level.getTopTube().getTextureObjectHandle());
        assertEquals(0, font.getRegion().getTexture().getTextureObjectHandle());
        assertEquals(0, ComplexityOfLevels.getCurrentPoints());
        assertEquals(1, stage().getActors().size);
        untilGameOver();
        click(1);
        assertTrue(GameStateManager.peek() instanceof MenuState);
    }

    @Test
    public void levelsRiseWithPointsUpToFive() {
        // A tiny frame time keeps the bird almost still, so tapping every frame keeps it alive
        // while points pile up.
        delta = 0.0001f;
        play();
        for (int level = 1; level <= 5; level++) {
            for (int i = 0; i < 1000 && ComplexityOfLevels.getCurrentLevel() < level; i++) {
                tap();
            }
            // Reaching level n takes 50n+1 points; for level 2 that is 101 points, 6 touches, a
            // 200 px gap and speed 210.
            assertEquals(50 * level + 1, ComplexityOfLevels.getCurrentPoints());
            assertEquals(3 * level, ComplexityOfLevels.getLevel().getNumberOfTouches());
            assertEquals(240 - 20 * level, ComplexityOfLevels.getLevel().getDistanceBetweenTubeY());
            assertEquals(150 + 30 * level, ComplexityOfLevels.getLevel().getSpeedBird());
        }
        for (int i = 0; i < 800; i++) {
            tap();
        }
        assertTrue(ComplexityOfLevels.getCurrentPoints() > 301);
        // After 800 more taps the points pass 301, but touches stay at 15, the level 5 value, so
        // levels stop at five.
        assertEquals(15, ComplexityOfLevels.getLevel().getNumberOfTouches());
    }

    @Test
    public void pauseButtonStopsTheBirdUntilClickedAgain() {
        Bird bird = play();
        // Index 0 during a round is the pause button; while paused, a frame leaves the bird where
        // it was.
        click(0);
        Vector3 stopped = bird.getPosition().cpy();
        frame();
        assertEquals(stopped, bird.getPosition());
        assertEquals("gameplay.png", image(0));
        click(0);
        frame();
        assertTrue(bird.getPosition().x > stopped.x);
        assertEquals("gamepause.png", image(0));
    }

    @Test
    public void bestScoreIsStoredAndShown() {
        ComplexityOfLevels.setMaxPoints(1);
        play();
        tap();
        tap();
        untilGameOver();
        click(1);
        // Reads the preferences file afresh, so the best score must have been flushed to disk when
        // the round ended.
        assertEquals(2, new HeadlessPreferences("com.garbenor.game.settings", ".prefs/").getInteger("maxPoints"));
        click(0);
        assertEquals("2", text(0));
    }

    @Test
    public void appPauseStopsTheRound() {
        Bird bird = play();
        game.pause();
        // Pausing and resuming the app leaves the round paused, with the play icon showing.
        game.resume();
        Vector3 stopped = bird.getPosition().cpy();
        frame();
        assertEquals(stopped, bird.getPosition());
        assertEquals("gameplay.png", image(0));
    }

    @Test
    public void animationPlaysFramesInTurnAndLoops() {
        // A 60 px strip in 6 frames gives 10 px frames over a 1.2 s cycle. At 0.25 s the index is
        // 0.25/1.2*6 = 1.25, so frame 1 at x 10. At 0.5 s it is frame 2 at x 20. At 1.25 s the
        // time wraps to 0.05 s, giving index 0.25 and frame 0.
        Animation animation = new Animation(new TextureRegion(new Texture(new Pixmap(60, 10, Pixmap.Format.RGBA8888))), 6, 1.2f);
        assertEquals(0, animation.getFrame().getRegionX());
        assertEquals(10, animation.getFrame().getRegionWidth());
        animation.update(0.25f);
        assertEquals(10, animation.getFrame().getRegionX());
        animation.update(0.25f);
        assertEquals(20, animation.getFrame().getRegionX());
        animation.update(0.75f);
        assertEquals(0, animation.getFrame().getRegionX());
    }
}
