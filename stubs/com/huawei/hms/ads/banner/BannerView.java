// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

/** Shows a plain placeholder creative of the ad size once loaded. */
public class BannerView extends FrameLayout {
  private String adId;
  private BannerAdSize size;
  private AdListener listener = new AdListener();

  public BannerView(Context context, AttributeSet attrs) { super(context, attrs); }
  public void setAdId(String adId) { this.adId = adId; }
  public void setBannerAdSize(BannerAdSize size) { this.size = size; }
  /**
   * The interval is ignored, so this banner never rotates, unlike HMS Core's timed refresh.
   */
  public void setBannerRefresh(long seconds) {}
  public void setAdListener(AdListener listener) { this.listener = listener; }

  public void loadAd(AdParam param) {
    HwAds.answerLoad(adId, () -> {
      TextView creative = new TextView(getContext());
      creative.setText("Ad");
      creative.setTextColor(Color.WHITE);
      creative.setBackgroundColor(Color.DKGRAY);
      removeAllViews();
      addView(creative, size.getWidth(), size.getHeight());
      Log.i("HMS", "banner loaded: " + adId);
      listener.onAdLoaded();
    }, code -> listener.onAdFailed(code));
  }
}
