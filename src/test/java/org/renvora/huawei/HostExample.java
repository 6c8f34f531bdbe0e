/*
 * Runs the plug-in the way a host game would under Robolectric and prints what happens. It builds
 * an activity, hands it to xfxsdk, runs init and resume, then asks for a banner, a native ad, a
 * rewarded ad and an interstitial. The main looper is drained after each group so the posted ad
 * answers arrive before the next step.
 */
package org.renvora.huawei;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.xfx.ads.libhuawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: does the host's part for the plug-in under Robolectric and prints what happens. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  @Test
  public void run() {
    // Sends android.util.Log output to standard output, so the plug-in's and the HMS classes' log
    // lines show in the console.
    ShadowLog.stream = System.out;
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    xfxsdk.setContext(activity);
    Plugin plugin = new Plugin();
    plugin.init();
    plugin.onResume();
    // Ad loads answer through tasks posted to the main looper, so idling runs them, including the
    // rewarded ad preload.
    shadowOf(getMainLooper()).idle();

    // Both ids are non-empty, so HwAds.answerLoad lets them load; only a null or empty id fails.
    plugin.showBanner("testw6vs28auh3", false);
    plugin.showNative("testy63txaom86", false);
    shadowOf(getMainLooper()).idle();
    // The native ad view is the first child of scroll_view_ad, so printing it shows which layout
    // the creative type produced.
    ViewGroup nativeAd = activity.findViewById(R.id.scroll_view_ad);
    System.out.println("native ad view: " + nativeAd.getChildAt(0));

    plugin.showReward("reward");
    shadowOf(getMainLooper()).idle();
    plugin.showInterstitial("testb4znbuh3n2");
    shadowOf(getMainLooper()).idle();
    plugin.onPause();
    // Cancels the plug-in's native timer so its scheduled work does not outlive the run.
    plugin.nativeTimer.cancel();
  }
}
