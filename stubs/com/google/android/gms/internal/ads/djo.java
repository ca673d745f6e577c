// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

public final class djo {
    private static final djo flags = new djo();

    public static djf b() {
        return new djf();
    }

    public static djo e() {
        return flags;
    }

    public <T> T a(bc<T> flag) {
        return flag.a;
    }
}
