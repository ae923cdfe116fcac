/*
 * Checks the interstitial adapter's load, show and close order, and its no-fill path. Each test
 * gets a fresh activity and adapter from interstitial, sharing the test's EventLog, and idle
 * drains the main looper so posted callbacks run.
 */
package com.adapter.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.InterstitialAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InMobiInterstitialAdapterTest {

    private final EventLog events = new EventLog();

    private InMobiInterstitialAdapter interstitial(String ids) {
        AdPlatConfig config = new AdPlatConfig();
        config.platId = InMobiInterstitialAdapter.ADPLAT_ID;
        config.adIdVals = ids;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new InMobiInterstitialAdapter(activity, new InterstitialAdConfig(), config, events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadShowAndDismissNotifyInTurn() throws ReflectiveOperationException {
        InMobiInterstitialAdapter adapter = interstitial("app,1001");
        // Lets EventLog record isLoaded at the moment success is notified.
        events.loaded = adapter::isLoaded;
        assertTrue(adapter.startRequestAd());
        idle();
        assertEquals(Collections.singletonList("requestSuccess"), events.events);
        // This shows the loaded state is set before the success callback, not after.
        assertTrue(events.loadedAtSuccess);
        assertTrue(adapter.isLoaded());

        adapter.startShowAd();
        // Runs just the next task, which shows the ad; the rest stays queued, so the ad remains on
        // screen.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList("requestSuccess", "show"), events.events);
        // An ad that has been shown no longer counts as loaded.
        assertFalse(adapter.isLoaded());

        // The user opens the ad and comes back to it: that is no close.
        Field sdkListener = InMobiInterstitialAdapter.class.getDeclaredField("adListener");
        sdkListener.setAccessible(true);
        ((com.inmobi.ads.a.b) sdkListener.get(adapter)).onUserLeftApplication(null);

        // A second show while the ad is on screen does nothing.
        adapter.startShowAd();
        idle();
        // Draining the queue adds exactly one close; leaving the app and the second show add
        // nothing.
        assertEquals(Arrays.asList("requestSuccess", "show", "close"), events.events);
    }

    @Test
    public void noFillNotifiesTheStatusAndShowsNothing() {
        InMobiInterstitialAdapter adapter = interstitial("app,9999");
        assertTrue(adapter.startRequestAd());
        idle();
        assertFalse(adapter.isLoaded());
        // Showing with nothing loaded must not add an event.
        adapter.startShowAd();
        idle();
        assertEquals(Collections.singletonList("requestFail No fill"), events.events);
    }
}
