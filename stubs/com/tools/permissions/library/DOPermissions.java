// Stand-in for the permissions library's DOPermissions: a working replacement on Android's own permission calls.
package com.tools.permissions.library;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class DOPermissions {
    private static final DOPermissions INSTANCE = new DOPermissions();

    /** Told which of the requested permissions were granted and which denied. */
    public interface DOPermissionsCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static DOPermissions getInstance() {
        return INSTANCE;
    }

    public boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for the permissions on behalf of a fragment or an activity; the answer comes back to its onRequestPermissionsResult. */
    @SuppressWarnings("deprecation")
    public void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ((Activity) host).requestPermissions(perms, requestCode);
        }
    }

    public void onRequestPermissionsResult(Object receiver, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (receiver instanceof DOPermissionsCallbacks) {
            DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
