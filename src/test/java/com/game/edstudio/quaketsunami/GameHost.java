/*
 * Base class for the game tests. launch builds Start through its lifecycle under Robolectric and
 * then makes the surface calls a GL thread would make; the other helpers drive frames, touches and
 * keys. The GL10 proxy hands out texture names and records which ones are bound, so drawn can tell
 * whether a sprite appeared in the last frame. Tests call launch first, since every other helper
 * needs the renderer and view it sets.
 */
package com.game.edstudio.quaketsunami;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Plays the host's part: Robolectric creates Start as Android would, and this class plays the GL
 * thread's part with a GL10 stand-in, touches the view at GL positions and presses keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameHost {
    ActivityController<Start> controller;
    Start start;
    GameRenderer game;
    VortexView view;
    int textures;
    /** The textures bound in the last frame, one per sprite drawn. */
    final Set<Integer> bound = new HashSet<>();
    /**
     * glGenTextures writes 1, 2, 3 and so on into the caller's array; int-returning calls give 0
     * and all other calls give null.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                if (method.getName().equals("glGenTextures")) {
                    ((int[]) args[1])[(Integer) args[2]] = ++textures;
                } else if (method.getName().equals("glBindTexture")) {
                    bound.add((Integer) args[1]);
                }
                return method.getReturnType() == int.class ? 0 : null;
            });

    @Before
    public void soundOnAtFirst() {
        // soundOn is static and outlives a test, so each test starts with the sound on.
        GameState.soundOn = true;
    }

    @After
    public void destroy() {
        if (controller != null) {
            // controller is null when a test has already destroyed the activity itself.
            controller.destroy();
        }
    }

    void launch() {
        controller = Robolectric.buildActivity(Start.class).setup();
        start = controller.get();
        game = start.renderer;
        view = start.findViewById(R.id.vortexview);
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, GameState.screenWidth, GameState.screenHeight);
    }

    /** Draws n frames without the renderer's 50 ms pacing. */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            bound.clear();
            // Zeroing lastFrameTime makes each call draw a frame at once.
            game.lastFrameTime = 0;
            game.onDrawFrame(gl);
        }
    }

    /** Draws frames while the screen stays in state, at most limit of them. */
    void framesWhile(int state, int limit) {
        for (int i = 0; i < limit && GameState.state == state; i++) {
            frames(1);
        }
    }

    /** Runs into the first gear and on to game over. */
    void crash() {
        // State 1 is the run, 6 the crash and 2 game over; the limit of 200 frames per phase keeps
        // a missed hit from looping forever.
        framesWhile(1, 200);
        framesWhile(6, 200);
        assertEquals(2, GameState.state);
    }

    float ground() {
        // The runner's centre when it stands on the bridge: the screen bottom at -1, plus the
        // bridge, plus half the runner.
        return -1 + game.bridgeSprite.height() + game.runnerSprites[0].height() / 2;
    }

    static String scoreFile() {
        return GameState.readFile(RuntimeEnvironment.getApplication(), "score.dat");
    }

    boolean drawn(Sprite sprite) {
        return sprite.texture != null && bound.contains(sprite.texture[0]);
    }

    void touch(int action, float glX, float glY) {
        long t = SystemClock.uptimeMillis();
        // Inverse of the GL mapping, with y flipped: on 800 by 480, glX 0.5 gives pixel x 600 and
        // glY 0.5 gives pixel y 120.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
                (glX / 2 + 0.5f) * GameState.screenWidth, (0.5f - glY / 2) * GameState.screenHeight, 0));
    }

    void tap(float glX, float glY) {
        touch(MotionEvent.ACTION_DOWN, glX, glY);
        touch(MotionEvent.ACTION_UP, glX, glY);
    }

    /** Menu Play, then a tap on the get-ready screen. */
    void startRun() {
        tap(0.1f, -0.66f);
        tap(0f, 0f);
    }

    void back() {
        start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        start.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    boolean played(int sound) {
        return shadowOf(GameState.soundPool).wasResourcePlayed(sound);
    }
}
