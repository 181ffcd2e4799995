/*
 * Restores full window opacity when the question popup closes, undoing the dimming SecrecyFragment
 * applies before showing it.
 */
package com.alterel.main.activity.applock;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
    DismissListener(SecrecyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.setWindowAlpha(1.0f);
    }

    final SecrecyFragment owner;
}
