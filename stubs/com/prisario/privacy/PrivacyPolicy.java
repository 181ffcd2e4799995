// Replacement for the privacy-consent library (com.prisario.privacy): an agree/disagree dialog whose agreement is remembered.
package com.prisario.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class PrivacyPolicy {

    private static final String PREFS = "privacy_policy";
    private static final String KEY_AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void show(Activity activity, int titleRes, int messageRes, PrivacyPolicyListener listener) {
        if (isAgreed(activity)) {
            listener.onAgree();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("Disagree", (dialog, which) -> listener.onDisagree())
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
