/*
 * Every method goes through get, so none works before AppUtil has a context.
 */
package cyxns;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the SharedPreferences file of the given name.
 */
public class SpUtil {

    public static SharedPreferences get(String file) {
        return AppUtil.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key, int def) {
        return get(file).getInt(key, def);
    }

    /**
     * apply changes the in-memory value at once and writes the file in the background.
     */
    public static void putInt(String file, String key, int value) {
        get(file).edit().putInt(key, value).apply();
    }
}
