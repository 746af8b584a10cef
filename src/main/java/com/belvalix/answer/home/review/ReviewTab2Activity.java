/*
 * Walks through the entries of one week, chosen by the numeric "type" extra, from
 * ReviewDataStore's tab-2 JSON, and tracks which entries have been studied. loadData parses every
 * week into weeks, picks the matching week's entries and starts at the first unstudied one. While
 * studying, the study button marks the current entry and advances, and the arrow buttons stay
 * locked. When every entry was already studied at load time, studyFinished hides the study buttons
 * and the arrows cycle through the entries. Favorites go to FavoriteManager2, and onDestroy writes
 * all weeks back with their updated study flags.
 */
package com.belvalix.answer.home.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appbox.retrofithttp.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.liquid.box.R;
import com.liquid.box.base.AppBoxBaseActivity;
import com.liquid.box.message.ReviewMessageEvent;
import com.belvalix.answer.home.review.entry.Data2Entry;

import org.greenrobot.eventbus.EventBus;

import cyxns.FavoriteManager2;
import cyxns.ReviewDataStore;
import cyxns.AppUtil;
import cyxns.LogUtil;
import cyxns.NumberUtil;
import cyxns.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReviewTab2Activity extends AppBoxBaseActivity {

    /**
     * Week id matched against each Data2Entry id. It must also parse as an integer, because
     * showCurrentDetail builds the heading from it.
     */
    private String type = "1";

    private int index = 0;

    private boolean liked = false;

    /**
     * Set only in loadData, when every entry was already studied. Finishing the last entry during
     * the visit shows the done toast but leaves this false, so the arrows stay locked until the
     * screen is loaded again.
     */
    private boolean studyFinished = false;

    private List<Data2Entry.DetailEntry> details;

    /**
     * The whole parsed data set. Its entries are the same objects as those in details, so study
     * flags set on details are what onDestroy saves.
     */
    private List<Data2Entry> weeks;
    private TextView titleTopText;
    private TextView progressText;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleText;
    private TextView creatorText;
    private TextView detailText;
    private TextView transText;

    private ImageButton likeButton;

    private Data2Entry.DetailEntry currentDetail;

    private View buttonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_tab2_activity);

        type = getIntent().getStringExtra("type");
        LogUtil.log("ReviewTab2Activity", type);

        details = new ArrayList<>();
        weeks = new ArrayList<>();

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

        likeButton = findViewById(R.id.btn_like);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        titleTopText = findViewById(R.id.tv_title_top);

        progressText = findViewById(R.id.tv_progress);

        leftImage = findViewById(R.id.img_left);
        rightImage = findViewById(R.id.img_right);

        titleText = findViewById(R.id.tv_title);
        creatorText = findViewById(R.id.tv_creator);
        detailText = findViewById(R.id.tv_detail);
        transText = findViewById(R.id.tv_tans);

        buttonLayout = findViewById(R.id.lay_btn);

        findViewById(R.id.lay_not_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(AppUtil.getContext(), "再接再厉哟", Toast.LENGTH_SHORT);
            }
        });

        findViewById(R.id.lay_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This marks the entry object held inside weeks, so the flag is persisted by
                // onDestroy. showCurrentDetail handles the case where the new index reaches the
                // end.
                currentDetail.setIsStudy(1);
                index++;
                showCurrentDetail();
            }
        });

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!studyFinished) {
                    ToastUtil.show(AppUtil.getContext(), "还没有学习完哦~", Toast.LENGTH_SHORT);
                    return;
                }
                // Moving left from the first entry wraps to the last, so index 0 of 5 entries
                // becomes 4.
                index--;
                if (index < 0) {
                    index = details.size() - 1;
                }
                showCurrentDetail();
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!studyFinished) {
                    ToastUtil.show(AppUtil.getContext(), "还没有学习完哦~", Toast.LENGTH_SHORT);
                    return;
                }
                // Moving right past the last entry is wrapped back to 0 by showCurrentDetail,
                // because studyFinished is true on this path.
                index++;
                showCurrentDetail();
            }
        });
    }

    /**
     * Copies the title, id, type, detail, creator and trans into a fresh entry, without the study
     * flag, and keys it by id followed by title. The store is saved after either change, and then
     * the ReviewMessageEvent with 1 is posted.
     */
    private void updateFavorite(boolean liked) {
        if (liked) {
            Data2Entry.DetailEntry detailEntry = new Data2Entry.DetailEntry();
            detailEntry.setTitle(currentDetail.getTitle());
            detailEntry.setId(currentDetail.getId());
            detailEntry.setType(currentDetail.getType());
            detailEntry.setDetail(currentDetail.getDetail());
            detailEntry.setCreator(currentDetail.getCreator());
            detailEntry.setTrans(currentDetail.getTrans());
            FavoriteManager2.getInstance().add(detailEntry, currentDetail.getId() + currentDetail.getTitle());
        } else {
            FavoriteManager2.getInstance().remove(currentDetail.getId() + currentDetail.getTitle());
        }

        FavoriteManager2.getInstance().save();
        EventBus.getDefault().post(new ReviewMessageEvent(1));
    }

    private void loadData() {
        try {
            details.clear();
            String json = ReviewDataStore.getTab2Data();
            Type typeToken = new TypeToken<ArrayList<Data2Entry>>() {
            }.getType();
            weeks = GsonUtils.getGson().fromJson(json, typeToken);
            // If several weeks share the id, the last one wins. Any parsing failure lands in the
            // catch and is only logged.
            for (Data2Entry entry : weeks) {
                if (Objects.equals(entry.getId(), type)) {
                    details = entry.getDetails();
                }
            }

            // Start at the first entry not studied yet
            for (Data2Entry.DetailEntry entry : details) {
                if (entry.getIsStudy() == 0) {
                    break;
                }
                index++;
            }

            // The counting loop stops at the first unstudied entry, so flags 1, 1, 0, 1 leave
            // index at 2. If all four flags are 1, index becomes 4, which equals the size and
            // marks the week finished; an empty week is also treated as finished.
            if (index >= details.size()) {
                studyFinished = true;
            }

            showCurrentDetail();
        } catch (Exception e) {
            LogUtil.log("TAB2", e.getMessage());
        }
    }

    private void showCurrentDetail() {
        // In finished mode the study buttons are hidden and an index past the end wraps to 0. The
        // range check below therefore fires only while the user is still studying, or when the
        // week has no entries.
        if (studyFinished) {
            buttonLayout.setVisibility(View.INVISIBLE);
            if (index >= details.size()) {
                index = 0;
            }
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (index >= details.size()) {
            ToastUtil.show(AppUtil.getContext(), "这周内容都学习完了哦~", Toast.LENGTH_SHORT);
            return;
        }
        currentDetail = details.get(index);

        if (FavoriteManager2.getInstance().getKeys() != null) {
            if (FavoriteManager2.getInstance().getKeys().contains(currentDetail.getId() + currentDetail.getTitle())) {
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


        // Progress is shown 1-based, so index 2 of 10 entries shows "3/10".
        progressText.setText((index + 1) + "/" + details.size());
        titleTopText.setText("第" + NumberUtil.toChinese(Integer.parseInt(type)) + "周背文言文计划");

        titleText.setText(currentDetail.getTitle());
        // The creator and the entry type are joined with a dot, so "A" and "B" give "A.B".
        creatorText.setText(currentDetail.getCreator() + "." + currentDetail.getType());
        detailText.setText(currentDetail.getDetail());

        transText.setText(currentDetail.getTrans());
    }

    /**
     * Writes the whole weeks list back with a plain Gson after super.onDestroy, so study flags set
     * during this visit are kept for the next load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persist the study progress
        ReviewDataStore.saveTab2Data(new Gson().toJson(weeks));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.setting_title_bg).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    public String getPageName() {
        return "p_tab2_list";
    }
}
