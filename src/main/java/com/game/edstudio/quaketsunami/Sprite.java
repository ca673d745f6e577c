/*
 * Builds the quad's vertex and texture-coordinate buffers once, in the constructor, and uploads
 * the bitmap as a GL texture only on the first draw. So a Sprite can be made on any thread but
 * must be drawn from the GL thread. setBitmap swaps the image and forces a fresh upload. Every
 * draw call goes through drawRotated, which saves and restores the current matrix around its
 * translate and rotate.
 */
package com.game.edstudio.quaketsunami;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad of width by height GL units, centred on the point it is drawn at. The bitmap
 * becomes a texture on the first draw, which runs on the GL thread.
 */
public final class Sprite {
   private final float width;
   private final float height;
   private final FloatBuffer vertices;
   private final FloatBuffer texCoords;
   private Bitmap bitmap;
   int[] texture;

   public Sprite(float width, float height) {
      this.width = width;
      this.height = height;
      // Corners in strip order: bottom-left, bottom-right, top-left, top-right, so
      // GL_TRIANGLE_STRIP draws two triangles covering the quad; a width of 0.5 gives x from -0.25
      // to 0.25.
      vertices = buffer(new float[] {-width / 2, -height / 2, width / 2, -height / 2, -width / 2, height / 2, width / 2, height / 2});
      // Bitmap rows run top down, so the top of the quad takes texture row 0.
      texCoords = buffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});
   }

   private static FloatBuffer buffer(float[] values) {
      // Direct, native-order memory with 4 bytes per float, which GL reads outside the Java heap;
      // position(0) rewinds after put so that drawing starts at the first vertex.
      FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      fb.put(values).position(0);
      return fb;
   }

   final void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      texture = null;
   }

   final float width() {
      return width;
   }

   final float height() {
      return height;
   }

   final void draw(GL10 gl) {
      drawRotated(gl, 0, 0, 0);
   }

   final void draw(GL10 gl, float x, float y) {
      drawRotated(gl, 0, x, y);
   }

   /**
    * Draws the quad centred on (x, y), turned angle degrees anticlockwise about its centre.
    */
   final void drawRotated(GL10 gl, float angle, float x, float y) {
      // setBitmap must have been called before the first draw.
      if (texture == null) {
         texture = new int[1];
         gl.glGenTextures(1, texture, 0);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
         GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
      }
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      gl.glPushMatrix();
      // Translating before rotating turns the quad about its own centre at (x, y) rather than
      // about the origin.
      gl.glTranslatef(x, y, 0);
      gl.glRotatef(angle, 0, 0, 1);
      gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
      gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
      gl.glPopMatrix();
   }
}
