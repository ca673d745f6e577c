/*
 * Mutable holder for a rectangle's position, size and integer id, filled in place by setBounds.
 */
package com.game.edstudio.quaketsunami;

public final class Bounds {
   float x;
   float y;
   float width;
   float height;
   int id;

   final void setBounds(float x, float y, float width, float height, int id) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.id = id;
   }
}
