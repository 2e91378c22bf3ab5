/*
 * Holds the logged-in user's uid and token and the version as public fields, exposes itself
 * through getInstance once onCreate runs, and starts the Gizwits SDK there.
 */
package com.eldanor.home.app;

import com.eldanor.home.common.base.BaseApplication;
import com.gizwits.gizwifisdk.api.GizWifiSDK;

/**
 * 应用：保存登录用户和版本，启动机智云SDK。
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    public String uid;
    public String token;
    public String version;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GizWifiSDK.sharedInstance().startWithAppID(this, "YOUR_GIZWITS_APP_ID");
    }
}
