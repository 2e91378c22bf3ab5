/*
 * Opens a permission settings screen for this app from any context, adding FLAG_ACTIVITY_NEW_TASK
 * because the context need not be an activity.
 */
package com.eldanor.home.common.permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限设置页面
 */
public class PermissionUtils {

    /**
     * 打开MIUI的应用权限编辑页面，没有时打开系统的应用详情页。
     */
    public static void gotoMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles the MIUI action; falls back to the standard app
            // details screen for this package.
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
