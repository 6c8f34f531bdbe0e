// Stand-in of HMS Core, see README.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class HwAds {
  /** Error code of a load with an empty or missing ad unit id. */
  public static final int ERROR_INVALID_REQUEST = 1;
  /** The context the ads SDK was initialised with. */
  public static Context context;

  public static void init(Context c) { context = c; }

  /** Answers a load on the main looper: an empty or missing ad unit id fails, any other loads. */
  public static void answerLoad(String adId, Runnable loaded, IntConsumer failed) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adId == null || adId.isEmpty()) {
        failed.accept(ERROR_INVALID_REQUEST);
      } else {
        loaded.run();
      }
    });
  }
}
