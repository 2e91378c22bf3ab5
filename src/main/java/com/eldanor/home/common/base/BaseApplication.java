/*
 * Sets up process-wide services when the application starts: a CrashHandler in catching mode and a
 * Logger adapter with a pretty format. attachBaseContext installs MultiDex before onCreate runs,
 * so classes in secondary dex files can be loaded by then.
 */
package com.eldanor.home.common.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.eldanor.home.R;
import com.eldanor.home.common.crash.CrashHandler;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        new CrashHandler.Builder(this) /*上下文*/
                .file("log", "crash", ".err") /*文件路径：log 文件名：crash 文件后缀：.err*/
                .tip("Message from Mars.")
                .debug(true)
                .build().catching();

        // Each log entry carries the app name as tag, two stack lines starting five frames in, and
        // thread info.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(getString(R.string.app_name))
                .methodCount(2).methodOffset(5).showThreadInfo(true)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning true means every priority is logged, whatever the tag.
                return true;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed this early, before code from secondary dex files is used.
        MultiDex.install(this);
    }

    public void exitApplication() {
        // Above API 7 the process is killed with System.exit; older versions fall back to
        // ActivityManager.restartPackage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            System.exit(0);
        } else {
            ActivityManager am = (ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        }
    }
}
