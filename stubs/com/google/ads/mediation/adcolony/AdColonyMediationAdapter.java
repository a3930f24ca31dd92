// Plain stand-in for the ad network mediation adapter.
package com.google.ads.mediation.adcolony;

import b.b.a.j_2;

public class AdColonyMediationAdapter {
    static final j_2 options = new j_2();

    public static j_2 getAppOptions() {
        return options;
    }
}
