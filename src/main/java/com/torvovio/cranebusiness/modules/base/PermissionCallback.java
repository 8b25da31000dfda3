package com.torvovio.cranebusiness.modules.base;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Outcome of BaseActivity.requestPermissions.
 */
public interface PermissionCallback {

    void permissionGranted(Permission permission);

    /**
     * Denied, and the system will ask again.
     */
    void permissionDenied(Permission permission);

    /**
     * Denied for good: only the app's settings can grant it now.
     */
    void permissionPermanentDenied(Permission permission);

    /**
     * Every permission asked for was already held.
     */
    void permissionHad();
}
