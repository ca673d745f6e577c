/*
 * Subclasses put their GL drawing calls in draw, which receives each frame's GL10 context.
 */
package com.game.edstudio.quaketsunami;

import javax.microedition.khronos.opengles.GL10;

/**
 * A scene that GameRenderer draws once per frame.
 */
public abstract class BaseRenderer {
   public abstract void draw(GL10 gl);
}
