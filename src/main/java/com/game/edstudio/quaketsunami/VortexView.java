/*
 * Routes touch input for the GL surface according to the shared GameState.state. On button screens
 * each event first clears scene.game.selectedButton, hit-tests the touch, converted to GL
 * coordinates by GameRenderer2.screenToGlX/Y, against sprite rectangles with
 * GameRenderer2.overlaps, and acts on the stored button only on ACTION_UP. During play (state 1)
 * it instead changes scene.game.camera.mode for jumps and right-half presses. The renderer field
 * must be set, as Start.onCreate does, before the first touch, and the constructor needs a Start
 * as its context.
 */
package com.game.edstudio.quaketsunami;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends GLSurfaceView {

    public GameRenderer renderer;
    public Start activity = null;
    public VortexView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cast throws ClassCastException if the view is inflated with any context that is not
        // a Start.
        activity = (Start)context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(getClass().getName(), "************************************onKeyDown************************************");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(getClass().getName(), "************************************onKeyUp************************************");
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        Log.d(getClass().getName(), "************************************onPause************************************");
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch returns true, so this view consumes each touch and the gesture's later
        // events keep arriving here.
        GameRenderer2 scene = renderer.scene;
        switch (GameState.state) {
            case 0:
                // main menu: find the touched button
                scene.game.selectedButton = 0;
                // Each test passes the button centre in GL units, half the sprite's width and
                // height, the converted touch point and 0.05; the five bottom buttons sit at y
                // -0.66 from x 0.1 to 0.9 in steps of 0.2.
                if (GameRenderer2.overlaps(0.1f, -0.66f, scene.game.continueSprite.width() / 2.0f, scene.game.continueSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 1;
                }
                if (GameRenderer2.overlaps(0.3f, -0.66f, scene.game.highScoreSprite.width() / 2.0f, scene.game.highScoreSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 2;
                }
                if (GameRenderer2.overlaps(0.5f, -0.66f, scene.game.aboutUsSprite.width() / 2.0f, scene.game.aboutUsSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 3;
                }
                if (GameRenderer2.overlaps(0.7f, -0.66f, scene.game.optionsSprite.width() / 2.0f, scene.game.optionsSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 4;
                }
                if (GameRenderer2.overlaps(0.9f, -0.66f, scene.game.exitSprite.width() / 2.0f, scene.game.exitSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 5;
                }
                // The tests run in order and each match overwrites selectedButton, so where
                // rectangles overlap the later button wins; a touch on none leaves 0 and does
                // nothing on release.
                if (GameRenderer2.overlaps(-0.8f, 0.8f, scene.game.soundOnSprite.width() / 2.0f, scene.game.soundOnSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 6;
                }
                if (GameRenderer2.overlaps(-0.8f, -0.66f, scene.game.privacyPolicy0Sprite.width() / 2.0f, scene.game.privacyPolicy0Sprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 7;
                }
                // Down and move events only update the highlighted button; the action runs when
                // the finger lifts over it, judged by the last position, so sliding off before
                // lifting cancels.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    switch (scene.game.selectedButton) {
                        case 1:
                            GameState.state = 7;
                            break;
                        case 2:
                            GameState.state = 9;
                            break;
                        case 3:
                            // The best score is saved before leaving; with bestScore 40 and score
                            // 55, bestScore becomes 55 and score.dat gets the text "55".
                            if (scene.game.bestScore < scene.game.score) {
                                scene.game.bestScore = scene.game.score;
                                GameState.writeFile(scene.game.context, "score.dat", "" + scene.game.score);
                            }
                            GameState.state = 3;
                            break;
                        case 4:
                            GameState.state = 4;
                            break;
                        case 5:
                            if (scene.game.bestScore < scene.game.score) {
                                scene.game.bestScore = scene.game.score;
                                GameState.writeFile(scene.game.context, "score.dat", "" + scene.game.score);
                            }
                            scene.game.startActivity.showExitDialog();
                            break;
                        case 6:
                            // XOR with true flips the flag: on becomes off and off becomes on.
                            GameState.soundOn ^= true;
                            break;
                        case 7:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://games.example/privacypolicy.html"));
                            scene.game.context.startActivity(intent);
                            break;
                    }
                    // Cleared after release so the next gesture starts with no button chosen.
                    scene.game.selectedButton = 0;
                }
                return true;
            case 1:
                // The top-right menu sprite pauses the game and returns early, so the same tap
                // never also counts as a jump or right-half press.
                if (GameRenderer2.overlaps(0.85f, 0.85f, scene.game.menuSprite.width() / 2.0f, scene.game.menuSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    GameState.state = 5;
                    GameState.pause();
                    GameState.pauseButtonPressed();
                    return true;


                }
                // getAction keeps the pointer index bits, so a second finger's down arrives as
                // ACTION_POINTER_2_DOWN rather than ACTION_DOWN; move events fall through
                // untouched.
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (GameState.state == 2) {
                            GameState.state = 1;

                            Log.e("kkkk", "kkkkkkk");
                        }
                        // Left half jumps: with screenWidth 1080 a touch at x 400 is below 540,
                        // and a jump starts only from mode 0, setting mode 1 with an upward
                        // velocityY of 0.07.
                        if (event.getX() < GameState.screenWidth / 2.0f) {
                            if (scene.game.camera.mode == 0) {
                                GameState.onJump(scene.game.context);
                                scene.game.camera.mode = 1;
                                scene.game.camera.velocityY = 0.07f;

                            }
                        } else {
                            // Right half sets mode 2 from mode 0 and mode 3 from any other mode.
                            if (scene.game.camera.mode == 0) {
                                scene.game.camera.mode = 2;
                            } else {
                                scene.game.camera.mode = 3;
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting only undoes mode 2; modes 1 and 3 are left for the game to end.
                        if (scene.game.camera.mode == 2) {
                            scene.game.camera.mode = 0;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                        // second finger while in state 1
                        if (scene.game.camera.mode == 1) {
                            scene.game.camera.mode = 3;
                        }
                        break;
                }
                return true;
            case 3:
                scene.game.selectedButton = 0;
                // Back button at the lower right (0.888, -0.83) returns to the menu on release.
                if (GameRenderer2.overlaps(0.888f, -0.83f, scene.game.backSprite.width() / 2.0f, scene.game.backSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 1;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scene.game.selectedButton == 1) {
                        GameState.state = 0;
                    }
                    scene.game.selectedButton = 0;
                }
                return true;
            case 4:
                scene.game.selectedButton = 0;
                if (GameRenderer2.overlaps(0.888f, -0.83f, scene.game.backSprite.width() / 2.0f, scene.game.backSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    // This screen marks the back button as 10 and needs no reset on release,
                    // because every event clears selectedButton first.
                    scene.game.selectedButton = 10;
                }
                if (event.getAction() == MotionEvent.ACTION_UP && scene.game.selectedButton == 10) {
                    GameState.state = 0;
                }
                return true;
            case 7:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Any finger lift on this screen calls scene.reset.
                    scene.reset();
                }
                return true;
            case 9:
                scene.game.selectedButton = 0;
                if (GameRenderer2.overlaps(0.888f, -0.83f, scene.game.backSprite.width() / 2.0f, scene.game.backSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    // Same back button, stored as 9 on this screen.
                    scene.game.selectedButton = 9;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scene.game.selectedButton == 9) {
                        GameState.state = 0;
                    }
                    scene.game.selectedButton = 0;
                }
                return true;
            // Covers paused (5) and every state not listed above. Home (11) and the non-paused
            // branch of 12 both restore airX1 4, airX2 6 and airX0 2; keep the two
            // copies in step.
            default:
                // paused and other screens: home or resume/restart
                scene.game.selectedButton = 0;
                if (GameRenderer2.overlaps(0.15f, 0.0f, scene.game.menuSprite.width() / 2.0f, scene.game.menuSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 11;
                }
                if (GameRenderer2.overlaps(-0.15f, 0.0f, scene.game.continueSprite.width() / 2.0f, scene.game.continueSprite.height() / 2.0f,
                        GameRenderer2.screenToGlX(event.getX()), GameRenderer2.screenToGlY(event.getY()), .05f)) {
                    scene.game.selectedButton = 12;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    switch (scene.game.selectedButton) {
                        case 11:
                            // Home stops the game, returns to the menu and puts airX1, airX2 and
                            // airX0 back to 4, 6 and 2.
                            scene.game.running = false;
                            GameState.state = 0;
                            scene.airX1 = 4.0f;
                            scene.airX2 = 6.0f;
                            scene.airX0 = 2.0f;
                            scene.game.airMoving = false;
                            break;
                        case 12:
                            // In pause the continue button resumes play; the break leaves the
                            // switch so the reset below runs only for other states.
                            if (GameState.state == 5) {
                                GameState.state = 1;
                                GameState.resume(scene.game.context);
                                break;
                            }
                            scene.game.running = false;
                            scene.airX1 = 4.0f;
                            scene.airX2 = 6.0f;
                            scene.airX0 = 2.0f;
                            scene.game.airMoving = false;
                            // Outside pause the same button stops the game, restores the air
                            // values and restarts through scene.reset.
                            scene.reset();
                            break;
                    }
                    scene.game.selectedButton = 0;
                }
                return true;
        }
    }


}
