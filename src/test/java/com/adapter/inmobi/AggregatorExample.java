/*
 * Drives one adapter by hand under Robolectric, as the aggregator would, and prints each step. The
 * ad kind comes from the "ad" system property and the comma-separated ids from "ids". The chosen
 * branch sets platId, builds the adapter with an EventLog, and passes startRequestAd's result to
 * requested, which prints it and drains the main looper so load callbacks run before anything is
 * read. A refused request ends the branch; otherwise the branch shows, clicks or waits as a host
 * would, and the recorded events are printed last.
 */
package com.adapter.inmobi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * The start: plays the aggregator's part for one adapter, chosen by -Dad, with the config values
 * of -Dids, and prints what comes back. Run it as
 * mvn test -Dtest=AggregatorExample -Dad=banner -Dids=myAppId,1001
 */
@RunWith(RobolectricTestRunner.class)
public class AggregatorExample {

    private Activity activity;
    private FrameLayout root;

    @Test
    public void run() throws InterruptedException {
        // Sends everything logged through android.util.Log to standard output, so adapter and SDK
        // log lines appear among the prints.
        ShadowLog.stream = System.out;
        String ad = System.getProperty("ad", "banner");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        // Makes the root a child of android.R.id.content, which the splash branch inspects later.
        activity.setContentView(root);
        AdPlatConfig config = new AdPlatConfig();
        config.adIdVals = System.getProperty("ids", "");
        EventLog events = new EventLog();
        System.out.println("ad: " + ad + ", ids: " + config.adIdVals);

        switch (ad) {
            case "banner": {
                // Each branch sets platId to the adapter's own ADPLAT_ID, as the aggregator's
                // config would carry it.
                config.platId = InMobiBannerAdapter.ADPLAT_ID;
                InMobiBannerAdapter banner = new InMobiBannerAdapter(root, activity, new BannerAdSetting(), config, events);
                if (!requested(banner.startRequestAd())) break;
                printViews("root view", root, "");
                // Null when no banner was added, for example on no fill; in that case the click is
                // skipped.
                View bannerView = find(root, com.inmobi.ads.InMobiBanner.class);
                if (bannerView != null) {
                    System.out.println("tap on the banner");
                    bannerView.performClick();
                    idle();
                }
                banner.onPause();
                banner.onResume();
                break;
            }
            case "interstitial": {
                config.platId = InMobiInterstitialAdapter.ADPLAT_ID;
                InMobiInterstitialAdapter interstitial = new InMobiInterstitialAdapter(activity, new InterstitialAdConfig(), config, events);
                if (!requested(interstitial.startRequestAd())) break;
                System.out.println("isLoaded: " + interstitial.isLoaded());
                interstitial.startShowAd();
                // Runs only the next main-looper task, which puts the ad on screen and leaves the
                // rest queued. The second show below therefore lands while the ad is still
                // showing.
                shadowOf(Looper.getMainLooper()).runOneTask();
                System.out.println("on screen, isLoaded: " + interstitial.isLoaded() + "; show again");
                interstitial.startShowAd();
                // Draining the rest of the queue ends the ad; the test expects one close here and
                // no second show.
                idle();
                break;
            }
            case "native": {
                config.platId = InMobiNativeAdapter.ADPLAT_ID;
                InMobiNativeAdapter nativeAd = new InMobiNativeAdapter(activity, new NativeAdSetting(), config, events);
                // nativeAds stays null unless success was notified, so a no-fill run stops here.
                if (!requested(nativeAd.startRequestAd(1)) || events.nativeAds == null) break;
                // One ad was asked for, so only the first entry is used.
                NativeAdInfo info = events.nativeAds.get(0);
                for (Map.Entry<String, Object> entry : info.getContent().entrySet()) {
                    Object value = entry.getValue();
                    System.out.println("content " + entry.getKey() + " = "
                            + (value instanceof View ? describe((View) value) : value));
                }
                View parentView = (View) info.getContent().get("parent_view");
                printViews("parent_view", parentView, "");
                System.out.println("the host shows parent_view");
                // Attached before onShowNativeAd, in the same order the native test uses.
                root.addView(parentView);
                // The host, not the adapter, reports the impression and the click, through
                // NativeAdInfo.
                info.onShowNativeAd(parentView);
                idle();
                System.out.println("the host reports a click");
                info.onClickNativeAd(parentView);
                idle();
                break;
            }
            case "video": {
                config.platId = InmobiVideoAd.ADPLAT_ID;
                InmobiVideoAd video = new InmobiVideoAd(activity, new VideoAdConfig(), config, events);
                if (!requested(video.startRequestAd())) break;
                System.out.println("isLoaded: " + video.isLoaded());
                video.startShowAd();
                idle();
                System.out.println("isLoaded: " + video.isLoaded());
                break;
            }
            case "splash": {
                config.platId = InmobiSplashAd.ADPLAT_ID;
                InmobiSplashAd splash = new InmobiSplashAd(root, activity, new SplashAdConfig(), config, events);
                if (!requested(splash.startRequestAd())) break;
                // The splash adds its views under the activity's content view, after the root that
                // was set earlier.
                ViewGroup content = activity.findViewById(android.R.id.content);
                printViews("content", content, "");
                // Waits out the countdown as a user would, the UI thread running meanwhile.
                String shown = "";
                // At most 100 rounds of 100 ms, about ten seconds in all, ending early once a
                // close is recorded.
                for (int i = 0; i < 100 && !events.events.contains("close"); i++) {
                    // Real time has to pass for the countdown, and the idle that follows runs
                    // whatever it posted to the UI thread.
                    Thread.sleep(100);
                    idle();
                    // The skip button is the container's last child; its first child is the countdown.
                    ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
                    View skip = container.getChildAt(container.getChildCount() - 1);
                    // Until the skip button is in place, the last child is not a ViewGroup, so the
                    // round is skipped.
                    if (!(skip instanceof ViewGroup)) continue;
                    TextView countdown = (TextView) ((ViewGroup) skip).getChildAt(0);
                    if (!shown.equals(countdown.getText().toString())) {
                        shown = countdown.getText().toString();
                        System.out.println("countdown: " + shown);
                    }
                }
                break;
            }
            case "ironsource": {
                config.platId = IronsourceInterstitialAd.ADPLAT_ID;
                IronsourceInterstitialAd interstitial = new IronsourceInterstitialAd(activity, new InterstitialAdConfig(), config, events);
                if (!requested(interstitial.startRequestAd())) break;
                System.out.println("isLoaded: " + interstitial.isLoaded());
                interstitial.startShowAd();
                idle();
                break;
            }
            default:
                System.out.println("-Dad takes banner, interstitial, native, video, splash or ironsource");
        }
        System.out.println("events: " + events.events);
    }

    /**
     * Every branch calls this right after startRequestAd, so the load outcome is in the EventLog
     * before the branch reads it.
     */
    private boolean requested(boolean started) {
        System.out.println("startRequestAd returned " + started);
        idle();
        return started;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Gives, for example, TextView 200x-2 px "Ad". The sizes are raw layout params, where -1 and
     * -2 mean MATCH_PARENT and WRAP_CONTENT; the size is left out when no params are set.
     */
    private static String describe(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return view.getClass().getSimpleName()
                + (params == null ? "" : " " + params.width + "x" + params.height + " px")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /**
     * Prints the tree in preorder, two spaces deeper per level, naming each child by its index.
     */
    private static void printViews(String name, View view, String indent) {
        System.out.println(indent + name + ": " + describe(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews("child " + i, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
