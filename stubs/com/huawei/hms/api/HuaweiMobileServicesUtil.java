// Stand-in of HMS Core, see README.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
  /** The application handed to HMS Core. */
  public static Application application;

  public static void setApplication(Application app) { application = app; }
}
