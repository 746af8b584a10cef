/*
 * The one favourites manager for difficulty entries, stored in file_favorite1 as a LinkedHashMap
 * so keys keep the order they were added.
 */
package cyxns;

import com.belvalix.answer.home.review.entry.Data1Entry;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Favourite entries of the difficulty screens.
 */
public class FavoriteManager1 extends FavoriteManager<Data1Entry.DetailEntry> {

    private static FavoriteManager1 instance;

    private FavoriteManager1() {
        super("file_favorite1", new TypeToken<LinkedHashMap<String, Data1Entry.DetailEntry>>() {
        }.getType());
    }

    /**
     * Built on the first call and synchronized, so two threads cannot build two managers over one
     * file.
     */
    public static synchronized FavoriteManager1 getInstance() {
        if (instance == null) {
            instance = new FavoriteManager1();
        }
        return instance;
    }
}
