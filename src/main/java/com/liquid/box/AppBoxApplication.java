/*
 * Gives AppUtil its context at start, before any screen needs preferences or assets.
 */
package com.liquid.box;

import android.app.Application;

import cyxns.AppUtil;

public class AppBoxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.setContext(this);
    }
}
