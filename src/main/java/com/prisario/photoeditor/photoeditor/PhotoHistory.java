package com.prisario.photoeditor.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Undo/redo stack of the editor: each step is the bitmap encoded as PNG, with a cursor on the
 * step shown. Adding a step drops the steps that could have been redone.
 */
public class PhotoHistory {

    /**
     * One history for the app. clear() also drops the callback, so an editor must set it again
     * afterwards.
     */
    private static final PhotoHistory INSTANCE = new PhotoHistory();

    private final List<byte[]> steps = new ArrayList<>();
    /**
     * -1 means empty; otherwise the index of the shown step, 0 to size-1.
     */
    private int current = -1;
    // hashCode() of the auto-fix step's array; the editor compares it with the very arrays
    // returned by getCurrentData() and redo(), so these hand out the stored instances.
    private int autoFixHash;
    private PhotoEditorCallback callback;

    public static PhotoHistory getInstance() {
        return INSTANCE;
    }

    public void setCallback(PhotoEditorCallback callback) {
        this.callback = callback;
    }

    public void addBitmap(Bitmap bitmap, boolean isAutoFix) {
        // PNG is lossless, so undo brings back exact pixels. Each step keeps one encoded copy in
        // memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] data = out.toByteArray();
        // Drops the redo tail first: with 5 steps and current at 2, steps 3 and 4 go before the
        // new one is added.
        while (steps.size() > current + 1) {
            steps.remove(steps.size() - 1);
        }
        steps.add(data);
        current = steps.size() - 1;
        if (isAutoFix) {
            // Array hashCode is identity-based, so the same bytes from another encode would not
            // match.
            autoFixHash = data.hashCode();
        }
        updateButtons();
    }

    public int getHistorySize() {
        return steps.size();
    }

    public byte[] getCurrentData() {
        // Hands out the stored array itself, not a copy.
        return current < 0 ? null : steps.get(current);
    }

    /**
     * A new mutable bitmap decoded from the current step, or null when the history is empty.
     */
    public Bitmap getCurrentBitmap() {
        byte[] data = getCurrentData();
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public int getAutoFixHash() {
        return autoFixHash;
    }

    /**
     * Steps back and returns the step now current (the same one when there is nothing to undo).
     */
    public byte[] undo() {
        // Stops at step 0, so the first step is never undone.
        if (current > 0) {
            current--;
            updateButtons();
        }
        return getCurrentData();
    }

    /**
     * Steps forward and returns the step now current (the same one when there is nothing to redo).
     */
    public byte[] redo() {
        if (current < steps.size() - 1) {
            current++;
            updateButtons();
        }
        return getCurrentData();
    }

    public void clear() {
        steps.clear();
        current = -1;
        autoFixHash = 0;
        // Until setCallback is called again, new steps update no buttons.
        callback = null;
    }

    private void updateButtons() {
        // Only an editor activity callback gets its buttons updated.
        if (callback instanceof PhotoEditorActivity) {
            PhotoEditorActivity activity = (PhotoEditorActivity) callback;
            setButtonEnabled(activity.undoButton, current > 0);
            setButtonEnabled(activity.redoButton, current < steps.size() - 1);
        }
    }

    private static void setButtonEnabled(View button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            // Disabled buttons are also dimmed to 40% opacity.
            button.setAlpha(enabled ? 1f : 0.4f);
        }
    }
}
