/*
 * Keeps favourites as an in-memory map from key to entry, read once from a single
 * SharedPreferences string. add and remove touch only that map, and save writes the whole map back
 * as JSON, so unsaved changes vanish when the manager is rebuilt.
 */
package cyxns;

import android.content.SharedPreferences;

import com.appbox.retrofithttp.GsonUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * Favourite entries by key, kept as JSON in a SharedPreferences file so that they survive a
 * restart of the app.
 */
public class FavoriteManager<T> {

    private static final String KEY = "favorites";

    private final SharedPreferences preferences;

    private final Map<String, T> favorites;

    protected FavoriteManager(String file, Type mapType) {
        preferences = SpUtil.get(file);
        // An absent key reads as an empty map; mapType picks the map class and entry type Gson
        // builds.
        favorites = GsonUtils.getGson().fromJson(preferences.getString(KEY, "{}"), mapType);
    }

    public void add(T entry, String key) {
        // An existing key keeps its place and gets the new entry.
        favorites.put(key, entry);
    }

    public void remove(String key) {
        favorites.remove(key);
    }

    public Set<String> getKeys() {
        // This is a live view that follows later add and remove calls.
        return favorites.keySet();
    }

    public void save() {
        preferences.edit().putString(KEY, GsonUtils.getGson().toJson(favorites)).apply();
    }
}
