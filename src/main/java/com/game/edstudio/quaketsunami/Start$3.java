package com.game.edstudio.quaketsunami;

import android.util.Log;

final class Start$3 implements Runnable {
   final Start start;

   Start$3(Start start) {
      this.start = start;
   }

   /**
    * start.interstitialAd must already exist, otherwise this call throws NullPointerException.
    */
   public final void run() {
      Log.e("startAd", "#####startAd");
      this.start.interstitialAd.a.b();
      Log.e("!!!!!!!!", "!!!!!!!!!!!!");
   }
}
