// Plain stand-in for the ads service: app-open ad size.
package com.google.android.gms.ads.internal.client;

public class zzq {
    public static zzq s() {
        return new zzq();
    }
}
