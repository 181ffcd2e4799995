// Stand-in for the outside settings store (common.app.core.util.Preferences): the app's shared preferences.
package common.app.core.util;

import android.content.SharedPreferences;

import com.lb.library.ApplicationHolder;

public class Preferences {

    private static Preferences instance;

    private final SharedPreferences prefs;

    private Preferences() {
        prefs = ApplicationHolder.getInstance().getContext().getSharedPreferences("preferences", 0);
    }

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Whether names starting with "." are listed; off unless set.
     */
    public boolean isShowHiddenFiles() {
        return prefs.getBoolean("show_hidden_files", false);
    }
}
