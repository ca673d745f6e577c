// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.a;

/** Wraps an object handed to the SDK. */
public final class b {
    final Object a;

    private b(Object a) {
        this.a = a;
    }

    public static b a(Object object) {
        return new b(object);
    }
}
