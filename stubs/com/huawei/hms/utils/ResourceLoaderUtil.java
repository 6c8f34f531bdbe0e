// Stand-in of HMS Core, see README.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
  private static Context context;

  public static void setmContext(Context c) { context = c; }
}
