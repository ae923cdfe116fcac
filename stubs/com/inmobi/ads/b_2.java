package com.inmobi.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial class of InMobi's SDK under its short name: the same ad as
 * InMobiInterstitial, heard through com.inmobi.ads.a.b.
 */
public class b_2 extends InMobiInterstitial {

    public b_2(Context context, long placementId, com.inmobi.ads.a.b listener) {
        super(context, placementId, listener);
    }
}
