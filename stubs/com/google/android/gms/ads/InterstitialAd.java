// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
// loadAd reports onAdLoaded at once; show counts a show and reports onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public int loads;
    public int shows;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loads++;
        // Reports a load at once; the SDK loads asynchronously.
        listener.onAdLoaded();
    }

    public void show() {
        shows++;
        listener.onAdOpened();
    }
}
