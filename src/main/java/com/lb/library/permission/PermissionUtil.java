/*
 * Checks runtime permissions and requests them, with an optional rationale dialog first. When
 * every permission is already held, request() calls the activity's own onRequestPermissionsResult
 * with each result granted, so callers handle both cases in one place. Otherwise it either shows
 * the IosAlertBuilder carried by the Request or goes straight to
 * ActivityCompat.requestPermissions.
 */
package com.lb.library.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;

import java.util.Arrays;

/**
 * Runtime permissions: check, and request with an optional rationale dialog.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * True only if every permission is granted, so an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Already granted permissions are reported to onRequestPermissionsResult at once. Otherwise
     * the rationale dialog is shown first if one is set and the system asks for it, then the
     * system request is made.
     */
    public static void request(final RequestBuilder.Request request) {
        if (hasPermissions(request.activity, request.permissions)) {
            // One PERMISSION_GRANTED entry per permission, index for index; an empty permission
            // array gets an empty results array.
            int[] results = new int[request.permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            request.activity.onRequestPermissionsResult(request.requestCode, request.permissions, results);
            return;
        }
        IosAlertBuilder rationale = request.rationaleDialog;
        if (rationale != null && shouldShowRationale(request)) {
            // Only null texts are filled in. These writes, like the listener below, stay on the
            // caller's builder, so a reused builder keeps them.
            if (rationale.negativeButtonText == null) {
                rationale.negativeButtonText = request.activity.getString(android.R.string.ok);
            }
            if (rationale.positiveButtonText == null) {
                rationale.positiveButtonText = request.activity.getString(android.R.string.cancel);
            }
            // Replaces any listener already on the builder. The dialog is dismissed before
            // requestNow so the system prompt does not open under it.
            rationale.negativeButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    requestNow(request);
                }
            };
            IosAlertDialog.showIosAlert(request.activity, rationale);
        } else {
            requestNow(request);
        }
    }

    /**
     * True as soon as any one permission calls for a rationale, so a single refused permission
     * among several is enough to show the dialog.
     */
    private static boolean shouldShowRationale(RequestBuilder.Request request) {
        for (String permission : request.permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private static void requestNow(RequestBuilder.Request request) {
        ActivityCompat.requestPermissions(request.activity, request.permissions, request.requestCode);
    }
}
