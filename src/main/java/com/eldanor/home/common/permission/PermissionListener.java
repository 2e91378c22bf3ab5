/*
 * Callbacks that PermissionManager fires when a permission request resolves or needs a rationale.
 */
package com.eldanor.home.common.permission;

/**
 * 运行时权限申请的结果
 */
public interface PermissionListener {

    void onGranted();

    void onDenied();

    /**
     * 用户曾拒绝过，需要先说明理由。
     */
    void onShowRationale(String[] permissions);
}
