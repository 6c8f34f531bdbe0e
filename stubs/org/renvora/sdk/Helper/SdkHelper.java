// Stand-in of the host SDK that loads this plug-in, see README.
package org.renvora.sdk.Helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.renvora.sdk.xfxsdk;

public class SdkHelper {
  /** The application's manifest meta-data value for key, or null. */
  public static String getMetaData(String key) {
    Context context = xfxsdk.getContext();
    try {
      return context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /** Tells the game the rewarded ad closed. */
  public static void nativeCloseRewardAd() { Log.i("SdkHelper", "nativeCloseRewardAd"); }

  /** Tells the game the user earned the reward. */
  public static void nativeVerifyRewardAd() { Log.i("SdkHelper", "nativeVerifyRewardAd"); }
}
