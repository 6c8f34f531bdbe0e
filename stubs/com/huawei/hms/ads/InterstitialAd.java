// Stand-in of HMS Core, see README.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
  private String adId;
  private AdListener listener = new AdListener();
  private boolean loaded;

  public InterstitialAd(Context context) {}
  public void setAdId(String adId) { this.adId = adId; }
  public void setAdListener(AdListener listener) { this.listener = listener; }

  /**
   * Any non-empty id loads here; HMS Core fetches the ad from its servers.
   */
  public void loadAd(AdParam param) {
    HwAds.answerLoad(adId, () -> {
      loaded = true;
      listener.onAdLoaded();
    }, code -> listener.onAdFailed(code));
  }

  /** Shows the loaded ad full screen, as a plain dialog here. */
  public void show(Activity activity) {
    if (loaded) {
      new AlertDialog.Builder(activity).setTitle("Interstitial ad").setMessage(adId).show();
      Log.i("HMS", "interstitial shown: " + adId);
      listener.onAdOpened();
    }
  }
}
