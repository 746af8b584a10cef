/*
 * Opens on ReviewTab1Fragment, placed over the whole content area.
 */
package com.liquid.box;

import android.os.Bundle;

import com.belvalix.answer.home.review.ReviewTab1Fragment;
import com.liquid.box.base.AppBoxBaseActivity;

/**
 * The app's start: shows the difficulty picker.
 */
public class MainActivity extends AppBoxBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a first create; after a recreate the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ReviewTab1Fragment()).commit();
        }
    }

    @Override
    public void initImmersionBar() {
        // ReviewTab1Fragment colours the status bar itself
    }

    @Override
    public String getPageName() {
        return "p_main";
    }
}
