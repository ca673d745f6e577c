/*
 * A plain mutable holder with no behaviour; other code reads and writes its package-private fields
 * directly.
 */
package com.game.edstudio.quaketsunami;

/**
 * The runner's position and velocity in GL units. mode 0 runs, 1 jumps, 2 slides and 3 is a slide
 * started in the air.
 */
public final class Camera {
   float x;
   float y;
   float velocityX;
   float velocityY;
   int mode;
}
