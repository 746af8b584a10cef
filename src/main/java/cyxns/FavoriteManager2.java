/*
 * The one favourites manager for week passages, stored in file_favorite2, apart from difficulty
 * favourites, with keys in the order they were added.
 */
package cyxns;

import com.belvalix.answer.home.review.entry.Data2Entry;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Favourite entries of the week plans.
 */
public class FavoriteManager2 extends FavoriteManager<Data2Entry.DetailEntry> {

    private static FavoriteManager2 instance;

    private FavoriteManager2() {
        super("file_favorite2", new TypeToken<LinkedHashMap<String, Data2Entry.DetailEntry>>() {
        }.getType());
    }

    /**
     * Built lazily; later calls share the map read at that first build.
     */
    public static synchronized FavoriteManager2 getInstance() {
        if (instance == null) {
            instance = new FavoriteManager2();
        }
        return instance;
    }
}
