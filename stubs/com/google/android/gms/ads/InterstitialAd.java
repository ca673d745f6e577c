// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
// loadAd reports onAdLoaded at once; a.b() counts a show and reports onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public final Show a = new Show();
    public int loads;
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
        listener.onAdLoaded();
    }

    public final class Show {
        public int shows;

        public void b() {
            shows++;
            listener.onAdOpened();
        }
    }
}
