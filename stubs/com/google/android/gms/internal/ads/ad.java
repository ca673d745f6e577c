// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's one settings holder; a is the lock its set-up runs under. */
public final class ad {
    public static final Object a = new Object();
    private static ad instance;
    public dkx b;
    public af c;

    public static ad a() {
        synchronized (a) {
            if (instance == null) {
                instance = new ad();
            }
            return instance;
        }
    }

    public void a(Context context) {
    }
}
