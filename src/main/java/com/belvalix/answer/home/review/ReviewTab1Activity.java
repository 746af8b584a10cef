/*
 * Shows one study entry at a time for the level code passed in the "type" extra, reading the
 * entries from ReviewDataStore's tab-1 JSON. onCreate restores the saved position and wires the
 * views, then loadData picks the matching entry list and showCurrentDetail renders the item at
 * index. Each Next tap advances and persists the position. The like button toggles the liked flag,
 * and updateFavorite stores or removes a copy of the current entry in FavoriteManager1 and then
 * broadcasts a ReviewMessageEvent.
 */
package com.belvalix.answer.home.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.appbox.retrofithttp.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.liquid.box.R;
import com.liquid.box.base.AppBoxBaseActivity;
import com.liquid.box.message.ReviewMessageEvent;
import com.belvalix.answer.home.review.entry.Data1Entry;

import org.greenrobot.eventbus.EventBus;

import cyxns.FavoriteManager1;
import cyxns.ReviewDataStore;
import cyxns.AppUtil;
import cyxns.LogUtil;
import cyxns.SpUtil;
import cyxns.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReviewTab1Activity extends AppBoxBaseActivity {

    /**
     * Level code matched against each Data1Entry id. onCreate overwrites it with the intent extra,
     * which is null when the extra is absent, and then no entry with a non-null id matches.
     */
    private String type = "cj";

    private int index = 0;

    private boolean liked = false;

    /**
     * Entries of the selected level. loadData replaces this list with the matched entry's own
     * list, so it stays empty when nothing matches.
     */
    private List<Data1Entry.DetailEntry> details;

    private TextView numText;
    private TextView titleText;
    private TextView detailText;

    private ImageButton likeButton;

    /**
     * Entry on screen. It stays null until showCurrentDetail finds index in range, and it is left
     * unchanged once index runs past the end.
     */
    private Data1Entry.DetailEntry currentDetail;

    /**
     * Copies of the current title and detail, used to build the favorite copy and its key.
     */
    private String title = "";
    private String detail = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_tab1_activity);

        type = getIntent().getStringExtra("type");
        LogUtil.log("ReviewTab2Activity", type);

        details = new ArrayList<>();

        // Resume at the last position stored for this difficulty
        index = SpUtil.getInt("file_review_data", "tab1_" + type, 0);

        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(R.id.btn_personal_settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is incremented and saved even past the last entry, so reopening the
                // screen resumes beyond the end and only the finished toast appears.
                index++;
                SpUtil.putInt("file_review_data", "tab1_" + type, index);
                showCurrentDetail();
            }
        });

        numText = findViewById(R.id.tv_num);
        detailText = findViewById(R.id.tv_detail);
        titleText = findViewById(R.id.tv_title);
        likeButton = findViewById(R.id.btn_like);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened past the last entry, nothing is shown and there is nothing to like.
                if (currentDetail == null) {
                    return;
                }
                if (liked) {
                    liked = false;
                    likeButton.setImageResource(R.drawable.review_no_like);
                    ToastUtil.show(AppUtil.getContext(), "取消收藏成功", Toast.LENGTH_SHORT);
                } else {
                    liked = true;
                    likeButton.setImageResource(R.drawable.review_like);
                    ToastUtil.show(AppUtil.getContext(), "收藏成功", Toast.LENGTH_SHORT);
                }

                updateFavorite(liked);
            }
        });
    }

    /**
     * Favorites are keyed by id followed by title, so id 7 and title "A" give "7A". Adding stores
     * a new entry holding only the title, the id as a string and the detail. The store is saved
     * after either change, and only then is the event with argument 1 posted.
     */
    private void updateFavorite(boolean liked) {
        if (liked) {
            Data1Entry.DetailEntry detailEntry = new Data1Entry.DetailEntry();
            detailEntry.setTitle(title);
            detailEntry.setId(currentDetail.getId() + "");
            detailEntry.setDetail(detail);
            FavoriteManager1.getInstance().add(detailEntry, currentDetail.getId() + title);
        } else {
            FavoriteManager1.getInstance().remove(currentDetail.getId() + title);
        }

        FavoriteManager1.getInstance().save();
        EventBus.getDefault().post(new ReviewMessageEvent(1));
    }

    private void loadData() {
        try {
            details.clear();
            String json = ReviewDataStore.getTab1Data();
            Type typeToken = new TypeToken<ArrayList<Data1Entry>>() {
            }.getType();
            ArrayList<Data1Entry> list = GsonUtils.getGson().fromJson(json, typeToken);
            // If several entries share the id, the last one wins. Any parsing or lookup failure
            // lands in the catch and is only logged, which leaves the views empty.
            for (Data1Entry entry : list) {
                if (Objects.equals(entry.getId(), type)) {
                    details = entry.getDetails();
                }
            }

            showCurrentDetail();
        } catch (Exception e) {
            LogUtil.log("TAB2", e.getMessage());
        }
    }

    private void showCurrentDetail() {
        // With index at or beyond the size, such as 10 with 10 entries, only the finished toast
        // shows and the previous entry stays on screen.
        if (index >= details.size()) {
            ToastUtil.show(AppUtil.getContext(), "已经学完了，去学习下一个难度的内容吧", Toast.LENGTH_SHORT);
            return;
        }
        currentDetail = details.get(index);
        title = currentDetail.getTitle();
        detail = currentDetail.getDetail();

        // The position is shown 1-based, so index 0 reads as entry 1.
        numText.setText("第 " + (index + 1) + " 个");
        titleText.setText(currentDetail.getTitle());
        detailText.setText(currentDetail.getDetail());

        // The like state is rebuilt from FavoriteManager1 on every render, and a null key set
        // counts as not liked.
        if (FavoriteManager1.getInstance().getKeys() != null) {
            if (FavoriteManager1.getInstance().getKeys().contains(currentDetail.getId() + title)) {
                liked = true;
                likeButton.setImageResource(R.drawable.review_like);
            } else {
                liked = false;
                likeButton.setImageResource(R.drawable.review_no_like);
            }
        } else {
            liked = false;
            likeButton.setImageResource(R.drawable.review_no_like);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.setting_title_bg).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    public String getPageName() {
        return "p_tab1_list";
    }
}
