/*
 * Checks the config rule every adapter shares. For each bad config, one adapter of every kind is
 * built with the same root, activity and EventLog, and each startRequestAd must return false. The
 * main looper is then drained, and an empty event list shows that the refusal is silent: nothing
 * is posted for later and no requestFail is reported.
 */
package com.adapter.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.BannerAdSetting;
import com.adapter.config.InterstitialAdConfig;
import com.adapter.config.NativeAdSetting;
import com.adapter.config.SplashAdConfig;
import com.adapter.config.VideoAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A config with one value, or an empty first value, is refused by every adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdapterConfigTest {

    @Test
    public void everyAdapterRefusesAShortOrEmptyConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        EventLog events = new EventLog();
        // The two refused shapes are a single value and an empty first value; each gets a fresh
        // config.
        for (String ids : new String[] {"1001", ",1001"}) {
            AdPlatConfig config = new AdPlatConfig();
            config.adIdVals = ids;
            assertFalse(new InMobiBannerAdapter(root, activity, new BannerAdSetting(), config, events).startRequestAd());
            assertFalse(new InMobiInterstitialAdapter(activity, new InterstitialAdConfig(), config, events).startRequestAd());
            // The native adapter also takes the ad count; 1 matches what the other tests request.
            assertFalse(new InMobiNativeAdapter(activity, new NativeAdSetting(), config, events).startRequestAd(1));
            assertFalse(new InmobiVideoAd(activity, new VideoAdConfig(), config, events).startRequestAd());
            assertFalse(new InmobiSplashAd(root, activity, new SplashAdConfig(), config, events).startRequestAd());
            assertFalse(new IronsourceInterstitialAd(activity, new InterstitialAdConfig(), config, events).startRequestAd());
        }
        // Runs anything an adapter might have posted, so a deferred event would still show up in
        // the assert below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), events.events);
    }
}
