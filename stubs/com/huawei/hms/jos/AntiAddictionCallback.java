// Stand-in of HMS Core, see README.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
  void onExit();
}
