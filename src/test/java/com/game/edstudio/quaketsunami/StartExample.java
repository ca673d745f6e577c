/*
 * Prints the menu state and best score, then the state and score every 20 frames over 300 frames;
 * it asserts nothing, so it fails only if the game throws.
 */
package com.game.edstudio.quaketsunami;

import org.junit.Test;

/**
 * The game's start: launches Start to the menu, taps Play and the get-ready screen, then draws a
 * run and prints its state and score as it goes. Run it with mvn -B -ntp test -Dtest=StartExample.
 */
public class StartExample extends GameHost {
    @Test
    public void play() {
        launch();
        frames(1);
        System.out.println("menu: state " + GameState.state + ", best score " + game.bestScore);
        startRun();
        for (int frame = 1; frame <= 300; frame++) {
            frames(1);
            if (frame % 20 == 0) {
                System.out.println("frame " + frame + ": state " + GameState.state + ", score " + game.score);
            }
        }
    }
}
