// Stand-in of HMS Core, see README.
package com.huawei.hms.ads;

public class AdParam {
  public static class Builder {
    public AdParam build() { return new AdParam(); }
  }
}
