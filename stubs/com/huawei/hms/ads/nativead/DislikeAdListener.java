// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
  void onAdDisliked();
}
