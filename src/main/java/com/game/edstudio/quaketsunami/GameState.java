/*
 * Keeps the game's shared settings and its sounds in static fields, so every caller sees one copy.
 * The file helpers store and read short text in app-private storage, which holds the best score.
 * The sound calls follow an order: loadSounds builds a fresh SoundPool and starts the music once
 * its sample has loaded. The play helpers, pause, resume and stopMusic then act on that pool.
 * releaseSounds or release drops it, and after that they all do nothing until the next loadSounds.
 */
package com.game.edstudio.quaketsunami;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Static game state shared by the activity, the view and the renderers: the screen shown (state),
 * the screen size, the scroll speed, the app's private files and the sounds.
 */
public final class GameState {
   static int state;
   static int current;
   static int screenWidth;
   static int screenHeight;
   static float scrollSpeed;
   /**
    * The sound switch on the main menu. While it is off nothing plays.
    */
   static boolean soundOn = true;

   static SoundPool soundPool;
   static int jumpSound;
   static int crashSound;
   static int clickSound;
   static int musicSound;
   static int musicStream;

   /**
    * Replaces the content of the app's private file name with text.
    */
   static void writeFile(Context context, String name, String text) {
      // MODE_PRIVATE replaces any earlier content; a failed write is only logged, so the caller
      // cannot tell that it failed.
      try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
         out.write(text.getBytes("UTF-8"));
      } catch (IOException e) {
         Log.d("GameState", e.toString());
      }
   }

   /**
    * Returns the first line of the app's private file name, or "0" while there is no such file.
    */
   static String readFile(Context context, String name) {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(name), "UTF-8"))) {
         // A file that exists but is empty gives null here, not "0".
         return in.readLine();
      } catch (IOException e) {
         return "0";
      }
   }

   /**
    * Loads the sounds for a new run in place of any earlier ones. The music starts looping once it
    * has loaded.
    */
   static void loadSounds(Context context) {
      // Releasing first keeps an earlier pool's looping music from playing on beside the new one.
      releaseSounds();
      soundPool = new SoundPool.Builder().setMaxStreams(4).build();
      soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
         @Override
         public void onLoadComplete(SoundPool pool, int sampleId, int status) {
            // Only a successful load of the music sample starts it; loop -1 repeats it until it is
            // stopped.
            if (sampleId == musicSound && status == 0) {
               musicStream = play(musicSound, -1);
            }
         }
      });
      jumpSound = soundPool.load(context, R.raw.jump, 1);
      crashSound = soundPool.load(context, R.raw.crash, 1);
      clickSound = soundPool.load(context, R.raw.click, 1);
      musicSound = soundPool.load(context, R.raw.music, 1);
   }

   private static int play(int sound, int loop) {
      // Returns 0 while there is no pool or the sound is off, so nothing plays, and a music start
      // at such a time stores 0 as its stream id.
      if (soundPool == null || !soundOn) {
         return 0;
      }
      return soundPool.play(sound, 1f, 1f, 1, loop, 1f);
   }

   static void playSound(Context context) {
      play(crashSound, 0);
   }

   static void onJump(Context context) {
      play(jumpSound, 0);
   }

   static void pauseButtonPressed() {
      play(clickSound, 0);
   }

   static void pause() {
      if (soundPool != null) {
         soundPool.autoPause();
      }
   }

   static void resume(Context context) {
      // Streams stay paused if the sound was switched off in the meantime.
      if (soundPool != null && soundOn) {
         soundPool.autoResume();
      }
   }

   static void stopMusic() {
      if (soundPool != null) {
         soundPool.stop(musicStream);
      }
   }

   static void releaseSounds() {
      if (soundPool != null) {
         soundPool.release();
         // Nulling the field turns play, pause, resume and stopMusic into no-ops until loadSounds
         // runs again.
         soundPool = null;
      }
   }

   static void release() {
      releaseSounds();
   }
}
