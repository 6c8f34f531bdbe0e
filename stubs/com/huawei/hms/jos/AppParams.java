// Stand-in of HMS Core, see README.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
  public AppParams(AccountAuthParams params, AntiAddictionCallback antiAddictionCallback) {}
}
