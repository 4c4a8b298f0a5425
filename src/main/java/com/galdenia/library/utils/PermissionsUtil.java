/*
 * Checks the fixed permission list and requests those missing. If the system says a rationale
 * should be shown for any of them, it instead shows one dialog that leads to the app's settings
 * page. One static dialog is kept so a new check replaces the old one.
 */
package com.galdenia.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the app needs to run (phone state for the device id, storage). When
 * the user has refused one before, a dialog explains and points to the app's settings instead.
 */
public class PermissionsUtil {

    /**
     * Passed to requestPermissions, so the activity's onRequestPermissionsResult can recognise the
     * answer.
     */
    public static final int REQUEST_CODE = 1001;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Static so a later call or dismissDialog can close the dialog shown earlier.
     */
    private static AlertDialog dialog;

    public static void checkAndRequestPermissions(final Activity activity) {
        List<String> missing = new ArrayList<>();
        boolean refused = false;
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // Any one missing permission with a rationale flag is enough to take the dialog
                // path for all of them.
                refused |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        if (!refused) {
            // Only the missing permissions are asked for, all in one request.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        // Closes a dialog left from an earlier call, so two are never stacked.
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setMessage("应用需要电话和存储权限才能正常使用，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropping the reference also lets go of the activity the dialog was built with.
        dialog = null;
    }
}
