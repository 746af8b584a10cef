/*
 * Fragment counterpart of AppBoxBaseActivity: each resume logs getPageName under the tag
 * BaseFragment.
 */
package com.liquid.box.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import cyxns.LogUtil;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs here rather than in onCreate, which comes before the fragment has a view.
        initImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("BaseFragment", "page " + getPageName());
    }

    public abstract void initImmersionBar();

    public abstract String getPageName();
}
