/*
 * Drives the whole app through its user paths. Each test launches Start, taps GL positions and
 * draws frames through GameHost, then checks GameState, the renderer's fields, the textures bound
 * and the ad counters. Button positions recur: Play at (0.1, -0.66), pause at (0.85, 0.85), the
 * left and right dialog buttons at (-0.15, 0) and (0.15, 0), and back at (0.888, -0.83).
 */
package com.game.edstudio.quaketsunami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** One test for each job in JOBS.md, run from Start as the README starts it. */
public class JobsTest extends GameHost {

    @Test
    public void launchShowsTheMenuWithTheBestScoreAndLoadsTheAds() throws Exception {
        launch();
        frames(1);
        assertEquals(0, GameState.state);
        // With no score.dat, readFile gives "0", so the best score starts at 0.
        assertEquals(0, game.bestScore);
        for (Sprite s : new Sprite[] {game.splashSprite, game.continueSprite, game.highScoreSprite, game.aboutUsSprite,
                game.optionsSprite, game.exitSprite, game.soundOnSprite, game.privacyPolicy0Sprite}) {
            assertTrue(drawn(s));
        }
        assertSame(start.findViewById(R.id.addgame), start.bannerAd.getParent());
        assertEquals(1, start.interstitialAd.loads);
        // The timer's first reload comes at once, the next ones every 10 s.
        for (int i = 0; i < 100 && start.bannerAd.loads < 2; i++) {
            // Waits at most about 2 s, idling the main looper each time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, start.bannerAd.loads);
        controller.destroy();

        GameState.writeFile(RuntimeEnvironment.getApplication(), "score.dat", "321");
        launch();
        assertEquals(321, game.bestScore);
    }

    @Test
    public void playAndTheGetReadyTapStartARun() {
        launch();
        tap(0.1f, -0.66f);
        assertEquals(7, GameState.state);
        frames(1);
        assertTrue(drawn(game.helpBgSprite));
        // Any tap on the get-ready screen starts the run, here one away from the Play position.
        tap(0.3f, 0.3f);
        assertEquals(1, GameState.state);
        // The first gear starts at x 2, beyond the right edge at 1.
        assertEquals(2f, game.gears[0].x, 0f);
        float bird = game.bird.x;
        frames(20);
        // The score grows by one per frame, so it is 20 after 20 frames, while the air sprites
        // move 0.2 to the left.
        assertEquals(20, game.score);
        assertEquals(ground(), game.camera.y, 1e-6f);
        assertTrue(GameState.scrollSpeed < -0.04f);
        assertEquals(2f - 0.2f, game.scene.airX0, 1e-4f);
        assertTrue(game.bird.x < bird);
        assertTrue(drawn(game.bgSprite) && drawn(game.bridgeSprite) && drawn(game.pauseSprites[0]));
        // After 400 frames the air sprites reach -2 and the alerts blink.
        game.frameCount = 400;
        // At about 0.01 per frame, one more frame takes the air sprites from -1.995 past -2.
        game.scene.airX0 = -1.995f;
        frames(1);
        assertTrue(game.alertPhase);
        boolean alert = false;
        for (Sprite s : game.alertSprites) {
            alert |= drawn(s);
        }
        assertTrue(alert);
    }

    @Test
    public void leftTapJumpsRightHoldSlidesAndRightOrASecondFingerInTheAirGivesMode3() {
        launch();
        startRun();
        frames(8);
        // A tap on the left half of the screen jumps.
        tap(-0.5f, 0f);
        assertEquals(1, game.camera.mode);
        assertTrue(played(R.raw.jump));
        frames(1);
        assertTrue(drawn(game.runnerJumpSprite));
        assertTrue(game.camera.y > ground());
        // The one frame plus 15 more brings the runner back to the ground in mode 0.
        frames(15);
        assertEquals(0, game.camera.mode);
        assertEquals(ground(), game.camera.y, 1e-6f);

        // Holding the right half slides (mode 2, drawn with spiderSprite) until the finger lifts.
        touch(MotionEvent.ACTION_DOWN, 0.5f, 0f);
        frames(3);
        assertEquals(2, game.camera.mode);
        assertTrue(drawn(game.spiderSprite));
        touch(MotionEvent.ACTION_UP, 0.5f, 0f);
        assertEquals(0, game.camera.mode);

        // A right tap while still in the air gives mode 3 instead of a slide.
        tap(-0.5f, 0f);
        tap(0.5f, 0f);
        assertEquals(3, game.camera.mode);
        frames(16);
        assertEquals(0, game.camera.mode);
        tap(-0.5f, 0f);
        // A second finger on the right during a jump also gives mode 3.
        touch(MotionEvent.ACTION_POINTER_2_DOWN, 0.5f, 0f);
        assertEquals(3, game.camera.mode);
    }

    @Test
    public void aGearHitCrashesAndEndsTheGameSavingANewBest() {
        // A best score of 5 is beaten after 6 frames, so the new-score sprite shows.
        GameState.writeFile(RuntimeEnvironment.getApplication(), "score.dat", "5");
        launch();
        startRun();
        frames(6);
        assertTrue(drawn(game.newScoreSprite));
        // Runs until the first gear hits and state 6 begins; the crash sound and the fail sprite
        // come on the next frame.
        framesWhile(1, 200);
        assertEquals(6, GameState.state);
        frames(1);
        assertTrue(played(R.raw.crash));
        assertTrue(drawn(game.failSprite));
        framesWhile(6, 200);
        assertEquals(2, GameState.state);
        // Game over saves the beaten best, releases the sounds and shows the interstitial once.
        assertEquals(String.valueOf(game.score), scoreFile());
        assertEquals(game.score, game.bestScore);
        assertNull(GameState.soundPool);
        frames(5);
        assertTrue(drawn(game.gameOverSprite));
        assertEquals(1, start.interstitialAd.shows);
    }

    @Test
    public void gameOverReplaysOrGoesHome() {
        launch();
        startRun();
        crash();
        // The left button replays from a score of 0 with fresh sounds; the right button returns to
        // the menu.
        tap(-0.15f, 0f);
        assertEquals(1, GameState.state);
        assertEquals(0, game.score);
        assertNotNull(GameState.soundPool);
        crash();
        tap(0.15f, 0f);
        assertEquals(0, GameState.state);
    }

    @Test
    public void pauseAndResumeByButtonAndBack() {
        launch();
        startRun();
        frames(5);
        tap(0.85f, 0.85f);
        assertEquals(5, GameState.state);
        assertTrue(played(R.raw.click));
        // While paused, frames still draw but the score stays at 5.
        frames(3);
        assertEquals(5, game.score);
        assertTrue(drawn(game.gamePausedSprite));
        tap(-0.15f, 0f);
        assertEquals(1, GameState.state);
        // The back key toggles between running and paused; one running frame then lifts the score
        // to 6.
        back();
        assertEquals(5, GameState.state);
        back();
        assertEquals(1, GameState.state);
        frames(1);
        assertEquals(6, game.score);
        back();
        tap(0.15f, 0f);
        assertEquals(0, GameState.state);
    }

    @Test
    public void highScoreScreenSavesAndDrawsTheBest() {
        launch();
        startRun();
        frames(47);
        tap(0.85f, 0.85f);
        // Pausing and going home after 47 frames, then opening the best-score screen at (0.5,
        // -0.66), saves 47 and draws the digits 4 and 7 but not 0.
        tap(0.15f, 0f);
        tap(0.5f, -0.66f);
        assertEquals(3, GameState.state);
        assertEquals("47", scoreFile());
        frames(1);
        assertTrue(drawn(game.numberedSprites[4]) && drawn(game.numberedSprites[7]));
        assertFalse(drawn(game.numberedSprites[0]));
        tap(0.888f, -0.83f);
        assertEquals(0, GameState.state);
        tap(0.5f, -0.66f);
        back();
        assertEquals(0, GameState.state);
    }

    @Test
    public void aboutAndHelpScreensReturnToTheMenu() {
        launch();
        // About sits at (0.3, -0.66) and help at (0.7, -0.66); both are left by the back button or
        // the back key.
        tap(0.3f, -0.66f);
        assertEquals(9, GameState.state);
        frames(1);
        assertTrue(drawn(game.aboutUsBgSprite) && drawn(game.backSprite));
        tap(0.888f, -0.83f);
        assertEquals(0, GameState.state);
        tap(0.7f, -0.66f);
        assertEquals(4, GameState.state);
        frames(1);
        assertTrue(drawn(game.helpBgSprite) && drawn(game.backSprite));
        back();
        assertEquals(0, GameState.state);
        tap(0.7f, -0.66f);
        tap(0.888f, -0.83f);
        assertEquals(0, GameState.state);
    }

    @Test
    public void bannerShowsOnAboutHelpBestAndGetReadyOnly() {
        launch();
        // Each pair holds a state and the banner visibility expected after one frame in that
        // state.
        int[][] screens = {{0, View.INVISIBLE}, {9, View.VISIBLE}, {0, View.INVISIBLE}, {4, View.VISIBLE},
                {3, View.VISIBLE}, {7, View.VISIBLE}, {1, View.INVISIBLE}, {5, View.INVISIBLE}, {2, View.INVISIBLE}};
        for (int[] screen : screens) {
            GameState.state = screen[0];
            frames(1);
            // Idling lets work queued on the main looper, such as a visibility change, run before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("state " + screen[0], screen[1], start.bannerAd.getVisibility());
        }
    }

    @Test
    public void soundIconFlipsTheSoundAndSilencesTheGame() {
        launch();
        // The top-left icon at (-0.8, 0.8) flips GameState.soundOn.
        tap(-0.8f, 0.8f);
        assertFalse(GameState.soundOn);
        frames(1);
        assertTrue(drawn(game.soundOffSprite) && drawn(game.soundOffDeSprite));
        assertFalse(drawn(game.soundOnSprite));
        startRun();
        // Fires the pool's load listener for the music; with the sound off, play returns 0, so
        // neither the music nor the jump is recorded.
        shadowOf(GameState.soundPool).notifyResourceLoaded(R.raw.music, true);
        tap(-0.5f, 0f);
        assertEquals(1, game.camera.mode);
        assertFalse(played(R.raw.jump) || played(R.raw.music));
        // Back pauses, the right button goes home, and the sound is switched on before the next
        // run.
        back();
        tap(0.15f, 0f);
        tap(-0.8f, 0.8f);
        assertTrue(GameState.soundOn);
        startRun();
        shadowOf(GameState.soundPool).notifyResourceLoaded(R.raw.music, true);
        assertTrue(played(R.raw.music));
    }

    @Test
    public void privacyIconOpensThePolicy() {
        launch();
        // The icon at (-0.8, -0.66) starts an ACTION_VIEW intent for the policy page.
        tap(-0.8f, -0.66f);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://games.example/privacypolicy.html", intent.getDataString());
    }

    @Test
    public void exitSavesTheBestAndAsksFirst() {
        launch();
        startRun();
        frames(12);
        tap(0.85f, 0.85f);
        tap(0.15f, 0f);
        // Exit at (0.9, -0.66) saves the best score before asking.
        tap(0.9f, -0.66f);
        assertEquals("12", scoreFile());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getTitle().toString());
        // The negative button keeps the activity; back on the menu asks again, and the positive
        // button finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());
        back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void leavingPausesTheRunAndDestroyReleasesTheSounds() {
        launch();
        startRun();
        frames(3);
        // Pausing the activity mid-run moves the game to its paused state 5.
        controller.pause();
        assertEquals(5, GameState.state);
        controller.stop().destroy();
        // Set to null so that destroy in @After does not run a second time.
        controller = null;
        assertNull(GameState.soundPool);
        // The banner's reload timer ends with the activity.
        assertThrows(IllegalStateException.class, () -> start.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }
}
