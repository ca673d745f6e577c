// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
