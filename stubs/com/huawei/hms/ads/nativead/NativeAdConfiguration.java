// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
  public static class Builder {
    public Builder setAdSize(AdSize adSize) { return this; }
    public Builder setRequestCustomDislikeThisAd(boolean custom) { return this; }
    public Builder setChoicesPosition(int position) { return this; }
    public Builder setVideoConfiguration(VideoConfiguration configuration) { return this; }
    public Builder setRequestMultiImages(boolean multiImages) { return this; }
    /**
     * Options are dropped here; HMS Core applies them to requests.
     */
    public NativeAdConfiguration build() { return new NativeAdConfiguration(); }
  }
}
