// Stand-in of HMS Core, see README.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
  /** Signs in with the device's account; fails with 2002 (sign-in required) when none is. */
  public Task<AuthAccount> silentSignIn() {
    AuthAccount account = AccountAuthManager.deviceAccount;
    return new Task<>(account, account == null ? new ApiException(2002) : null);
  }

  /** The sign-in screen; it answers with {@link AccountAuthManager#EXTRA_ACCOUNT} when the user signs in. */
  public Intent getSignInIntent() { return new Intent("com.huawei.hms.account.SIGN_IN"); }

  public Task<Void> signOut() {
    AccountAuthManager.deviceAccount = null;
    return new Task<>(null, null);
  }
}
