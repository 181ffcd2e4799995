/*
 * Starts AppInstallObserver when notified of state 1 and stops it on state 0; other states are
 * ignored.
 */
package com.alterel.main.mode.install;

import com.lb.library.StateListener;

public final class AlarmActionListener implements StateListener {
    @Override
    public final void onStateChanged(int state) {
        if (state == 1) {
            AppInstallObserver.getInstance().start();
        } else if (state == 0) {
            AppInstallObserver.getInstance().stop();
        }
    }
}
