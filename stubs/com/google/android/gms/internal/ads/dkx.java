// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is fetched or shown.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.a.b;

public final class dkx {
    public void a(li li) {
    }

    public void a() throws RemoteException {
    }

    public void a(String appId, b callback) {
    }
}
