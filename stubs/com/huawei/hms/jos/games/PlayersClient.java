// Stand-in of HMS Core, see README.
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClient {
  /** The player of the account signed in on the device; fails with 7018 when none is with the game's params. */
  public Task<Player> getGamePlayer() {
    AuthAccount account = AccountAuthManager.deviceAccount;
    if (account == null || AccountAuthManager.signInParams != AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME) {
      return new Task<>(null, new ApiException(7018));
    }
    Log.i("HMS", "player fetched: " + account.getDisplayName());
    return new Task<>(new Player(), null);
  }
}
