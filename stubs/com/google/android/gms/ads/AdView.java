// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
// The banner is a grey View of the ad size; loadAd only counts the requests.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    public int loads;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF808080);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Only counts the request; the SDK's AdView fetches an ad and reports the result to its
     * AdListener.
     */
    public void loadAd(AdRequest request) {
        loads++;
    }
}
