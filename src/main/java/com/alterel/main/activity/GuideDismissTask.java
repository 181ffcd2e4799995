package com.alterel.main.activity;

/**
 * Closes the permission guide once its delay has passed, unless it is already closing.
 */
final class GuideDismissTask implements Runnable {
    private final PermissionGuideActivity activity;

    GuideDismissTask(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A guide already closing is not finished a second time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
