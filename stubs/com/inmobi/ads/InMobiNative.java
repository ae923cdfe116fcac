package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.ads.listeners.NativeAdEventListener;

import adserver.AdServer;

/**
 * Stand-in for InMobi's native ad: it loads from the stand-in ad server's inventory. Its primary
 * view is a plain view of the asked width showing the title; it is impressed when first attached
 * to a window and clicked when tapped.
 */
public class InMobiNative {

    private final long placementId;
    private final NativeAdEventListener listener;
    /** The loaded ad's fields: title, description, iconUrl, buttonText, rating, landingUrl. */
    protected String[] ad;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Load. */
    public void a() {
        final String[] found = AdServer.find(String.valueOf(placementId));
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                ad = found;
                if (found == null) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus(AdServer.NO_FILL));
                } else {
                    listener.onAdLoadSucceeded(InMobiNative.this);
                }
            }
        });
    }

    /**
     * Builds a new TextView on every call and ignores convertView and parent, where InMobi's SDK
     * reuses a given convertView.
     */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        TextView view = new TextView(context);
        view.setText(ad[0]);
        view.setWidth(width);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The impression fires on first attach with no visibility check, unlike InMobi's
                // SDK, which counts it once the ad is viewable.
                v.removeOnAttachStateChangeListener(this);
                AdServer.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdImpressed(InMobiNative.this);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    protected void reportClick() {
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(InMobiNative.this);
            }
        });
    }
}
