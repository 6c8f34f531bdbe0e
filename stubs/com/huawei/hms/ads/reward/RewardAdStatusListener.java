// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
  public void onRewardAdOpened() {}
  public void onRewardAdFailedToShow(int errorCode) {}
  public void onRewardAdClosed() {}
  public void onRewarded(Reward reward) {}
}
