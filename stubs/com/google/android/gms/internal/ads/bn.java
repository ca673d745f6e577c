// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bn {
    public static final bc<Boolean> cx = new bc<>(false);
    public static final bc<Boolean> cy = new bc<>(true);

    public static void a(Context context) {
    }
}
