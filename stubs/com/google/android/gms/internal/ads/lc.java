// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class lc {
    public static void a(Context context, String appId) {
    }
}
