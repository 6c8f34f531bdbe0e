/*
 * Tests Plugin under Robolectric against the HMS classes. Before each test, setUp resets the five
 * static fields those classes read (failure code, offered update, device account, float button
 * state, next creative type) and builds a fresh activity and plugin. Each test calls plugin
 * methods, idles the main looper so posted load and show answers run, then checks container
 * visibility, dialogs, toasts, log lines and the plugin's ad fields. After each test the native
 * timer is cancelled so its work cannot run into the next one.
 */
package org.renvora.huawei;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.xfx.ads.libhuawei.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
  /**
   * A fresh activity per test, also handed to xfxsdk.setContext; the tests read the plugin's views
   * from it by id.
   */
  private Activity activity;
  private Plugin plugin;

  @Before
  public void setUp() {
    JosAppsClient.failureCode = null;
    AppUpdateClient.offered = null;
    // A signed-in device account lets the silent sign-in and the player fetch succeed; the sign-in
    // test clears it by signing out.
    AccountAuthManager.deviceAccount = new AuthAccount("HUAWEI user");
    BuoyClient.shown = false;
    // Type 3 gives the title above one image, the layout the first native test expects.
    NativeAd.nextCreativeType = 3;
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    xfxsdk.setContext(activity);
    plugin = new Plugin();
  }

  @After
  public void cancelNativeTimer() {
    // The null check covers a plugin that has no timer to cancel.
    if (plugin.nativeTimer != null) {
      plugin.nativeTimer.cancel();
    }
  }

  /**
   * Runs every task posted to the main looper, where ad loads and reward shows answer.
   */
  private static void idle() {
    shadowOf(getMainLooper()).idle();
  }

  /**
   * Counts log lines of a tag whose message matches exactly, so a test can prove something
   * happened once, such as _init after init plus resume.
   */
  private static long logs(String tag, String message) {
    return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
  }

  /**
   * The native container is the parent of scroll_view_ad; its visibility is what showing and
   * closing a native ad change.
   */
  private View nativeContainer() {
    return (View) activity.findViewById(R.id.scroll_view_ad).getParent();
  }

  @Test
  public void appStartInitialisesAdsAndHandsHmsTheApplication() {
    // Robolectric builds the manifest's application, and its start hands itself to HwAds.init and
    // HuaweiMobileServicesUtil.setApplication, which keep it in static fields.
    assertTrue(RuntimeEnvironment.getApplication() instanceof PluginApplication);
    assertSame(RuntimeEnvironment.getApplication(), HwAds.context);
    assertSame(RuntimeEnvironment.getApplication(), HuaweiMobileServicesUtil.application);
  }

  @Test
  public void initHidesTheContainersShowsTheFloatButtonAndSignsIn() {
    plugin.init();
    idle();
    // After init both ad containers are hidden, the float button is shown, no dialog appears
    // because the silent sign-in succeeds, and the rewarded ad is loaded once the looper idles.
    assertEquals(View.GONE, nativeContainer().getVisibility());
    assertEquals(View.GONE, ((View) activity.findViewById(R.id.hw_banner_view).getParent()).getVisibility());
    assertTrue(BuoyClient.shown);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(1, logs("xfxsdk", "_init"));
    assertTrue(plugin.rewardAd.isLoaded());
  }

  @Test
  public void initFailuresThatKeepTheGameRunning() {
    // Both codes fail init without stopping the game: one of them logs the network error, neither
    // shows a toast or finishes the activity, and neither leads to a rewarded ad or the float
    // button.
    for (int code : new int[] {7002, 907135003}) {
      JosAppsClient.failureCode = code;
      plugin.init();
    }
    assertEquals(1, logs("xfxsdk", "Network error"));
    assertFalse(BuoyClient.shown);
    assertNull(plugin.rewardAd);
    assertNull(ShadowToast.getLatestToast());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void silentSignInFailureOffersTheSignInScreenWhoseResultIsHandled() {
    // Signing out clears the device account, so the silent sign-in fails and the plugin shows a
    // dialog offering the sign-in screen.
    AccountAuthManager.getService(activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).signOut();
    plugin.init();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("登录失败，请选择？", shadowOf(dialog).getMessage());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Accepting the dialog starts the sign-in screen with request code 3000.
    assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

    Intent signedIn = new Intent().putExtra(AccountAuthManager.EXTRA_ACCOUNT, "Player");
    // Request code 1234 is ignored; a cancelled 3000 result has no account extra, so parsing fails
    // with 2012, a new dialog appears and no rewarded ad is made; only an OK result with an
    // account leads to the rewarded ad.
    plugin.onActivityResult(1234, Activity.RESULT_OK, signedIn);
    plugin.onActivityResult(3000, Activity.RESULT_CANCELED, new Intent());
    assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    assertNull(plugin.rewardAd);
    plugin.onActivityResult(3000, Activity.RESULT_OK, signedIn);
    assertNotNull(plugin.rewardAd);
  }

  @Test
  public void offeredUpdateShowsTheUpdateDialog() {
    // A non-null offer makes checkAppUpdate report status 7 with the update info, and the plugin
    // answers with the update dialog.
    AppUpdateClient.offered = new ApkUpgradeInfo();
    plugin.init();
    assertEquals("An update is available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
  }

  @Test
  public void resumeShowsTheFloatButtonWithoutASecondInitAndPauseHidesIt() {
    plugin.init();
    // Pause hides and resume shows the float button again; the player is fetched at init and again
    // at resume, two log lines, while _init is logged only once.
    plugin.onPause();
    assertFalse(BuoyClient.shown);
    plugin.onResume();
    assertTrue(BuoyClient.shown);
    assertEquals(2, logs("HMS", "player fetched: HUAWEI user"));
    assertEquals(1, logs("xfxsdk", "_init"));
  }

  @Test
  public void rewardedAdRewardsClosesAndReloadsOnce() {
    plugin.init();
    idle();
    RewardAd shown = plugin.rewardAd;
    // The first show marks the ad not loaded at once, so the second call, made before the looper
    // runs, shows nothing: one verify and one close are logged, the load success message appears
    // twice in all, and a new RewardAd ends in the field.
    plugin.showReward("reward");
    plugin.showReward("reward");
    idle();
    assertEquals(1, logs("SdkHelper", "nativeVerifyRewardAd"));
    assertEquals(1, logs("SdkHelper", "nativeCloseRewardAd"));
    assertEquals(2, logs("xfxsdk", "激励广告加载成功"));
    assertNotSame(shown, plugin.rewardAd);
  }

  @Test
  public void rewardedAdNotLoadedOrFailingToShowOnlyReloads() {
    plugin.init();
    RewardAd loading = plugin.rewardAd;
    // The ad is still loading because the looper has not idled, so showReward replaces it with a
    // new RewardAd instead of showing it.
    plugin.showReward("reward");
    assertNotSame(loading, plugin.rewardAd);
    idle();

    RewardAd failing = plugin.rewardAd;
    // A finishing activity makes the show fail with code 2; the plugin then loads a new ad and no
    // reward is verified.
    activity.finish();
    plugin.showReward("reward");
    idle();
    assertNotSame(failing, plugin.rewardAd);
    assertTrue(plugin.rewardAd.isLoaded());
    assertEquals(0, logs("SdkHelper", "nativeVerifyRewardAd"));
  }

  @Test
  public void nativeAdShowsItsViewAndDislikeClosesItForThirtySeconds() {
    plugin.init();
    plugin.showNative("testy63txaom86", false);
    idle();
    assertEquals(View.VISIBLE, nativeContainer().getVisibility());
    // Creative type 3 from setUp gives the title above one image.
    assertEquals("LinearLayout[TextView,ImageView]", describe(nativeView()));

    // Fires the dislike listener the plugin set; after it the next showNative leaves the container
    // hidden.
    NativeAd.latest.dislikeAd();
    plugin.showNative("testy63txaom86", false);
    idle();
    assertEquals(View.GONE, nativeContainer().getVisibility());
  }

  @Test
  public void nativeViewFollowsTheCreativeType() {
    plugin.init();
    String[] views = {"LinearLayout[ImageView]", "LinearLayout[TextView,LinearLayout[ImageView,ImageView,ImageView]]",
        "LinearLayout[ImageView,TextView]", "LinearLayout[ImageView,TextView,Button]"};
    // Creative types 2, 8, 7 and 103 map in order to the image-only, three-image, small-image and
    // download-button layouts of NativeViewFactory.
    int[] types = {2, 8, 7, 103};
    for (int i = 0; i < types.length; i++) {
      NativeAd.nextCreativeType = types[i];
      plugin.showNative("testy63txaom86", false);
      idle();
      assertEquals(views[i], describe(nativeView()));
    }
    View download = nativeView();
    // For type 1 the plugin leaves the download-button view in place, the very same instance.
    NativeAd.nextCreativeType = 1;
    plugin.showNative("testy63txaom86", false);
    idle();
    assertSame(download, nativeView());
  }

  @Test
  public void closeNativeHidesAndOnlyUnderscoreCloseNativeStartsTheCooldown() {
    plugin.init();
    plugin.showNative("testy63txaom86", false);
    // Visibility is checked without idling, so it changes before any load answer; closeNative only
    // hides, so the next showNative shows again, while _closeNative makes the next showNative stay
    // hidden.
    plugin.closeNative();
    assertEquals(View.GONE, nativeContainer().getVisibility());
    plugin.showNative("testy63txaom86", false);
    assertEquals(View.VISIBLE, nativeContainer().getVisibility());
    plugin._closeNative();
    plugin.showNative("testy63txaom86", false);
    assertEquals(View.GONE, nativeContainer().getVisibility());
  }

  @Test
  public void nativeLoadFailureIsRetriedAfterFiveSecondsAndToastedAfterFour() throws InterruptedException {
    plugin.init();
    // An empty id fails every load. The first failure is retried about five seconds later, so
    // after 5.5 s and an idle loadAdCount is 2 with no toast; two more failing shows reach 4,
    // which shows the toast and resets the count to 0.
    plugin.showNative("", false);
    idle();
    Thread.sleep(5500);
    idle();
    assertEquals(2, plugin.loadAdCount);
    assertNull(ShadowToast.getLatestToast());
    plugin.showNative("", false);
    idle();
    plugin.showNative("", false);
    idle();
    assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    assertEquals(0, plugin.loadAdCount);
  }

  @Test
  public void bannerLoadsIntoItsContainerAndCloses() {
    plugin.init();
    BannerView banner = activity.findViewById(R.id.hw_banner_view);
    // An empty id fails and leaves the banner empty; a non-empty id then adds one child whose
    // height of 57 matches BANNER_SIZE_360_57.
    plugin.showBanner("", false);
    idle();
    assertEquals(0, banner.getChildCount());
    plugin.showBanner("testw6vs28auh3", false);
    idle();
    assertEquals(View.VISIBLE, ((View) banner.getParent()).getVisibility());
    assertEquals(57, banner.getChildAt(0).getLayoutParams().height);
    plugin.closeBanner();
    assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());
  }

  @Test
  public void interstitialShowsOnceLoaded() {
    // No init is needed here; an empty id fails the load so no dialog shows, while a loaded
    // interstitial appears as a dialog whose message is its ad id.
    plugin.showInterstitial("");
    idle();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    plugin.showInterstitial("testb4znbuh3n2");
    idle();
    assertEquals("testb4znbuh3n2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
  }

  private View nativeView() {
    // The native ad view is the first child of scroll_view_ad.
    return ((ViewGroup) activity.findViewById(R.id.scroll_view_ad)).getChildAt(0);
  }

  /**
   * Renders a view tree as class names with children in brackets, recursing through each
   * ViewGroup; a title above three images becomes
   * LinearLayout[TextView,LinearLayout[ImageView,ImageView,ImageView]].
   */
  private static String describe(View view) {
    String name = view.getClass().getSimpleName();
    if (!(view instanceof ViewGroup)) {
      return name;
    }
    StringBuilder children = new StringBuilder();
    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
      children.append(i == 0 ? "" : ",").append(describe(((ViewGroup) view).getChildAt(i)));
    }
    return name + "[" + children + "]";
  }
}
