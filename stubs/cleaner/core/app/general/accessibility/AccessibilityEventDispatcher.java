// Stand-in for cleaner.core's AccessibilityEventDispatcher (auto-clean library, not public): the auto-click engine is not part of this build.
package cleaner.core.app.general.accessibility;

import android.view.accessibility.AccessibilityEvent;

/**
 * Receives the window changes CleanService forwards. With no auto-click engine behind it, an
 * event is dropped.
 */
public final class AccessibilityEventDispatcher {

    private AccessibilityEventDispatcher() {
    }

    public static void dispatch(AccessibilityEvent event) {
    }
}
