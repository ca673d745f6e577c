/*
 * Mutable x, y point plus an integer state, overwritten by set.
 */
package com.game.edstudio.quaketsunami;

public final class Position {
   float x;
   float y;
   int state;

   final void set(float x, float y, int state) {
      this.x = x;
      this.y = y;
      this.state = state;
   }
}
