/*
 * getContext returns null until setContext has run.
 */
package cyxns;

import android.content.Context;

/**
 * Holds the application context, handed over by the application class at start.
 */
public class AppUtil {

    private static Context context;

    public static void setContext(Context context) {
        // The application context is kept rather than the argument, so an activity passed in is
        // not held by the static field.
        AppUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
