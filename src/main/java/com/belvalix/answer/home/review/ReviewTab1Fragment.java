/*
 * Pages through four level images in a ViewPager with a scaling dot indicator, and opens
 * ReviewTab1Activity for the visible page when the start button is tapped. onCreateView inflates
 * the layout, then initViews looks up the pager and indicator before initPager fills them, an
 * order initPager depends on. The static adapter serves prebuilt ImageViews, and the transformer
 * resizes indicator units while a swipe is in progress.
 */
package com.belvalix.answer.home.review;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.junhua.android.view.IndicatorView;

import com.gyf.immersionbar.ImmersionBar;
import com.liquid.box.R;
import com.liquid.box.fragment.BaseFragment;

import cyxns.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviewTab1Fragment extends BaseFragment {

    private View rootView;
    private ViewPager viewPager;
    private IndicatorView indicatorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
        initViews();
        initPager();
        return rootView;
    }

    private void initViews() {
        viewPager = rootView.findViewById(R.id.viewpager);
        indicatorView = rootView.findViewById(R.id.indicator_view);
        rootView.findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReviewTab1Activity.class);
                // Page position maps to the level code in the same order the images are added in
                // initPager, from 0 as "cj" to 3 as "jj". Any other position puts no extra, so the
                // activity would receive a null type.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        intent.putExtra("type", "cj");
                        break;
                    case 1:
                        intent.putExtra("type", "zj");
                        break;
                    case 2:
                        intent.putExtra("type", "gj");
                        break;
                    case 3:
                        intent.putExtra("type", "jj");
                        break;
                }
                startActivity(intent);
            }
        });
    }

    private void initPager() {
        // Drawable ids in page order. The size of this list also sets the indicator count, so
        // adding a page here also needs a matching case in the start button's switch.
        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.review_tab1_cj);
        data.add(R.drawable.review_tab1_zj);
        data.add(R.drawable.review_tab1_gj);
        data.add(R.drawable.review_tab1_jj);
        List<ImageView> view = new ArrayList<>();
        for (int i : data) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(i);
            view.add(imageView);
        }
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(view);
        viewPager.setAdapter(viewPagerAdapter);
        indicatorView.setCount(data.size());
        indicatorView.setupWithViewPager(viewPager);
        indicatorView.setIndicatorTransformer(new ScaleTransformer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        // The status bar is set up only while the fragment reports itself visible to the user.
        if (getUserVisibleHint()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

    }

    @Override
    public String getPageName() {
        return "p_tab1";
    }

    /**
     * Holds one ImageView per page and hands the same instance to the container each time.
     * instantiateItem adds the view and returns the view itself as the page key, which is why
     * isViewFromObject is an identity check and destroyItem removes the view by its position.
     */
    public static class MyViewPagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public MyViewPagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = images.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Scales each indicator unit around its center by a factor taken from the current swipe
     * offset.
     */
    public static class ScaleTransformer extends IndicatorView.IndicatorTransformer {

        @Override
        public void transformPage(IndicatorView indicator, Canvas c, int position, float positionOffset) {
            super.transformPage(indicator, c, position, positionOffset);
            LogUtil.log("ReviewTab1Fragment", "transformPage() called with: position = [" + position + "], positionOffset = [" + positionOffset + "]");
            Rect currentBounds = indicator.getUnitBounds();

            // Shrinks the unit towards the middle of a swipe, down to 40%
            float degree = Math.abs(positionOffset - 0.5f) * 2f;

            // With degree = |offset - 0.5| * 2, an offset of 0 gives 1.0 (full size), 0.25 gives
            // 0.5, and 0.5 gives 0, which is raised to the 0.4 floor.
            float scale = degree < 0.4f ? 0.4f : degree;

            // Scaling the canvas about the unit's center keeps the shrunken unit in place instead
            // of pulling it toward the canvas origin.
            c.scale(scale, scale, currentBounds.centerX(), currentBounds.centerY());
        }
    }
}
