/*
 * Writes debug lines to Logcat under the caller's tag.
 */
package cyxns;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        // Callers pass exception messages and extras that may be null
        Log.d(tag, String.valueOf(msg));
    }
}
