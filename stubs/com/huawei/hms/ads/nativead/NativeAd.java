// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.huawei.hms.ads.Image;

import java.util.Arrays;
import java.util.List;

public class NativeAd {
  /** Set by tests: the creative type of the ads loaded next; the last loaded is latest. */
  public static int nextCreativeType = 3;
  public static NativeAd latest;

  /**
   * Copied from nextCreativeType when built, not given by the ad server as in HMS Core.
   */
  private final int creativeType = nextCreativeType;
  private final String title;
  private final List<Image> images = Arrays.asList(new Image(new ColorDrawable(Color.RED)),
      new Image(new ColorDrawable(Color.GREEN)), new Image(new ColorDrawable(Color.BLUE)));
  private DislikeAdListener dislikeAdListener;

  public interface NativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  NativeAd(String adId) {
    title = "Ad " + adId;
    latest = this;
  }

  public int getCreativeType() { return creativeType; }
  public String getTitle() { return title; }
  public List<Image> getImages() { return images; }
  public String getCallToAction() { return "Install"; }
  public void setDislikeAdListener(DislikeAdListener listener) { dislikeAdListener = listener; }

  public void destroy() { dislikeAdListener = null; }

  public void dislikeAd() {
    if (dislikeAdListener != null) {
      dislikeAdListener.onAdDisliked();
    }
  }
}
