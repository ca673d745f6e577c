/*
 * Checks the helpers and rules the jobs depend on: the screen-to-GL mapping, the box overlap test,
 * which gear kinds a jump or a slide avoids, and keeping a higher stored best score.
 */
package com.game.edstudio.quaketsunami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on, where a fault would hide. */
public class RulesTest extends GameHost {

    @Test
    public void screenEdgesMapToGlEdgesAndTouchingBoxesOverlap() {
        // Both axes map pixels onto -1..1, with y flipped so that the top row is 1.
        GameState.screenWidth = 800;
        GameState.screenHeight = 480;
        assertEquals(-1f, GameRenderer2.screenToGlX(0), 0f);
        assertEquals(1f, GameRenderer2.screenToGlX(800), 0f);
        assertEquals(1f, GameRenderer2.screenToGlY(0), 0f);
        assertEquals(-1f, GameRenderer2.screenToGlY(480), 0f);
        // Touching boxes count as overlapping; moving one value 0.01 past touching makes them
        // miss.
        assertTrue(GameRenderer2.overlaps(0f, 0f, 0.25f, 0.5f, -0.5f, 0.75f, 0.25f));
        assertFalse(GameRenderer2.overlaps(0f, 0f, 0.25f, 0.5f, 0.5f, 0.76f, 0.25f));
        assertFalse(GameRenderer2.overlaps(0f, 0f, 0.25f, 0.5f, -0.51f, 0f, 0.25f));
    }

    /** Puts a gear of kind on the runner, the others far ahead, and draws one frame. */
    private boolean hitBy(int kind) {
        // Parks every gear at x 5 or beyond, so only gear 0, set at the runner's x, can hit.
        for (int i = 0; i < game.gears.length; i++) {
            game.gears[i].x = 5 + i;
        }
        game.gears[0].x = game.camera.x;
        game.gears[0].kind = kind;
        frames(1);
        return GameState.state == 6;
    }

    @Test
    public void everyGearKindHitsARunnerButAJumpClearsLowGearsAndASlidePassesUnderKind1() {
        launch();
        for (int kind = 0; kind < 3; kind++) {
            GameState.state = 0;
            startRun();
            frames(8);
            assertTrue("kind " + kind, hitBy(kind));
        }
        GameState.state = 0;
        startRun();
        frames(8);
        tap(-0.5f, 0f);
        // Four frames into a jump, the runner clears kinds 0 and 2.
        frames(4);
        assertFalse(hitBy(0));
        assertFalse(hitBy(2));
        // 16 more frames land the jump; a held slide then lowers the runner's centre to the slide
        // sprite's height, so kind 1 passes and kind 0 still hits.
        frames(16);
        touch(MotionEvent.ACTION_DOWN, 0.5f, 0f);
        frames(5);
        assertEquals(-1 + game.bridgeSprite.height() + game.spiderSprite.height() / 2, game.camera.y, 1e-6f);
        assertFalse(hitBy(1));
        assertTrue(hitBy(0));
    }

    @Test
    public void theBestScoreIsKeptWhenARunDoesNotBeatIt() {
        // A stored 100000 is out of reach, so no new-score sprite shows and the file still holds
        // 100000 after the crash.
        GameState.writeFile(RuntimeEnvironment.getApplication(), "score.dat", "100000");
        launch();
        startRun();
        frames(6);
        assertFalse(drawn(game.newScoreSprite));
        crash();
        assertEquals("100000", scoreFile());
        assertEquals(100000, game.bestScore);
    }
}
