/*
 * Base for the app's activities: each subclass styles its status bar in initImmersionBar, which
 * runs after onCreate, and names itself for a debug log line written on every resume.
 */
package com.liquid.box.base;

import android.app.Activity;
import android.os.Bundle;

import cyxns.LogUtil;

public abstract class AppBoxBaseActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content view exists once onCreate has run
        initImmersionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("AppBoxBaseActivity", "page " + getPageName());
    }

    public abstract void initImmersionBar();

    public abstract String getPageName();
}
