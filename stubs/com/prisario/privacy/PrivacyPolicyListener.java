// Replacement for the privacy-consent library (com.prisario.privacy): the answer to the consent dialog.
package com.prisario.privacy;

public interface PrivacyPolicyListener {

    void onAgree();

    void onDisagree();
}
