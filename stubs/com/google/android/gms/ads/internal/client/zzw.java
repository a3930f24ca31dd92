// Plain stand-in for the ads service: orientation.
package com.google.android.gms.ads.internal.client;

public class zzw {
    public zzw(int orientation) {
    }
}
