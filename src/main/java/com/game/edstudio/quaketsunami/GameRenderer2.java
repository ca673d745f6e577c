/*
 * Draws one frame of the game for whichever screen GameState.state selects, and in the playing
 * states also moves the simulation forward one step before drawing. draw dispatches by state: the
 * menu, help, settings, score and game-over screens only draw sprites, and every other state goes
 * to drawPlaying, which calls update and then paints the layers back to front. update changes
 * state held on the shared game object and in static GameState fields: counters, phase flags,
 * camera, bridge tiles, particles, gears and score. It alternates a phase where the air sprites
 * scroll with a phase that shows blinking alerts. reset has to run before a new run so the camera,
 * bridge, particles and gears start from known positions. Positions use GL units, where the screen
 * spans -1 to 1 on each axis, as screenToGlX and screenToGlY show.
 */
package com.game.edstudio.quaketsunami;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer2 extends BaseRenderer{
    /**
     * frameCount is a local frame counter that update increments every frame and never resets. It
     * picks animation frames. game.frameCount is separate and resets at each phase change.
     * spawnTimer schedules the particle bursts, blinkIndex picks the alert sprite, and phase times
     * when the alert is visible.
     */
    int phase,spawnTimer,blinkIndex,frameCount;
    GameRenderer game = null;
    int state, delayOn;
    int delayOff;
    boolean showAlert,alertDone;
    /**
     * splashOffset starts at 10 so the new-best sprite stays hidden, because it is drawn only
     * below 1.5. update sets it to -1 and it climbs 0.01 per frame, so the sprite shows for 250
     * frames. airX0..airX2 are the x positions of the three air sprites, kept 2 apart.
     */
    float splashOffset=10,randomY,randomX,airX0,airX1,airX2;
    /**
     * The air sprites start at 2, 4 and 6, the same values reset uses.
     */
    public GameRenderer2(GameRenderer game)
    {
        this.game = game;
        airX1=4;
        airX2=6;
        airX0=2;
    }

    /**
     * Draws the five main buttons along y = -0.66, the privacy button and the sound toggle, then
     * overlays a highlight chosen by selectedButton.
     */
    private void drawMainMenu(GL10 gl) {
        game.splashSprite.draw(gl);
        game.continueSprite.draw(gl, 0.1f, -0.66f);
        game.highScoreSprite.draw(gl, 0.3f, -0.66f);
        game.aboutUsSprite.draw(gl, 0.5f, -0.66f);
        game.optionsSprite.draw(gl, 0.7f, -0.66f);
        game.exitSprite.draw(gl, 0.9f, -0.66f);
        game.privacyPolicy0Sprite.draw(gl, -0.80f, -0.66f);
        if (GameState.soundOn) {
            game.soundOnSprite.draw(gl, -0.8f, 0.8f);
        } else {
            game.soundOffSprite.draw(gl, -0.8f, 0.8f);
            if (!GameState.soundOn) {
                game.soundOffDeSprite.draw(gl, -0.8f, 0.8f);
            }
        }
        // Values 1 to 5 put selectSprite over a main button, 6 redraws the sound sprite for the
        // current setting, 7 swaps in the second privacy sprite, and 0 or any other value adds
        // nothing.
        switch (game.selectedButton) {
            case 0:
                break;
            case 1:
                game.selectSprite.draw(gl, 0.1f, -0.66f);
                break;
            case 2:
                game.selectSprite.draw(gl, 0.3f, -0.66f);
                break;
            case 3:
                game.selectSprite.draw(gl, 0.5f, -0.66f);
                break;
            case 4:
                game.selectSprite.draw(gl, 0.7f, -0.66f);
                break;
            case 5:
                game.selectSprite.draw(gl, 0.9f, -0.66f);
                break;
            case 6:
                if (GameState.soundOn) {
                    game.soundOnSprite.draw(gl, -0.8f, 0.8f);
                } else {
                    game.soundOffSprite.draw(gl, -0.8f, 0.8f);
                }
                break;
            case 7:
                game.privacyPolicy1Sprite.draw(gl, -0.80f, -0.66f);
                break;
        }
    }
    /**
     * Draws value one decimal digit at a time from left to right, advancing by the width of the
     * digit-0 sprite. For example, 205 at startX -0.9 with spacing 0.1 puts its digits at -0.9,
     * -0.8 and -0.7.
     */
    private void drawNumber(GL10 gl, int value, float startX, float y) {
        float spacing = game.numberedSprites[0].width();
        String digits = String.valueOf(value);

        for (int i = 0; i < digits.length(); i++) {
            // A minus sign maps to a negative number here, and the range check below skips it, so
            // only digits are drawn.
            int digit = digits.charAt(i) - '0';
            if (digit >= 0 && digit < game.numberedSprites.length) {
                game.numberedSprites[digit].draw(gl, i * spacing + startX, y);
            }
        }
    }


    /**
     * update runs first, so every layer below is drawn at this frame's positions. Order matters
     * because later draws cover earlier ones: background, air, alerts, birds, sea, bridge, player,
     * gears, dust, blasts, and the HUD on top.
     */
    private void drawPlaying(GL10 gl)
    {
        update();

        game.bgSprite.draw(gl);
        game.airSprites[0].draw(gl,airX0,-0);
        game.airSprites[1].draw(gl,airX1,-0);
        game.airSprites[2].draw(gl,airX2,-0);
        if (game.alertPhase) {

            // blinkIndex advances every second frame and cycles through 0 to 8.
            if (frameCount % 2 == 0) {
                if (blinkIndex < 8) {
                    blinkIndex = blinkIndex + 1;
                } else {
                    blinkIndex = 0;
                }
            }
            // phase counts up and wraps to -10 after reaching 4, so each cycle lasts 15 frames.
            // showAlert becomes true when the count reaches 0 and stays true through 4, which
            // shows the alert for 5 of those 15 frames.
            if (phase < 4) {
                phase = phase + 1;

                if (phase >= 0) {
                    showAlert = true;
                }
            } else {
                // Each wrap swaps state between 0 and 1, which flips angleOrigin between +45 and
                // -45, and draws new random positions: randomY in [0,1) and randomX in (-1,0].
                phase = -10;
                if (state == 0) {
                    game.angleOrigin = 45;
                    state = 1;
                    randomY = (float) Math.random();
                    randomX = -(float) Math.random();
                    delayOn = 250;
                    delayOff = 280;
                }
                else
                {
                    game.angleOrigin = -45;
                    randomY = (float) Math.random();
                    randomX = -(float) Math.random();
                    delayOn = 290;
                    delayOff = 280;
                    state = 0;
                }
                showAlert = false;
            }
            if (showAlert) {
                Sprite sprite;
                // Each blink step maps to a fixed alert sprite and height, either 0.4 or 0.6.
                // Steps 7 and 8 both show sprite 4.
                switch (blinkIndex) {
                    case 0:
                        sprite = game.alertSprites[5];
                        sprite.draw(gl, 0.0f, 0.4f);
                        break;
                    case 1:
                        sprite = game.alertSprites[3];
                        sprite.draw(gl, 0.0f, 0.6f);
                        break;
                    case 2:
                        sprite = game.alertSprites[1];
                        sprite.draw(gl, 0.0f, 0.4f);
                        break;
                    case 3:
                        sprite = game.alertSprites[4];
                        sprite.draw(gl, 0.0f, 0.6f);
                        break;
                    case 4:
                        sprite = game.alertSprites[1];
                        sprite.draw(gl, 0.0f, 0.4f);
                        break;
                    case 5:
                        sprite = game.alertSprites[3];
                        sprite.draw(gl, 0.0f, 0.6f);
                        break;
                    case 6:
                        sprite = game.alertSprites[5];
                        sprite.draw(gl, 0.0f, 0.6f);
                        break;
                    case 7:
                        sprite = game.alertSprites[4];
                        sprite.draw(gl, 0.0f, 0.6f);
                        break;
                    case 8:
                        sprite = game.alertSprites[4];
                        sprite.draw(gl, 0.0f, 0.6f);
                        break;
                    default:
                        break;
                }
                if (showAlert) {
                    // drawRotated takes the angle and then x and y. At +45 the sprite lands at a
                    // random x in the right half, and at -45 in the left half, always at height
                    // 0.7.
                    if (game.angleOrigin == 45) {
                        game.testBgSprites[frameCount % game.testBgSprites.length].drawRotated(gl, game.angleOrigin, randomY, 0.7f);
                    } else {
                        game.testBgSprites[frameCount % game.testBgSprites.length].drawRotated(gl, game.angleOrigin, randomX, 0.7f);
                    }
                }
            }
        }
        // Black birds are drawn only while x lies inside -1.1 to 1.1. Taking id modulo the frame
        // count lets ids grow without bound.
        for (int i = 0; i < game.particlesB.length; i++) {
            if (game.particlesB[i].x > -1.1f && game.particlesB[i].x < 1.1f) {
                game.blackBirdSprites[game.particlesB[i].id % game.blackBirdSprites.length].draw(gl, game.particlesB[i].x, game.particlesB[i].y);
            }
        }
        
        // Runs only after update has reset splashOffset to -1 when the score passes the best
        // score.
        if (splashOffset < 1.5f) {
            game.newScoreSprite.draw(gl, 0, splashOffset);
            splashOffset += 0.01f; 
        }
        
        game.seaWaveSprites[frameCount % game.seaWaveSprites.length].draw(gl,0, -0.5f);
        
        for (int i = 0; i < game.bridgeTiles.length; i++) {
            // Each tile is drawn 0.17 above its stored y.
            game.bridgeSprite.draw(gl, game.bridgeTiles[i].x, game.bridgeTiles[i].y+0.17f);
        }
        
        for (int i = 0; i < game.particlesC.length; i++) {
            if (game.particlesC[i].x > -1.1f && game.particlesC[i].x < 1.1f) {
                game.whiteBirdSprites[game.particlesC[i].id % game.whiteBirdSprites.length].draw(gl, game.particlesC[i].x, game.particlesC[i].y);
            }
        }
       
        // State 6 is the hit state set by the gear collisions in update. The fail sprite spins 45
        // degrees per frame at the player position. Java's % keeps the sign, so at frame 3 the
        // angle is -135, and it always stays in (-360, 0].
        if (GameState.state == 6) {
            game.failSprite.drawRotated(gl, -(frameCount * 45) % 360, game.camera.x, game.camera.y);
        } else {
            
            Sprite currentSprite;
            float adjustJump=game.camera.x ;
            // Mode 0 animates the running frames. Mode 1 shows the jump sprite shifted 0.05 right.
            // Any other mode shows the spider sprite.
            if (game.camera.mode == 0) {
                currentSprite = game.runnerSprites[frameCount % game.runnerSprites.length];
            } else if (game.camera.mode == 1) {
                currentSprite = game.runnerJumpSprite;
               adjustJump=game.camera.x + 0.05f;
            } else {
                currentSprite = game.spiderSprite;
            }
            currentSprite.draw(gl, adjustJump,game.camera.y);
           
        }

        
        // Gears turn 10 degrees per frame. Kind 1 is drawn raised by the runner sprite's width,
        // which matches the offset its collision test in update uses.
        for (int i = 0; i < game.gears.length; i++) {
            if (game.gears[i].x > -1.1f && game.gears[i].x < 1.1f) {
                Log.e("3333333333333333","333333333333"+game.gears[i].variant);
                if (game.gears[i].kind == 0) {
                    game.gearSprites[game.gears[i].variant].drawRotated(gl, frameCount * 10 % 360, game.gears[i].x, game.gears[i].y);
                }
                if (game.gears[i].kind == 1) {
                    game.gearSprites[game.gears[i].variant].drawRotated(gl, frameCount * 10 % 360, game.gears[i].x,game.gears[i].y+ game.runnerSprites[0].width());
                }
                if (game.gears[i].kind == 2) {
                    game.gearSprites[game.gears[i].variant].drawRotated(gl, frameCount * 10 % 360, game.gears[i].x,game.gears[i].y);
                }
            }
        }
        
        // Dust is drawn without a bounds check. update respawns each dust particle once it leaves
        // the left or top edge.
        for (int i = 0; i < game.particlesD.length; i++) {
            game.dustSprites[game.particlesD[i].id % game.dustSprites.length].drawRotated(gl, frameCount * 10 % 360, game.particlesD[i].x, game.particlesD[i].y);
        }

        
        // The blast background is placed so its bottom-left corner sits at (-1, -1).
        game.blastBgSprites[(frameCount) % game.blastBgSprites.length].draw(gl, -1.0f + (game.blastBgSprites[0].width() / 2f), -1.0f + (game.blastBgSprites[0].height() / 2f));
       
        game.airBlastSprites[game.bird.state % game.airBlastSprites.length].draw(gl, game.bird.x, game.bird.y);
       
        // bird.state advances every third frame to animate the air blast. Its x moves at twice
        // scrollSpeed and wraps from below -3 to just past the right edge.
        if (frameCount % 3 == 0) {
            game.bird.state++;
        }
        game.bird.x += GameState.scrollSpeed * 2;
        if (game.bird.x < -3) {
            game.bird.x = game.airBlastSprites[0].width() + 1;
        }

        // PAUSE
        game.pauseSprites[0].draw(gl, 0.85f, 0.85f);
        
        // Highlight for selectedButton 1 in the playing screen.
        if (game.selectedButton == 1) {
            game.selectSprite.draw(gl, 0.85f, -0.85f);
        }

        // The running score is drawn in the bottom-left corner.
        drawNumber(gl, game.score, -0.9f, -0.9f);
    }
    private void update()
    {

        // Drives a two-phase cycle on game.frameCount. While scrollPhase is set, the count runs to
        // 400 with airMoving on and alertPhase off, so the air sprites scroll. At 400 the flags
        // flip and the alert phase below can start.
        if(game.frameCount< 400 && game.scrollPhase==true) {
            game.frameCount ++;
            game.airMoving=true;
            game.alertPhase=false;

        }
        else if(game.scrollPhase==true)
        {
            game.frameCount =0;
            game.scrollPhase=false;
            game.alertPhaseDone=false;

        }
        // The three air sprites drift left 0.01 per frame only while scrolling is on and the alert
        // phase is off. Starting from airX0 = 2, they reach -2, where the alert phase may start,
        // after 400 frames.
        if(airX0>-6&& game.airMoving==true&& game.alertPhase==false)
        {
            airX0-=0.01f;
            airX1-=0.01f;
            airX2-=0.01f;
        }

        // Past -6 the three sprites jump back, 2 apart from 4, and scrollPhase restarts the
        // scrolling count.
        if(airX0<=-6)
        {
            airX1=6;
            airX2=8;
            airX0=4;
            game.scrollPhase=true;
        }
        // Once airX0 is at or left of -2, the alert phase runs for 400 frames. alertPhase stops the
        // scroll and enables the alerts in drawPlaying, then every flag is set back for the
        // scrolling phase.
        if(airX0<=-2&& game.alertPhaseDone==false&& game.scrollPhase==false)
        {
            game.alertPhase=true;
            Log.e("cont== ", "cont== "+game.frameCount);
            if(game.frameCount< 400) {
                game.frameCount ++;
            }
            else
            {
                game.frameCount =0;
                game.airMoving=true;
                game.alertPhase=false;
                game.alertPhaseDone=true;
                game.scrollPhase=true;
            }
        }
        // Unlike game.frameCount, this counter never resets, so animation frame choices keep
        // cycling across phases.
        frameCount++;
        // The scroll speed grows more negative every frame, so everything scrolls faster. From the
        // reset value of -0.04 it reaches -0.05 after 1000 frames.
        GameState.scrollSpeed -= 0.00001f;
        // game.score counts the frames of the run; it is shown and saved.
        game.score++;

        // Runs on the first frame the score beats the best score. Raising cooldown makes it fire
        // once per run. It starts the splash, launches the white birds from (0, 0.5), and restarts
        // the particle schedule.
        if (game.cooldown == 0 && game.score > game.bestScore) {
            splashOffset = -1; 
            game.cooldown++;
            for (int i = 0; i < game.particlesC.length; i++) {
                game.particlesC[i].setBounds(0f, 0.5f, -game.random.nextFloat()/10f,  game.random.nextFloat()/10f, Math.abs(game.random.nextInt()));
            }
            spawnTimer = 0;
        }

        
        // Two parallax layers move at a quarter and half of the scroll speed. birdsB is indexed
        // with birdsA's length, so it must be at least as long.
        for (int i = 0; i < game.birdsA.length; i++) {
            game.birdsA[i].x = game.birdsA[i].x + (GameState.scrollSpeed/4f);
            game.birdsB[i].x = game.birdsB[i].x + (GameState.scrollSpeed/2f);
        }

        // A tile that passes -2 is moved to sit one bridge width right of its neighbour, or of the
        // last tile for index 0. This keeps the bridge continuous, and then every tile shifts by
        // the scroll speed.
        for (int i = 0; i < game.bridgeTiles.length; i++) {
            if (game.bridgeTiles[i].x < -2f) {
                if (i > 0) {
                    game.bridgeTiles[i].x = game.bridgeTiles[i - 1].x + game.bridgeSprite.width();
                } else {
                    game.bridgeTiles[i].x = game.bridgeTiles[game.bridgeTiles.length - 1].x + game.bridgeSprite.width();
                }
            }
            game.bridgeTiles[i].x = game.bridgeTiles[i].x + GameState.scrollSpeed;
        }

        
        // Simple gravity: position takes the velocity first, then the velocity drops by 0.01 per
        // frame.
        game.camera.y = game.camera.y + game.camera.velocityY;
        game.camera.velocityY = (float) (game.camera.velocityY - 0.01);
        
        // In state 1 the player stands on the bridge. The floor is -1 plus the bridge height plus
        // half the current sprite's height. Landing clears the vertical speed and returns jump
        // mode 1, or spider mode 3, to mode 0.
        if (GameState.state == 1) {
            if (game.camera.mode == 0 || game.camera.mode == 1) {
                if (game.camera.y < -1 + game.bridgeSprite.height() + (game.runnerSprites[0].height() / 2)) {
                    game.camera.velocityY = 0;
                    game.camera.y = -1 + game.bridgeSprite.height() + (game.runnerSprites[0].height() / 2);
                    if (game.camera.mode == 1) {
                        game.camera.mode = 0;
                    }
                }
            } else if (game.camera.y < -1 + game.bridgeSprite.height() + (game.spiderSprite.height() / 2)) {
                game.camera.velocityY = 0;
                game.camera.y = -1 + game.bridgeSprite.height() + (game.spiderSprite.height() / 2);
                if (game.camera.mode == 1 || game.camera.mode == 3) {
                    game.camera.mode = 0;
                }
            }
        } else if (game.camera.y < -1.1f) {
            GameState.state = 2;
            // interstitialShown limits the interstitial to one per game over.
            if(game.interstitialShown==false)
            {
                Log.e("isAdCalled","#####isAdCalledwhengameover"+ game.interstitialShown);
                if (game.startActivity.adsEnabled) {
                    game.startActivity.runOnUiThread(new Initializers.ShowInterstitialTask(game.startActivity));
                }
                game.interstitialShown=true;
            }
            GameState.stopMusic();
            GameState.releaseSounds();
            
            // The new best score is saved as decimal text in score.dat.
            if (game.bestScore < game.score) {
                game.bestScore = game.score;
                GameState.writeFile(game.context, "score.dat", game.score + "");
                
            }
        }

        // Particle Animation
        if (spawnTimer == 150) {
            for (int i = 0; i < game.particlesA.length; i++) {
                game.particlesA[i].setBounds(-1.2f, -0f, game.random.nextFloat()/100f, game.random.nextFloat()/100f, Math.abs(game.random.nextInt()));
            }
        }
        if (spawnTimer == 300) {
            for (int i = 0; i < game.particlesB.length; i++) {
                game.particlesB[i].setBounds(1.2f, -0f, -game.random.nextFloat()/50f, game.random.nextFloat()/50f, Math.abs(game.random.nextInt()));
            }
        }
        if (spawnTimer >= 450) {
            for (int i = 0; i < game.particlesC.length; i++) {
                game.particlesC[i].setBounds(1.2f, -0.5f, -game.random.nextFloat()/10f, game.random.nextFloat()/10f, Math.abs(game.random.nextInt()));
            }
            spawnTimer = 0;
        }
        spawnTimer++;
        
        // Animation ids advance every 3 frames for group A, every 6 for group B and every frame
        // for group C. Dust keeps its id.
        for (int i = 0; i < game.particlesA.length; i++) {
            if (frameCount % 3 == 0) {
                game.particlesA[i].id++;
            }
            game.particlesA[i].x = game.particlesA[i].x + game.particlesA[i].width;
            game.particlesA[i].y = game.particlesA[i].y + game.particlesA[i].height;
        }
        
        for (int i = 0; i < game.particlesB.length; i++) {
            if (frameCount % 6 == 0) {
                game.particlesB[i].id++;
            }
            game.particlesB[i].x = game.particlesB[i].x + game.particlesB[i].width;
            game.particlesB[i].y = game.particlesB[i].y + game.particlesB[i].height;
        }
        
        for (int i = 0; i < game.particlesC.length; i++) {
            game.particlesC[i].id++;
            game.particlesC[i].x = game.particlesC[i].x + game.particlesC[i].width;
            game.particlesC[i].y = game.particlesC[i].y + game.particlesC[i].height;
        }
        
        for (int i = 0; i < game.particlesD.length; i++) {
            game.particlesD[i].x = game.particlesD[i].x + game.particlesD[i].width;
            game.particlesD[i].y = game.particlesD[i].y + game.particlesD[i].height;
            // Dust that leaves the left or top edge respawns at x = 1.1. nextFloat is in [0,1), so
            // vx ends up in (-0.02, -0.01] and vy in [0, 0.01).
            if (game.particlesD[i].x < -1.1f || game.particlesD[i].y > 1.1f) {
                float vx = (-game.random.nextFloat() % 0.01f) - 0.01f;
                float vy = game.random.nextFloat() % 0.01f;
                game.particlesD[i].setBounds(1.1f, -game.random.nextFloat(), vx, vy, Math.abs(game.random.nextInt()));
            }
        }

        // Gear Animation
        float playerHeight = (game.camera.mode == 0 || game.camera.mode == 1) ? game.runnerSprites[0].height() : game.spiderSprite.height();
        // Gears scroll with the bridge. A gear past -1.3 is moved 2.0 right of its neighbour and
        // given a random variant and kind. Math.abs of nextInt() % n gives a value from 0 to n-1.
        for (int i = 0; i < game.gears.length; i++) {
            game.gears[i].x += GameState.scrollSpeed;
            if (game.gears[i].x < -1.3f) {
                if (i > 0) {
                    game.gears[i].x = game.gears[i - 1].x + 2.0f;
                } else {
                    game.gears[i].x = game.gears[game.gears.length - 1].x + 2.0f;
                }
                game.gears[i].variant=Math.abs(game.random.nextInt()%(game.gearSprites.length));
                game.gears[i].kind =Math.abs(game.random.nextInt()%(3));

            }
            // Kind 0 uses a third of the gear size as its half-extent, so its hit box is smaller
            // than its picture. Each overlapping frame sets state 6 and an upward kick of 0.07,
            // but the sound plays only on the first.
            if (game.gears[i].kind==0&&overlaps(game.gears[i].x, game.gears[i].y,
                    game.gearSprites[0].width() / 3f, game.gearSprites[0].height() / 3f,
                    game.camera.x, game.camera.y, playerHeight / 2f))
            {
                if (GameState.state != 6) {
                    GameState.playSound(game.context);
                }
                GameState.state = 6;
                game.camera.velocityY = 0.07f;
            }
            // The kind 1 hit box is raised by the runner width to match how it is drawn. Kinds 1
            // and 2 give the sound and the kick only if the player was still alive in state 1.
            if (game.gears[i].kind==1&&overlaps(game.gears[i].x, game.gears[i].y+ game.runnerSprites[0].width(),
                    game.gearSprites[0].width() / 2f, game.gearSprites[0].height() / 2f,
                    game.camera.x, game.camera.y, playerHeight / 2f)) {
                if (GameState.state == 1) {
                    GameState.playSound(game.context);
                    game.camera.velocityY = 0.07f;
                }
                GameState.state = 6;
            }
            if (game.gears[i].kind==2&&overlaps(game.gears[i].x, game.gears[i].y,
                    game.gearSprites[0].width() / 2f, game.gearSprites[0].height() / 2f,
                    game.camera.x, game.camera.y, playerHeight / 2f)) {
                if (GameState.state == 1) {
                    GameState.playSound(game.context);
                    game.camera.velocityY = 0.07f;
                }
                GameState.state = 6;
            }
        }
    }
    /**
     * Maps a pixel x to GL x, from 0 at the left edge to -1 and from the full width to 1. On an
     * 800-pixel screen, x = 200 gives (0.25 - 0.5) * 2 = -0.5.
     */
    static float screenToGlX(float px) {
        return ((px / GameState.screenWidth) - 0.5f) * 2f;
    }
    /**
     * Same mapping as screenToGlX, but flipped because pixel y grows downward: the top row gives 1
     * and the bottom row gives -1.
     */
    static float screenToGlY(float py) {
        return ((py / GameState.screenHeight) - 0.5f) * -2f;
    }
    /**
     * x0 + w/2 equals cx, so this checks |px - cx| <= sx + size and |py - cy| <= sy + size. It
     * treats the player as a square of half-size size against a box of half-extents sx and sy.
     * With cx = 0, sx = 0.1 and size = 0.05, a hit happens when |px| <= 0.15.
     */
    static boolean overlaps(float cx, float cy, float sx, float sy, float px, float py, float size) {
        float x0 = cx - sx;
        float y0 = cy - sy;
        float w = sx * 2f;
        float h = sy * 2f;
        return Math.abs(px - (x0 + w / 2f)) <= (w / 2f + size)
                && Math.abs(py - (y0 + h / 2f)) <= (h / 2f + size);
    }
    /**
     * Prepares a new run: it puts the counters, speed, camera, bridge, bird, particles and gears
     * at their start values and sets state 1 so draw goes to drawPlaying.
     */
    final void reset() {
        game.isPaused = false;
        airX1=4;
        airX2=6;
        airX0=2;
        game.frameCount=0;
        // If the last run beat the stored best, the best score is reloaded from the saved file.
        if (game.bestScore < game.score) {
            game.bestScore = Integer.parseInt(GameState.readFile(game.context, "score.dat"));
        }
        GameState.loadSounds(game.context);
        game.score = 0;
        game.cooldown = 0;
        // With no best score yet, cooldown starts at 1 so the new-best splash does not fire on a
        // first run.
        if (game.bestScore == 0) {
            game.cooldown++;
        }

        GameState.scrollSpeed = -0.04f;
        GameState.state = 1;

        // The player starts at x -0.6, at rest, in running mode 0.
        game.camera.x = -0.6f;
        game.camera.y = -0.5f;
        game.camera.velocityY = 0;
        game.camera.velocityX = 0;
        game.camera.mode = 0;

        // Bridge
        float bridgeY = -1 + (game.bridgeSprite.height() / 2f);
        // Tiles are laid edge to edge from x = -1, with each centre half a tile height above the
        // bottom edge.
        for (int i = 0; i < game.bridgeTiles.length; i++) {
            game.bridgeTiles[i].set((-1f) + (i * game.bridgeSprite.width()), bridgeY, i);
        }

        game.bird.set(1.0f, 0.5f, 0);

        // Particle
        for (int i = 0; i < game.particlesA.length; i++) {
            game.particlesA[i].setBounds(10f, 0f, 0f, 0f, 0);
        }
        for (int i = 0; i < game.particlesB.length; i++) {
            game.particlesB[i].setBounds(10f, 0f, 0f, 0f, 0);
        }
        for (int i = 0; i < game.particlesC.length; i++) {
            game.particlesC[i].setBounds(10f, 0f, 0f, 0f, 0);
        }
        for (int i = 0; i < game.particlesD.length; i++) {
            game.particlesD[i].setBounds(1.1f, game.random.nextFloat(), -game.random.nextFloat(), game.random.nextFloat(), Math.abs(game.random.nextInt()));
        }
        // Gear
        for (int i = 0; i < game.gears.length; i++) {
            if (game.score < 300) {
                game.gears[i].set((i + 1) * 2, -1 + (game.bridgeSprite.height()) + (game.gearSprites[0].height() / 2f), Math.abs(game.random.nextInt()%4), Math.abs(game.random.nextInt()%2));
            }
            else if (game.score <= 300 && game.score >= 500) {
                game.gears[i].set((i + 1) * 2, -1 + (game.bridgeSprite.height()) + (game.gearSprites[0].height() / 2f), Math.abs(game.random.nextInt()%(game.gearSprites.length)), Math.abs(game.random.nextInt()%2));
            } else {
                game.gears[i].set((i + 1) * 2, -1 + (game.bridgeSprite.height()) + (game.gearSprites[0].height() / 2f), Math.abs(game.random.nextInt()%6), Math.abs(game.random.nextInt()%2));
            }
        }

    }


    @Override
    public final void draw(GL10 gl) {
        // States not listed, including playing state 1 and hit state 6, fall to the default and go
        // to drawPlaying. That call is the only place update runs, so the simulation moves only in
        // those states.
        switch (GameState.state) {
            case 0:
                drawMainMenu(gl);
                return;
            case 2:
            case 5:
            case 8:
                drawGameHud(gl);
                return;
            case 4:
                drawPauseMenuBackground(gl);
                return;
            case 9:
                drawSettingsMenu(gl);
                return;
            case 3:
                drawScoreHud(gl);
                return;
            case 7:
                drawMenuBackground(gl);
                return;
            default:
                drawPlaying(gl);
                Log.e("3333333333333333","333333333333");
                break;
        }
    }

    /**
     * Draws the help background with a back button for state 4, highlighted when selectedButton is
     * 10.
     */
    private void drawPauseMenuBackground(GL10 gl) {
        game.helpBgSprite.draw(gl);
        game.backSprite.draw(gl, 0.888f, -0.83f);
       
        if(game.selectedButton==10) {
            game.selectSprite.draw(gl, 0.888f, -0.83f);
        }
    }

    /**
     * Draws only the help background, for state 7.
     */
    private void drawMenuBackground(GL10 gl)
    {
        game.helpBgSprite.draw(gl, 0, 0);
    }

    /**
     * Draws the about background with a back button for state 9, highlighted when selectedButton
     * is 9.
     */
    private void drawSettingsMenu(GL10 gl) {
        game.aboutUsBgSprite.draw(gl, 0, 0);

        game.backSprite.draw(gl, 0.888f, -0.83f);
        
        if(game.selectedButton==9) {
            game.selectSprite.draw(gl, 0.888f, -0.83f);
        }

    }
    /**
     * Draws the state-3 score screen with the best score centred near x = 0.05. The start x takes
     * away half the total digit width: for 1234 with 0.1-wide digits, 0.05 - 0.2 = -0.15.
     */
    private void drawScoreHud(GL10 gl)
    {
        game.optionsBgSprite.draw(gl,1.0f - (game.optionsBgSprite.width() / 2f), 0.0f);
      
        game.backSprite.draw(gl, 0.888f, -0.83f);
       
        if(game.selectedButton==1) {
            game.selectSprite.draw(gl, 0.888f, -0.83f);
        }
        // highscore number
        float n_width = game.numberedSprites[0].width() / 2;
        int len = ("" + game.bestScore).length();
        float nw = n_width * len;
        drawNumber(gl,game.bestScore,0.05f - nw, 0.0f);
    }
    /**
     * Draws the game-over screen for states 2 and 8, and the paused screen for state 5. Only the
     * banner and the left button change: continue when paused, replay otherwise. The paused banner
     * is placed using the game-over sprite's width.
     */
    private void drawGameHud(GL10 gl)
    {
        
        if (GameState.state == 5) {
            // PAUSE
            game.gamePausedSprite.draw(gl, 1.0f - (game.gameOverSprite.width() / 2f), 0.0f);
            
            game.menuSprite.draw(gl, 0.15f, 0.0f);
            
            game.continueSprite.draw(gl, -0.15f, 0.0f);
        } else {
            // RESUME
            game.gameOverSprite.draw(gl, 1.0f - (game.gameOverSprite.width() / 2f), 0.0f);
            
            game.menuSprite.draw(gl, 0.15f, 0.0f);
            
            game.replaySprite.draw(gl, -0.15f, 0.0f);
        }

        // selectedButton 11 highlights the menu button on the right and 12 the left button, in
        // either mode.
        switch (game.selectedButton) {
            case 11:
                game.selectSprite.draw(gl, 0.15f, 0.0f);
                break;
            case 12:
                if (GameState.state == 5) {
                    game.selectSprite.draw(gl, -0.15f, 0.0f);
                    
                } else {
                    game.selectSprite.draw(gl, -0.15f, 0.0f);
                   
                }
                break;
        }
        // score number
        float n_width = game.numberedSprites[0].width() / 2;
        int len = ("" + game.score).length();
        float nw = n_width * len;
        drawNumber(gl,game.score, 0.05f - nw, -0.4f);
    }
}
