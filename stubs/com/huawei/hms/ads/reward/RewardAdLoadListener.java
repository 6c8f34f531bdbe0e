// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
  public void onRewardedLoaded() {}
  public void onRewardAdFailedToLoad(int errorCode) {}
}
