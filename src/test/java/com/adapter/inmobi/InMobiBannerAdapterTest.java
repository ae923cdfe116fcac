/*
 * Checks the banner adapter under Robolectric, with a FrameLayout as the activity's content. Each
 * test builds an adapter through banner, starts a request, then drains the main looper with idle
 * so the load result is delivered. The ids pick the outcome: app,1001 is expected to fill and
 * app,9999 to fail. Events go to one EventLog per test, and entries logged under the InMobiBanner
 * tag are counted through ShadowLog.
 */
package com.adapter.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.BannerAdSetting;
import com.inmobi.ads.InMobiBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InMobiBannerAdapterTest {

    private Activity activity;
    private FrameLayout root;
    private final EventLog events = new EventLog();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private InMobiBannerAdapter banner(String ids) {
        AdPlatConfig config = new AdPlatConfig();
        config.platId = InMobiBannerAdapter.ADPLAT_ID;
        config.adIdVals = ids;
        return new InMobiBannerAdapter(root, activity, new BannerAdSetting(), config, events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long bannerLogs() {
        return ShadowLog.getLogsForTag("InMobiBanner").size();
    }

    @Test
    public void fillAddsTheBannerInA320x50ContainerAndATapClicks() {
        InMobiBannerAdapter adapter = banner("app,1001");
        assertTrue(adapter.startRequestAd());
        // Nothing is added before the looper runs, because the banner is placed only once the load
        // result comes back.
        assertEquals(0, root.getChildCount());
        idle();

        assertEquals(Collections.singletonList("requestSuccess"), events.events);
        assertEquals(1, root.getChildCount());
        RelativeLayout container = (RelativeLayout) root.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // Dips are converted with rounding to nearest: at density 1.5, 320 gives 480 and 50 gives
        // 75.
        assertEquals((int) (320 * density + 0.5f), container.getLayoutParams().width);
        assertEquals((int) (50 * density + 0.5f), container.getLayoutParams().height);
        InMobiBanner bannerView = (InMobiBanner) container.getChildAt(0);

        bannerView.performClick();
        idle();
        assertEquals(Arrays.asList("requestSuccess", "click"), events.events);

        adapter.onPause();
        adapter.onResume();
        // Pause and resume together are expected to log exactly two entries under the banner tag.
        assertEquals(2, bannerLogs());
    }

    @Test
    public void noFillNotifiesTheStatusAndAddsNothing() {
        assertTrue(banner("app,9999").startRequestAd());
        idle();
        assertEquals(Collections.singletonList("requestFail No fill"), events.events);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void timeOutDropsALateLoadAndTheBanner() {
        InMobiBannerAdapter adapter = banner("app,1001");
        assertTrue(adapter.startRequestAd());
        // Times out before the load is delivered, so the late result must add no event and no
        // view.
        adapter.requestTimeOut();
        idle();
        assertEquals(Collections.emptyList(), events.events);
        assertEquals(0, root.getChildCount());

        adapter.onPause();
        // Pausing afterwards logs nothing under the banner tag either.
        assertEquals(0, bannerLogs());
    }
}
