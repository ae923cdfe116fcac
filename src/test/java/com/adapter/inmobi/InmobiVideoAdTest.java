/*
 * Runs the InMobi video adapter through Robolectric. A load followed by a full show must give
 * start, completion, reward and close in order, and a no-fill load must report the SDK's message
 * and show nothing.
 */
package com.adapter.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.VideoAdConfig;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InmobiVideoAdTest {

    private final EventLog events = new EventLog();

    private InmobiVideoAd video(String ids) {
        AdPlatConfig config = new AdPlatConfig();
        config.platId = InmobiVideoAd.ADPLAT_ID;
        config.adIdVals = ids;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new InmobiVideoAd(activity, new VideoAdConfig(), config, events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showPlaysStartCompleteRewardAndCloseInOrder() throws ReflectiveOperationException {
        InmobiVideoAd adapter = video("account,1001");
        events.loaded = adapter::isLoaded;
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(events.loadedAtSuccess);
        assertTrue(adapter.isLoaded());

        adapter.startShowAd();
        // Runs only the first task the show queued and leaves the rest queued, so the leave-app
        // event below lands while the ad is open and before it is dismissed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The user opens the ad and comes back to it: that is no close.
        Field sdkListener = InmobiVideoAd.class.getDeclaredField("adListener");
        sdkListener.setAccessible(true);
        ((InterstitialAdEventListener) sdkListener.get(adapter)).onUserLeftApplication(null);
        idle();
        // The empty reward map still gives a rewarded entry, expected with a trailing space, and
        // the leave-app event adds neither an event nor a close.
        assertEquals(Arrays.asList("requestSuccess", "videoStarted", "videoCompleted", "rewarded ",
                "videoClose"), events.events);
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void noFillNotifiesTheStatusAndPlaysNothing() {
        InmobiVideoAd adapter = video("account,9999");
        assertTrue(adapter.startRequestAd());
        idle();
        adapter.startShowAd();
        idle();
        // The SDK's status message passes into the failure text unchanged, and the show after a
        // failed load raises no event.
        assertEquals(Collections.singletonList("requestFail No fill"), events.events);
        assertFalse(adapter.isLoaded());
    }
}
