/*
 * Gives the review data as JSON text. The tab 1 data is read from assets on every call. The week
 * plan comes from the preferences file once saveTab2Data has stored it, and from the asset before
 * that.
 */
package cyxns;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The review data as JSON: the shipped assets, and the week plan with its study flags once saved.
 */
public class ReviewDataStore {

    private static final String FILE = "file_review_data";
    private static final String KEY_TAB2 = "tab2_data";

    public static String getTab1Data() throws Exception {
        return readAsset("review_tab1.json");
    }

    public static String getTab2Data() throws Exception {
        String saved = SpUtil.get(FILE).getString(KEY_TAB2, null);
        // Once a plan is saved the asset is no longer read, so changes to the asset never reach a
        // saved plan.
        return saved != null ? saved : readAsset("review_tab2.json");
    }

    public static void saveTab2Data(String json) {
        SpUtil.get(FILE).edit().putString(KEY_TAB2, json).apply();
    }

    private static String readAsset(String name) throws Exception {
        try (InputStream in = AppUtil.getContext().getAssets().open(name)) {
            // The \A delimiter makes the whole stream one token; an empty asset has no token, so
            // next() throws.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
