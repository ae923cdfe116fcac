/*
 * Drives the InMobi splash adapter through Robolectric against an activity whose content holds one
 * FrameLayout, so a shown ad appears as the content's second child. Each test builds an adapter
 * with splash(), starts a request and runs the main looper with idle(), since the SDK classes
 * answer through posted main-thread messages and nothing arrives before that. The tests check the
 * reported events, the container and skip button, the five-to-zero countdown, the case with no
 * skip drawable, and the no-fill and timeout paths.
 */
package com.adapter.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.SplashAdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InmobiSplashAdTest {

    private Activity activity;
    private ViewGroup content;
    /**
     * JUnit makes a new test instance per test, so this log starts empty each time, and all
     * adapters built in one test share it.
     */
    private final EventLog events = new EventLog();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This FrameLayout is the content's only child until an ad is added, which is why the
        // tests expect one child before a fill and two after.
        activity.setContentView(new FrameLayout(activity));
        content = activity.findViewById(android.R.id.content);
    }

    private InmobiSplashAd splash(String ids) {
        AdPlatConfig config = new AdPlatConfig();
        config.platId = InmobiSplashAd.ADPLAT_ID;
        // Two comma-separated ids: the tests vary only the second, expecting 1001 to fill and 9999
        // not to.
        config.adIdVals = ids;
        return new InmobiSplashAd(content, activity, new SplashAdConfig(), config, events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The skip button, the last child of the ad's container over the content. */
    private RelativeLayout skipButton() {
        // Child 0 is the activity's own FrameLayout, so index 1 is the ad's container.
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        return (RelativeLayout) container.getChildAt(container.getChildCount() - 1);
    }

    private static String text(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    @Test
    public void fillCoversTheContentAndASkipTapClosesOnce() throws InterruptedException {
        assertTrue(splash("account,1001").startRequestAd());
        idle();
        assertEquals(Arrays.asList("requestSuccess", "show"), events.events);
        assertEquals(2, content.getChildCount());
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // TextView.setWidth sets both the minimum and maximum width, so the primary view's minimum
        // width reads back the width that was asked for, here the full screen width.
        assertEquals(screenWidth, ((TextView) container.getChildAt(0)).getMinWidth());

        RelativeLayout skip = skipButton();
        int skipWidth = activity.getResources().getDrawable(R.drawable.ic_ad_skip).getIntrinsicWidth();
        assertEquals(skipWidth, skip.getLayoutParams().width);
        assertEquals("5", text(skip, 0));

        skip.getChildAt(1).performClick();
        assertEquals(Arrays.asList("requestSuccess", "show", "close"), events.events);
        // The close must log exactly one message under tag AdAdapter that ends in
        // onFinishClearCache, so a second cleanup fails this line.
        assertEquals(1, ShadowLog.getLogsForTag("AdAdapter").stream()
                .filter(log -> log.msg.endsWith("onFinishClearCache")).count());
        // The timer is cancelled: no tick comes.
        Thread.sleep(1200);
        // The 1200 ms sleep above must last longer than one countdown step, and this idle runs any
        // tick that step queued. An unchanged 5 and no fourth event then show that the close
        // stopped the timer.
        idle();
        assertEquals("5", text(skip, 0));
        assertEquals(3, events.events.size());
    }

    @Test
    public void countdownGoesFromFiveToZeroThenCloses() throws InterruptedException {
        assertTrue(splash("account,1001").startRequestAd());
        idle();
        RelativeLayout skip = skipButton();
        StringBuilder shown = new StringBuilder(text(skip, 0));
        // Polls at most 200 times at 50 ms, about ten seconds of real time, and stops once close
        // is logged. The round in which close arrives still reads its digit, so a final 0 is
        // captured.
        for (int i = 0; i < 200 && !events.events.contains("close"); i++) {
            Thread.sleep(50);
            idle();
            // A digit is kept only when it differs from the last one kept, so reads of 5,5,4,4,3
            // give 543. Comparing first characters is enough for single-digit values.
            if (shown.charAt(shown.length() - 1) != text(skip, 0).charAt(0)) shown.append(text(skip, 0));
        }
        assertEquals("543210", shown.toString());
        assertEquals(Arrays.asList("requestSuccess", "show", "close"), events.events);
    }

    /** A host app with no R class of its own, so no ic_ad_skip drawable. */
    public static class HostActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.example.host";
        }
    }

    @Test
    public void withoutASkipDrawableTheAdClosesAtOnce() {
        // setUp already built a plain Activity, so these lines must replace activity and content
        // before splash() reads them.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        content = activity.findViewById(android.R.id.content);
        assertTrue(splash("account,1001").startRequestAd());
        idle();
        // Show and close come in the same idle, so no tap and no real-time countdown step falls
        // between them.
        assertEquals(Arrays.asList("requestSuccess", "show", "close"), events.events);
    }

    @Test
    public void noFillFailsAndALoadAfterTimeOutAddsNothing() {
        InmobiSplashAd late = splash("account,1001");
        assertTrue(late.startRequestAd());
        // The timeout comes before idle, so the SDK's load answer arrives only after it, and the
        // adapter must then report nothing and add no view.
        late.requestTimeOut();
        idle();
        assertEquals(Collections.emptyList(), events.events);
        assertEquals(1, content.getChildCount());

        assertTrue(splash("account,9999").startRequestAd());
        idle();
        // The failure text is the callback name, not the status message. Because the log is
        // shared, this also shows that the timed-out adapter added nothing.
        assertEquals(Collections.singletonList("requestFail onAdLoadFailed"), events.events);
        assertNull(content.getChildAt(1));
    }
}
