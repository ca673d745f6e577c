// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class djl {
    public djl(djf factory, Context context) {
    }

    public Object a(Context context, boolean b) {
        return new dkx();
    }
}
