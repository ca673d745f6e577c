// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

/** A flag with its value. */
public final class bc<T> {
    final T a;

    bc(T a) {
        this.a = a;
    }
}
