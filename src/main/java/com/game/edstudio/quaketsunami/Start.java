/*
 * Runs the game's activity: onCreate makes the window full screen, records the display size in
 * GameState, creates a GameRenderer and hands it to the VortexView, then adds a banner ad that a
 * Timer reloads every ten seconds and starts an interstitial load. Lifecycle callbacks and the
 * back key drive the shared static GameState.state value, moving play (1) into pause (5) and
 * several screens back to state 0. The interstitial listener clears renderer.interstitialShown, so
 * the renderer has to exist before the first interstitial load starts.
 */
package com.game.edstudio.quaketsunami;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class Start extends Activity {
    GameRenderer renderer = null;
    private static Context instance;
    InterstitialAd interstitialAd;
    /**
     * Set to true whenever an interstitial is closed; nothing here sets it back to false.
     */
    boolean adClosed;
    AdRequest bannerRequest;
    AdRequest interstitialRequest;
    Timer timer;
    AdView bannerAd;


    /**
     * When false, showInterstitialAd returns before creating or loading anything.
     */
    boolean adsEnabled = true;

    /**
     * Builds the interstitial and its listener only on the first call and the request only once,
     * then posts loadAd through runOnUiThread, which runs it at once on the UI thread and
     * otherwise queues it there.
     */
    final void showInterstitialAd() {
        Log.e("showIntertiatialAd", "#####showIntertiatialAd");
        if (!adsEnabled) {
            return;
        }
        Log.e("showAds", "#####showAds");

        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onAdFailedToLoad", "#####onAdFailedToLoad");
                    // A failed load clears the renderer's flag and calls back into this method,
                    // which reuses the existing ad and request and starts another load straight
                    // away.
                    renderer.interstitialShown = false;
                    showInterstitialAd();
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {
                    Log.e("onAdClosed", "#####onAdClosed11");

                    adClosed = true;
                    Log.e("onAdClosed", "#####onAdClosed2");

                    // Clears the renderer's flag so the game can ask for the next interstitial,
                    // then starts loading it.
                    renderer.interstitialShown = false;
                    Log.e("onAdClosed", "#####onAdClosed3");

                    showInterstitialAd();
                    Log.e("onAdClosed", "#####onAdClosed4");

                    Log.e("onAdClosed", "#####onAdClosed");

                    System.out.println("innnnnnnnnnnnn$$$$$$$$$$$$$$$$$$$n ");
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e("onAdLeftApplication", "#####onAdLeftApplication");
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("onAdLoaded", "#####onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.e("onAdOpened", "#####onAdOpened");
                }


            });

        }
        if (interstitialRequest == null) {
            interstitialRequest = new AdRequest.Builder().build();
        }
        Start.this.runOnUiThread(new Runnable() {
            public void run() {
                interstitialAd.loadAd(interstitialRequest);

            }
        });

    }


    /**
     * Yes finishes the activity, which leads to onDestroy cancelling the banner timer; No does
     * nothing and the dialog just closes.
     */
    final void showExitDialog() {

        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.icon)
                .setTitle("Do you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Start.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        return;
                    }
                })
                .show();
    }

    /**
     * Invoked when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Start.instance = this;
        // State 0 is the screen where the back key offers the exit dialog and touches are
        // hit-tested against the menu buttons.
        GameState.state = 0;
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws when the
        // window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Raw display size in pixels; VortexView compares touch x against half of screenWidth to
        // split left and right presses.
        GameState.screenWidth = wm.getDefaultDisplay().getWidth();
        GameState.screenHeight = wm.getDefaultDisplay().getHeight();
        renderer = new GameRenderer(this);
        final VortexView view = findViewById(R.id.vortexview);
        // The renderer is passed to the GL view and also stored on the view, because onTouchEvent
        // reads renderer.scene and would fail if this field were still null.
        view.setRenderer(renderer);
        view.renderer = renderer;


        // The banner is created in code and appended to the addgame LinearLayout from the layout.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        LinearLayout ll = findViewById(R.id.addgame);

        ll.addView(bannerAd);

        bannerRequest = new AdRequest.Builder().build();

// Start loading the ad in the background.
        bannerAd.loadAd(bannerRequest);

        // reloads the banner every 10 seconds
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the reload is handed to the UI
                // thread where the AdView lives.
                Start.this.runOnUiThread(new Runnable() {
                    public void run() {

                        System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");

                        bannerAd.loadAd(bannerRequest);

                    }
                });
            }

        };

        timer = new Timer();
        // First run after 0 ms, then every 10000 ms: a reload at 0 s (right after the loadAd
        // above), 10 s, 20 s and so on until onDestroy cancels the timer.
        timer.scheduleAtFixedRate(task, 0, 10000);
        // Called after renderer is assigned, since the listener callbacks write
        // renderer.interstitialShown.
        showInterstitialAd();

        // one-time initialization of the mobile ads SDK
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
    }

    @Override
    public void onDestroy() {
        Log.d(this.getClass().getName(), "************************************onDestroy************************************");
        // Stops the banner reloads; the timer thread would otherwise keep posting loadAd to a
        // destroyed activity.
        timer.cancel();
        GameState.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only active play (1) is turned into pause (5), so coming back shows the pause screen and
        // needs the back key or the continue button to resume; GameState.pause runs in every
        // state.
        if (GameState.state == 1) {
            GameState.state = 5;
        }
        GameState.pause();
    }


    @Override
    public void onResume() {
        // Does not restart the game by itself; play resumes only through state 5 handling in
        // onKeyDown or VortexView.
        super.onResume();
    }

    /**
     * For the back key the super call is skipped, so the Activity's default back handling does not
     * run and the state switch below decides what back means.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // back key: menu -> exit dialog, playing <-> paused, other screens -> menu
            switch (GameState.state) {
                case 0:
                    showExitDialog();
                    break;
                case 1:
                    GameState.pause();
                    GameState.state = 5;
                    break;
                case 5:
                    GameState.state = 1;
                    GameState.resume(this);
                    break;
                case 2:
                case 3:
                case 4:
                // Screens 2, 3, 4 and 9 return to the menu; any other state, such as 7, ignores
                // back.
                case 9:
                    GameState.state = 0;
                    break;
            }
            return false;
        }

        return super.onKeyDown(keyCode, msg);
    }

    public boolean onKeyUp(int keyCode, KeyEvent msg) {

        // The back key is swallowed on release too, since the Activity's default back action runs
        // from onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyUp(keyCode, msg);
    }

}
