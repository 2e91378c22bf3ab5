/*
 * Fluent helper that requests runtime permissions through a fragment and reports to a
 * PermissionListener. Set the permissions, listener, request code and positive flag, then call
 * request, which acts only on the permissions still missing. The fragment must pass results for
 * the same code on to onPermissionResult.
 */
package com.eldanor.home.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过Fragment申请运行时权限；结果由Fragment的onRequestPermissionsResult交回onPermissionResult。
 */
public class PermissionManager {

    private final Fragment fragment;
    /**
     * Empty by default, so request with nothing set reports granted at once.
     */
    private String[] permissions = new String[0];
    private PermissionListener listener;
    private int requestCode;
    /**
     * Cleared whenever a system request is made, so the next request shows the rationale again if
     * one is needed.
     */
    private boolean isPositive;

    private PermissionManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionManager with(Fragment fragment) {
        return new PermissionManager(fragment);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionManager permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager setPermissionsListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionManager addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * true：用户已看过理由并主动要求，直接申请。
     */
    public PermissionManager setIsPositive(boolean isPositive) {
        this.isPositive = isPositive;
        return this;
    }

    /**
     * 全部已授予时直接通知；被拒绝过且未主动要求时先说明理由；否则向系统申请。
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (!hasPermission(fragment.requireContext(), permission)) {
                denied.add(permission);
                // One missing permission that needs a rationale is enough to show the rationale
                // for the whole missing set.
                rationale |= fragment.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) listener.onGranted();
        } else if (rationale && !isPositive) {
            if (listener != null) listener.onShowRationale(denied.toArray(new String[0]));
        } else {
            isPositive = false;
            // Asks only for the missing permissions; the outcome arrives later through
            // onPermissionResult.
            fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public void onPermissionResult(String[] permissions, int[] grantResults) {
        // Empty results mean the request was interrupted: neither granted nor denied.
        if (listener == null || grantResults.length == 0) return;
        // A single refusal reports onDenied once: for example, results of granted then denied give
        // onDenied and no onGranted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied();
                return;
            }
        }
        listener.onGranted();
    }
}
