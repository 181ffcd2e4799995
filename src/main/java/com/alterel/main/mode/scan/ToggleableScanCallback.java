package com.alterel.main.mode.scan;

import android.content.Context;

import com.prisario.file.task.TaskUiLauncher;

/**
 * Passes showProgress to TaskUiLauncher only while enabled is true. The flag starts as true, and
 * progress is silently skipped whenever it is false.
 */
public final class ToggleableScanCallback extends TaskUiLauncher {

    private boolean enabled = true;

    @Override
    public final void showProgress(Context context, int progress, int current, int total) {
        if (enabled) {
            super.showProgress(context, progress, current, total);
        }
    }

}
