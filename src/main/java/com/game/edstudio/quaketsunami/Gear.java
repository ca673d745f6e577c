/*
 * Position and look of one gear; the tests set x and kind directly to place a hit on the runner.
 */
package com.game.edstudio.quaketsunami;

/**
 * Mutable gear with a sprite variant and a hit kind; set overwrites all four fields together.
 */
public final class Gear {
   float x;
   float y;
   int variant;
   int kind;

   final void set(float x, float y, int variant, int kind) {
      this.x = x;
      this.y = y;
      this.variant = variant;
      this.kind = kind;
   }
}
