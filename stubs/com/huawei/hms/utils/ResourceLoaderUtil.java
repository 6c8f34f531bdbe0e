// Stand-in of HMS Core, see README.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
  /** HMS Core loads its own UI resources through this context; the stand-in has none to load. */
  public static void setmContext(Context c) {}
}
