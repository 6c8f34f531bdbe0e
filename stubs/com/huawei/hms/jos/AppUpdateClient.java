// Stand-in of HMS Core, see README.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
  /** The update the store offers; null (the default) means no update. Set by tests. */
  public static ApkUpgradeInfo offered;

  public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
    Intent intent = new Intent().putExtra("status", offered == null ? 3 : 7);
    callBack.onUpdateInfo(offered == null ? intent : intent.putExtra("updatesdk_update_info", offered));
  }

  public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    new AlertDialog.Builder(context).setTitle("New version").setMessage("An update is available.")
        .setPositiveButton("Update", null).show();
  }
}
