// Stand-in of HMS Core, see README.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
  /** Extra of the sign-in screen's result: the display name of the account the user signed in with. */
  public static final String EXTRA_ACCOUNT = "displayName";
  /** The account signed in on the device, one by default; null once signed out. */
  public static AuthAccount deviceAccount = new AuthAccount("HUAWEI user");
  /** The params the app last asked a sign-in service for; the player fetch needs the game's. */
  public static AccountAuthParams signInParams;

  public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
    signInParams = params;
    return new AccountAuthService();
  }

  /** Success signs the screen's account in on the device; without one it fails with 2012 (cancelled). */
  public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
    String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
    if (name == null) {
      return new Task<>(null, new ApiException(2012));
    }
    deviceAccount = new AuthAccount(name);
    return new Task<>(deviceAccount, null);
  }
}
