package com.lb.library.permission;

import android.app.Activity;

import com.lb.library.dialog.IosAlertBuilder;

/**
 * Describes a runtime-permission request for {@link PermissionUtil#request}. The result comes back
 * to the activity's onRequestPermissionsResult with the request code.
 */
public class RequestBuilder {

    private final Activity activity;
    private final int requestCode;
    private final String[] permissions;
    private IosAlertBuilder rationaleDialog;

    public RequestBuilder(Activity activity, int requestCode, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * A dialog explaining the request, shown first when the system says a rationale is due (the
     * user refused before). Its negative button asks for the permissions, the positive one
     * cancels; texts left null become OK and Cancel.
     */
    public RequestBuilder setRationaleDialog(IosAlertBuilder rationaleDialog) {
        this.rationaleDialog = rationaleDialog;
        return this;
    }

    public Request build() {
        return new Request(activity, requestCode, permissions, rationaleDialog);
    }

    public static final class Request {
        final Activity activity;
        final int requestCode;
        final String[] permissions;
        final IosAlertBuilder rationaleDialog;

        Request(Activity activity, int requestCode, String[] permissions, IosAlertBuilder rationaleDialog) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.rationaleDialog = rationaleDialog;
        }
    }
}
