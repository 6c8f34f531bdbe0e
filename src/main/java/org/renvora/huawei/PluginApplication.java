package org.renvora.huawei;

import android.app.Application;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class PluginApplication extends Application {
    private String TAG = "xfxsdk";
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Ads SDK.
        HwAds.init(this);
        // Pass the Application to HMS Core.
        HuaweiMobileServicesUtil.setApplication(this);
    }
}
