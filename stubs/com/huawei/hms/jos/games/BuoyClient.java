// Stand-in of HMS Core, see README.
package com.huawei.hms.jos.games;

import android.util.Log;

/** The float button; its shown state is kept for the app. */
public class BuoyClient {
  public static boolean shown;

  public void showFloatWindow() {
    shown = true;
    Log.i("HMS", "float button shown");
  }

  public void hideFloatWindow() {
    shown = false;
    Log.i("HMS", "float button hidden");
  }
}
