// Stand-in for the outside favorites store (common.app.core.manager.media.FavoriteManager): favorite paths kept in the shared preferences.
package common.app.core.manager.media;

import android.content.SharedPreferences;

import com.alterel.main.entity.BaseMediaItem;
import com.lb.library.ApplicationHolder;

import java.util.HashSet;
import java.util.Set;

public class FavoriteManager {

    private static final String KEY = "favorite_paths";

    private static FavoriteManager instance;

    private final SharedPreferences prefs;

    private FavoriteManager() {
        prefs = ApplicationHolder.getInstance().getContext().getSharedPreferences("favorites", 0);
    }

    public static synchronized FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    public synchronized void addFavorite(BaseMediaItem item) {
        Set<String> paths = new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
        paths.add(item.getPath());
        prefs.edit().putStringSet(KEY, paths).apply();
    }

    public synchronized void removeFavorite(BaseMediaItem item) {
        Set<String> paths = new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
        paths.remove(item.getPath());
        prefs.edit().putStringSet(KEY, paths).apply();
    }

    public synchronized boolean isFavorite(String path) {
        return prefs.getStringSet(KEY, new HashSet<String>()).contains(path);
    }
}
