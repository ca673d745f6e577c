// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing, unlike the SDK's initialize.
     */
    public static void initialize(Context context, String appId) {
    }
}
