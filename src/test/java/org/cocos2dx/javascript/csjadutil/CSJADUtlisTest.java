/*
 * Drives CSJADUtlis's splash, full-screen video and reward video builders against the ad SDK
 * stubs, running the main looper by hand so that loads and the splash countdown play out. Listener
 * calls are recorded in events, so the number and order of dismiss and skip can be asserted.
 * TTSplashAd.nextInteractionType, a static in the stub, decides how the next splash reacts to a
 * click.
 */
package org.cocos2dx.javascript.csjadutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ads that the game loads through the builders, on the ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CSJADUtlisTest {
    private Activity activity;
    private FrameLayout frame;
    private TextView skip;
    private LinearLayout llSkip;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(activity);
        skip = new TextView(activity);
        llSkip = new LinearLayout(activity);
        skip.setVisibility(View.GONE);
        llSkip.setVisibility(View.GONE);
        // It is static, so each test resets it here; otherwise DOWNLOAD would leak out of the test
        // that sets it.
        TTSplashAd.nextInteractionType = TTSplashAd.LANDING_PAGE;
    }

    private void loadSplash(String appId, String posId, FrameLayout frameLayout) {
        CSJADUtlis.createCSJSplashBuild(activity).setAppId(appId).setPosId(posId).setFrameLayout(frameLayout)
                .setCsjSkipView(skip).setCsjLlSkipView(llSkip)
                .setListener(() -> events.add("dismiss")).setSkipListener(() -> events.add("skip"))
                .build().loadAD();
        // Runs the posted load callback, because the stub TTAdNative hands ads over only through
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wait(int seconds) {
        // Advances the paused looper's clock and fires the countdown's delayed messages that fall
        // due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashCountsDownThenSkips() {
        loadSplash("5001", "8001", frame);
        // Loading adds the ad's view to the frame and shows both skip views.
        assertEquals(1, frame.getChildCount());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, llSkip.getVisibility());
        // The countdown ticks once a second from 3s down to 0s and calls no listener until it
        // ends.
        for (String text : new String[]{"3s", "2s", "1s", "0s"}) {
            wait(1);
            assertEquals(text, skip.getText().toString());
            assertEquals(0, events.size());
        }
        // One more second after 0s fires skip once, and five more seconds bring no repeat.
        wait(1);
        assertEquals(Arrays.asList("skip"), events);
        wait(5);
        assertEquals(Arrays.asList("skip"), events);
        // A second splash in the same process counts down from the start again.
        loadSplash("5001", "8001", frame);
        wait(1);
        assertEquals("3s", skip.getText().toString());
        assertEquals(Arrays.asList("skip"), events);
    }

    @Test
    public void clickStopsTheCountdown() {
        loadSplash("5001", "8001", frame);
        wait(1);
        // With LANDING_PAGE, a click stops the countdown at 3s and calls neither listener.
        frame.getChildAt(0).performClick();
        wait(10);
        assertEquals("3s", skip.getText().toString());
        assertEquals(0, events.size());
    }

    @Test
    public void downloadAdDismissesOnceOnItsFirstActiveDownload() {
        TTSplashAd.nextInteractionType = TTSplashAd.DOWNLOAD;
        loadSplash("5001", "8001", frame);
        frame.getChildAt(0).performClick();
        // A second click on the download ad still gives only one dismiss.
        frame.getChildAt(0).performClick();
        wait(10);
        assertEquals(Arrays.asList("dismiss"), events);
    }

    @Test
    public void loadErrorOrNoFrameLayoutDismisses() throws Exception {
        // An empty posId makes the stub load fail because the slot has no code id, and a null
        // frame dismisses without showing anything.
        loadSplash("5001", "", frame);
        assertEquals(Arrays.asList("dismiss"), events);
        loadSplash("5001", "8001", null);
        assertEquals(Arrays.asList("dismiss", "dismiss"), events);
        // No app id: the SDK stays uninitialised, as in a fresh process.
        clearStatic(CSJADUtlis.TTAdManagerHolder.class, "sInit", false);
        clearStatic(TTAdSdk.class, "config", null);
        loadSplash("", "8001", frame);
        assertEquals(Arrays.asList("dismiss", "dismiss", "dismiss"), events);
        // A failed load adds nothing to the frame.
        assertEquals(0, frame.getChildCount());
    }

    /**
     * Reflection reaches private statics; passing false or null restores the value a freshly
     * loaded class has.
     */
    private static void clearStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void fullScreenVideoDismissesOnCloseOrFailedLoad() {
        // The first run loads an ad, and the second has no code id and fails; each run produces
        // one dismiss.
        for (String posId : new String[]{"8002", ""}) {
            CSJADUtlis.createCSJFullVideoBuild(activity).setAppId("5001").setPosId(posId)
                    .setListener(() -> events.add("dismiss")).build().loadAD();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failed load dismisses too.
        assertEquals(Arrays.asList("dismiss", "dismiss"), events);
    }

    @Test
    public void rewardVideoDismissesOnCloseOrFailedLoad() {
        // Same pattern as the full-screen test: 8003 loads, and the empty posId fails in the stub.
        for (String posId : new String[]{"8003", ""}) {
            CSJADUtlis.createCSJRewardVideoBuild(activity).setAppId("5001").setPosId(posId)
                    .setListener(() -> events.add("dismiss")).build().loadAD();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failed load dismisses too.
        assertEquals(Arrays.asList("dismiss", "dismiss"), events);
    }
}
