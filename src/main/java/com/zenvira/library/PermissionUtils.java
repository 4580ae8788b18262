/*
 * Checks and requests Android runtime permissions. The resource-id overload turns ids into strings
 * and delegates to the string overload. That overload either asks the system directly or, when
 * Android says a rationale should be shown and a message is given, first shows a non-cancelable
 * dialog whose OK button makes the request. Both return true only when the permission is already
 * granted. When a request is started they return false, and the answer arrives through the
 * Activity's permission result callback.
 */
package com.zenvira.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context ctx, String permission) {
        // A null context or permission yields false without asking the system.
        return ctx != null && permission != null && ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean requestPermission(Activity fromActivity, String permission, int requestCode, int rationaleTitleId, int rationaleMessageId) {

        if (fromActivity == null) {
            return false;
        }

        // An id of 0 becomes an empty string; an empty message later means no rationale dialog is
        // shown.
        String rationaleTitle = rationaleTitleId != 0 ? fromActivity.getString(rationaleTitleId) : "";
        String rationaleMessage = rationaleMessageId != 0 ? fromActivity.getString(rationaleMessageId) : "";
        return requestPermission(fromActivity, permission, requestCode, rationaleTitle, rationaleMessage);
    }

    public static boolean requestPermission(final Activity fromActivity, final String permission, final int requestCode, String rationaleTitle, String rationaleMessage) {

        if (fromActivity == null) {
            return false;
        }

        if (permission == null || permission.length() <= 0) {
            return false;
        }

        if (!hasPermission(fromActivity, permission)) {

            Log.d("PermissionUtils", "Requesting permission: " + permission);

            boolean haveRationale = rationaleMessage != null && rationaleMessage.length() > 0;

            // Both conditions must hold; the title may still be empty.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fromActivity, permission) && haveRationale) {
                AlertDialog.Builder b = new AlertDialog.Builder(fromActivity);
                b.setTitle(rationaleTitle);
                b.setMessage(rationaleMessage);
                // The request waits until OK is tapped, and since the dialog cannot be cancelled,
                // OK is the only way out.
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String[] permissions = new String[] {permission};
                        ActivityCompat.requestPermissions(fromActivity, permissions, requestCode);
                    }
                });
                b.setCancelable(false);
                b.create().show();
            } else {
                // No rationale or it isn't required
                String[] permissions = new String[] {permission};
                ActivityCompat.requestPermissions(fromActivity, permissions, requestCode);
            }

            // Returns false even though a request has just started, because the grant is not known
            // yet.
            return false;
        } else {
            return true;
        }
    }
}
