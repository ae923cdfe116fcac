/*
 * Checks the native adapter's content map, its views, the show and click path, its failure
 * messages, and that clearing stops a pending load. Each adapter built by nativeAd shares the
 * test's EventLog and activity, and idle drains the main looper so load callbacks arrive before
 * the asserts.
 */
package com.adapter.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.NativeAdSetting;
import com.pdragon.ad.FeedAdsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InMobiNativeAdapterTest {

    private Activity activity;
    private final EventLog events = new EventLog();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private InMobiNativeAdapter nativeAd(String ids) {
        AdPlatConfig config = new AdPlatConfig();
        config.platId = InMobiNativeAdapter.ADPLAT_ID;
        config.adIdVals = ids;
        return new InMobiNativeAdapter(activity, new NativeAdSetting(), config, events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fillGivesOneAdWhoseImpressionShowsAndWhoseClickIsReported() {
        // A count of 1 is expected to yield exactly one ad, hence "requestSuccess 1".
        assertTrue(nativeAd("app,1001").startRequestAd(1));
        idle();
        assertEquals(Collections.singletonList("requestSuccess 1"), events.events);
        NativeAdInfo info = events.nativeAds.get(0);
        Map<String, Object> content = info.getContent();
        // The content map is keyed by fixed strings; these are the text, url and rating values
        // expected for the ad that app,1001 returns.
        assertEquals("Garden Puzzle", content.get("title"));
        assertEquals("Match tiles and grow a garden", content.get("sub_title"));
        assertEquals("https://ads.example/icon/1001.png", content.get("icon_url"));
        assertEquals("Install", content.get("click_button_txt"));
        assertEquals(4.5f, content.get("rating"));
        assertEquals("https://ads.example/land/1001", content.get("click_url"));
        assertEquals("Inmobi", content.get("company"));
        assertEquals(FeedAdsType.DATA_VIEW, content.get("type"));

        // The ready views come as parent_view, the layout the host shows, and media_view, which is
        // its first child.
        RelativeLayout parent = (RelativeLayout) content.get("parent_view");
        TextView media = (TextView) content.get("media_view");
        assertEquals(Color.parseColor("#BBBBBB"), ((ColorDrawable) parent.getBackground()).getColor());
        assertEquals(media, parent.getChildAt(0));
        assertEquals("Ad", ((TextView) parent.getChildAt(1)).getText().toString());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The minimum media width is 68% of the screen width, truncated: a 320-px screen gives
        // 217.
        assertEquals((int) (0.68 * screenWidth), media.getMinWidth());

        // Attached to the window before the impression is reported, as a host would show it.
        activity.setContentView(parent);
        info.onShowNativeAd(parent);
        idle();
        info.onClickNativeAd(parent);
        idle();
        // Impression and click are reported only after the host's calls, and in that order.
        assertEquals(Arrays.asList("requestSuccess 1", "show", "click"), events.events);
    }

    @Test
    public void incompleteAdIsDroppedAndNoFillFails() {
        // app,1003 is expected to return an ad that gets dropped, so the adapter reports its own
        // fill failure.
        assertTrue(nativeAd("app,1003").startRequestAd(1));
        idle();
        assertEquals(Collections.singletonList("requestFail 无填充"), events.events);

        assertTrue(nativeAd("app,9999").startRequestAd(1));
        idle();
        // Both adapters share the EventLog, so the load failure is appended after the first
        // message.
        assertEquals(Arrays.asList("requestFail 无填充", "requestFail onAdLoadFailed"), events.events);
    }

    @Test
    public void loadAfterClearNotifiesNothing() {
        InMobiNativeAdapter adapter = nativeAd("app,1001");
        assertTrue(adapter.startRequestAd(1));
        // Cleared before the looper runs, so the load result arrives afterwards and must report
        // nothing.
        adapter.onFinishClearCache();
        idle();
        assertEquals(Collections.emptyList(), events.events);
    }
}
