// Stands in for common.photo.editor.puzzle.ActivityStack (the collage library's screen registry, not in the tree).
package common.photo.editor.puzzle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open collage screens, oldest first; returnHome closes them all, so the user lands on the
 * screen that opened the collage flow.
 */
public final class ActivityStack {

    private static final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static boolean isEmpty() {
        return activities.isEmpty();
    }

    /**
     * Finishes every registered screen, newest first. The saved image path stays where it was
     * written; it is not handed on.
     */
    public static void returnHome(String path) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
