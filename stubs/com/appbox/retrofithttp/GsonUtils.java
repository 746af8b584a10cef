/*
 * Stand-in for GsonUtils of the maker's retrofithttp library, which no registry serves: it hands on
 * to one shared Gson.
 */
package com.appbox.retrofithttp;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
