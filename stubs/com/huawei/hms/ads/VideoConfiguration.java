// Stand-in of HMS Core, see README.
package com.huawei.hms.ads;

public class VideoConfiguration {
  public static class Builder {
    public Builder setStartMuted(boolean startMuted) { return this; }
    public VideoConfiguration build() { return new VideoConfiguration(); }
  }
}
