/*
 * Holds a task that, when run, shows the Start activity's interstitial ad, with a log line before
 * and after the call.
 */
package com.game.edstudio.quaketsunami;

import android.util.Log;

final class Initializers {

final static class ShowInterstitialTask implements Runnable {
   final Start start;

   ShowInterstitialTask(Start start) {
      this.start = start;
   }

   /**
    * start.interstitialAd must already exist, otherwise this call throws NullPointerException.
    */
   public final void run() {
      Log.e("startAd", "#####startAd");
      this.start.interstitialAd.show();
      Log.e("!!!!!!!!", "!!!!!!!!!!!!");
   }
}
}
