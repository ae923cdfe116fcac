/*
 * Runs the IronSource interstitial adapter through Robolectric over the demand-only SDK calls,
 * whose answers are posted main-thread messages run by idle(). IronsourceManager keeps
 * process-wide state, reset before each test, and owns the one SDK listener. The tests check that
 * init happens once, that events reach the adapter of their instance id, and that load and show
 * failures are reported.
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
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IronsourceInterstitialAdTest {

    private Activity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is process-wide: each test starts from an uninitialised SDK.
        for (String name : new String[] {"instance", "init"}) {
            // Sets the static instance to null and init to FALSE. Field.set takes a null target
            // for a static field.
            Field field = IronsourceManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("init") ? Boolean.FALSE : null);
        }
    }

    private IronsourceInterstitialAd interstitial(String ids, EventLog events) {
        AdPlatConfig config = new AdPlatConfig();
        config.platId = IronsourceInterstitialAd.ADPLAT_ID;
        config.adIdVals = ids;
        return new IronsourceInterstitialAd(activity, new InterstitialAdConfig(), config, events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestInitialisesOnceThenReadyShowAndClose() {
        EventLog events = new EventLog();
        IronsourceInterstitialAd adapter = interstitial("key,1001", events);
        assertTrue(adapter.startRequestAd());
        assertTrue(adapter.startRequestAd());
        idle();
        // The SDK init logs once under tag IronSource, so a single entry means the second request
        // reused the initialised SDK, while both loads were still answered.
        assertEquals(1, ShadowLog.getLogsForTag("IronSource").size());
        assertEquals(Arrays.asList("requestSuccess", "requestSuccess"), events.events);
        assertTrue(adapter.isLoaded());

        adapter.startShowAd();
        idle();
        assertEquals(Arrays.asList("requestSuccess", "requestSuccess", "show", "close"), events.events);
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void eventsReachOnlyTheAdapterOfTheirInstanceId() {
        EventLog first = new EventLog();
        EventLog second = new EventLog();
        // Each adapter has its own log, but the SDK sends all interstitial events to one listener.
        // Only routing by instance id keeps 1001's show and close out of 1002's log.
        IronsourceInterstitialAd firstAd = interstitial("key,1001", first);
        assertTrue(firstAd.startRequestAd());
        assertTrue(interstitial("key,1002", second).startRequestAd());
        idle();
        firstAd.startShowAd();
        idle();
        assertEquals(Arrays.asList("requestSuccess", "show", "close"), first.events);
        assertEquals(Collections.singletonList("requestSuccess"), second.events);
    }

    @Test
    public void loadFailureFailsTheRequestAndShowFailureCloses() {
        EventLog events = new EventLog();
        IronsourceInterstitialAd adapter = interstitial("key,9999", events);
        assertTrue(adapter.startRequestAd());
        idle();
        assertFalse(adapter.isLoaded());
        // Showing an id that never became ready raises no event.
        adapter.startShowAd();
        idle();
        assertEquals(Collections.singletonList("requestFail No fill"), events.events);

        // No SDK call in this document raises a show failure, so the test calls the manager's
        // listener directly with the same instance id and expects the adapter to close.
        IronsourceManager.getInstance().interstitialListener
                .onInterstitialAdShowFailed("9999", new IronSourceError("show failed"));
        assertEquals(Arrays.asList("requestFail No fill", "close"), events.events);
    }
}
