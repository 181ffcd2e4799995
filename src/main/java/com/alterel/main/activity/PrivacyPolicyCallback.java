/*
 * Forwards the privacy policy answer to the welcome screen: agreeing continues through
 * onPrivacyAccepted, and disagreeing ends the activity through AndroidUtil.
 */
package com.alterel.main.activity;

import com.prisario.privacy.PrivacyPolicyListener;
import com.lb.library.AndroidUtil;

/**
 * 隐私条约回调
 */
final class PrivacyPolicyCallback implements PrivacyPolicyListener {
    final WelcomeActivity activity;

    PrivacyPolicyCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    // 同意
    @Override
    public final void onAgree() {
        activity.onPrivacyAccepted();
    }

    // 取消
    @Override
    public final void onDisagree() {
        AndroidUtil.end(activity);
    }
}
