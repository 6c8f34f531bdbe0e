// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
  private final String adId;
  private boolean loaded;

  public RewardAd(Context context, String adId) { this.adId = adId; }

  public void loadAd(AdParam param, RewardAdLoadListener listener) {
    HwAds.answerLoad(adId, () -> {
      loaded = true;
      listener.onRewardedLoaded();
    }, listener::onRewardAdFailedToLoad);
  }

  public boolean isLoaded() { return loaded; }

  /** On the main looper the ad opens, rewards and closes; on a finishing activity it fails with 2. */
  public void show(Activity activity, RewardAdStatusListener listener) {
    loaded = false;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (activity.isFinishing()) {
        listener.onRewardAdFailedToShow(2);
        return;
      }
      Log.i("HMS", "rewarded ad shown: " + adId);
      listener.onRewardAdOpened();
      listener.onRewarded(new Reward());
      listener.onRewardAdClosed();
    });
  }
}
