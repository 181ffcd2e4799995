// Stands in for app.photo.core.state.StateStore (the collage library's editor state store, not in the tree).
package app.photo.core.state;

import android.app.Activity;

import com.prisario.photoeditor.puzzle.select.SelectImage;

import common.photo.editor.puzzle.ActivityStack;

import java.util.HashMap;
import java.util.Map;

/**
 * Editor state kept in memory while any collage screen is open. Screens register in the same
 * registry as ActivityStack, so "Home" closes them too; the state is dropped when the last one
 * leaves.
 */
public final class StateStore {

    private static final Map<String, Object> states = new HashMap<String, Object>();

    private StateStore() {
    }

    public static void register(Activity activity) {
        ActivityStack.add(activity);
    }

    public static void unregister(Activity activity) {
        ActivityStack.remove(activity);
        if (ActivityStack.isEmpty()) {
            states.clear();
        }
    }

    public static Object load(String key) {
        return states.get(key);
    }

    public static void save(String key, Object state) {
        if (state == null) {
            states.remove(key);
        } else {
            states.put(key, state);
        }
    }

    public static void remove(String key) {
        states.remove(key);
    }

    /**
     * A replaced image hands the state kept under its path to the path that replaces it.
     */
    public static void recordPick(SelectImage image, String path) {
        if (image == null || image.path == null) {
            return;
        }
        Object state = states.remove(image.path);
        if (state != null) {
            states.put(path, state);
        }
    }
}
