/*
 * Extends TextView and shows only the title, where InMobi's banner is a RelativeLayout that
 * renders the creative.
 */
package com.inmobi.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import adserver.AdServer;

/**
 * Stand-in for InMobi's banner view: it loads from the stand-in ad server's inventory and shows
 * the ad's title. A tap opens the ad, which the SDK reports as the user leaving the app.
 */
public class InMobiBanner extends TextView {

    public enum AnimationType { ANIMATION_OFF }

    private final long placementId;
    private com.inmobi.ads.a.a listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdServer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onUserLeftApplication(InMobiBanner.this);
                    }
                });
            }
        });
    }

    /** The stand-in never refreshes on its own. */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    /** The stand-in has no animation. */
    public void setAnimationType(AnimationType type) {
    }

    public void setListener(com.inmobi.ads.a.a listener) {
        this.listener = listener;
    }

    /** Load. */
    public void a() {
        final String[] ad = AdServer.find(String.valueOf(placementId));
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ad == null) {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus(AdServer.NO_FILL));
                    return;
                }
                setText(ad[0]);
                listener.onAdLoadSucceeded(InMobiBanner.this);
            }
        });
    }

    /** Resume. */
    public void e() {
        Log.d("InMobiBanner", "resume " + placementId);
    }

    /** Pause. */
    public void f() {
        Log.d("InMobiBanner", "pause " + placementId);
    }
}
