/*
 * Robolectric tests drive the review screens: the difficulty picker, the per-difficulty study
 * screen, the week plan screen and the favourites of both. Screens are opened with a type extra
 * and clicked by view id, and results are read back as texts, toasts, drawables and logs through
 * shadows. Favourite events on the default EventBus are collected into events while the test is
 * running. restartApp drops the manager singletons, so any check after it sees only what reached
 * SharedPreferences.
 */
package com.belvalix.answer.home.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.liquid.box.MainActivity;
import com.liquid.box.R;
import com.liquid.box.message.ReviewMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cyxns.FavoriteManager1;
import cyxns.FavoriteManager2;
import cyxns.NumberUtil;

@RunWith(RobolectricTestRunner.class)
public class ReviewScreensTest {

    /**
     * Holds the types of every ReviewMessageEvent received, in order; a single add is expected to
     * give exactly [1].
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ReviewMessageEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() throws Exception {
        // This runs before register, so no test inherits a manager, with its in-memory favourites,
        // left in a static field by an earlier test.
        restartApp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** A new process starts with no favourites in memory, only what was saved. */
    private static void restartApp() throws Exception {
        for (Class<?> manager : List.of(FavoriteManager1.class, FavoriteManager2.class)) {
            // The field is private and static, so it is reached by reflection; setting it to null
            // makes the next getInstance build a manager that reads the favourites file again.
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static ActivityController<? extends Activity> open(Class<? extends Activity> screen, String type) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // views and texts are ready once get() returns.
        return Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int likeIcon(Activity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.btn_like)).getDrawable()).getCreatedFromResId();
    }

    private static void assertLatestToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickDifficulty() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.beginFakeDrag();
        // A drag of 0.6 page widths to the left passes half a page, so the pager settles on page 1
        // once the main looper has run.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // Four units, then the current one through ScaleTransformer where the swipe left it
        int[] units = {0};
        // This Canvas only counts drawCircle calls, so the indicator's drawing is checked without
        // any pixels.
        activity.findViewById(R.id.indicator_view).draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                units[0]++;
            }
        });
        assertEquals(5, units[0]);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReviewTab1Fragment");
        // The fragment's last scroll log must show position 0 with offset 0.6, where the fake drag
        // ended.
        assertTrue(logs.get(logs.size() - 1).msg.contains("position = [0], positionOffset = [0.6]"));

        click(activity, R.id.tv_start);
        // With page 1 selected, Start must open ReviewTab1Activity with the type extra zj.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewTab1Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("zj", started.getStringExtra("type"));
    }

    @Test
    public void studyDifficultyResumesPerDifficulty() {
        Activity activity = open(ReviewTab1Activity.class, "zj").get();
        assertEquals("第 1 个", text(activity, R.id.tv_num));
        assertEquals("画蛇添足", text(activity, R.id.tv_title));
        click(activity, R.id.tv_next);
        assertEquals("守株待兔", text(activity, R.id.tv_title));

        // A fresh screen of the same difficulty resumes at entry 2, so the position is kept
        // outside the activity.
        activity = open(ReviewTab1Activity.class, "zj").get();
        assertEquals("第 2 个", text(activity, R.id.tv_num));
        assertEquals("死守狭隘经验，不知变通，妄想不劳而获。", text(activity, R.id.tv_detail));
        click(activity, R.id.tv_next);
        // Next on the last entry of zj gives the finished toast instead of moving on.
        assertLatestToast("已经学完了，去学习下一个难度的内容吧");
        // Reopened past the end, nothing is shown, so the like button has nothing to favourite
        click(open(ReviewTab1Activity.class, "zj").get(), R.id.btn_like);
        assertTrue(FavoriteManager1.getInstance().getKeys().isEmpty());
        // Difficulty gj still starts at entry 1, so progress is kept per difficulty.
        assertEquals("第 1 个", text(open(ReviewTab1Activity.class, "gj").get(), R.id.tv_num));
    }

    @Test
    public void favoriteDifficultyEntry() throws Exception {
        Activity activity = open(ReviewTab1Activity.class, "cj").get();
        // A first click adds the shown entry, which gives the success toast, the filled heart and
        // one event of type 1.
        click(activity, R.id.btn_like);
        assertLatestToast("收藏成功");
        assertEquals(R.drawable.review_like, likeIcon(activity));
        assertEquals(List.of(1), events);

        // After the restart the key can only come from the file, so this proves that adding also
        // saved.
        restartApp();
        assertTrue(FavoriteManager1.getInstance().getKeys().contains("1一心一意"));
        activity = open(ReviewTab1Activity.class, "cj").get();
        assertEquals(R.drawable.review_like, likeIcon(activity));
        // A second click removes the entry, and the empty set after another restart shows the
        // removal was saved too.
        click(activity, R.id.btn_like);
        assertLatestToast("取消收藏成功");
        assertEquals(R.drawable.review_no_like, likeIcon(activity));
        restartApp();
        assertTrue(FavoriteManager1.getInstance().getKeys().isEmpty());
    }

    @Test
    public void studyWeekResumesAtFirstNotStudied() {
        ActivityController<? extends Activity> screen = open(ReviewTab2Activity.class, "1");
        Activity activity = screen.get();
        assertEquals("第一周背文言文计划", text(activity, R.id.tv_title_top));
        assertEquals("1/2", text(activity, R.id.tv_progress));
        assertEquals("学而", text(activity, R.id.tv_title));
        assertEquals("孔子.春秋", text(activity, R.id.tv_creator));
        assertTrue(text(activity, R.id.tv_detail).startsWith("学而时习之"));
        assertTrue(text(activity, R.id.tv_tans).startsWith("学了又按时温习"));
        // Not studied only encourages and does not advance, which is why studied then moves
        // straight to 2/2.
        click(activity, R.id.lay_not_study);
        assertLatestToast("再接再厉哟");
        click(activity, R.id.lay_study);
        assertEquals("2/2", text(activity, R.id.tv_progress));
        // Because the screen is destroyed first, the reopened one must find the first passage's
        // flag in saved data.
        screen.pause().stop().destroy();

        activity = open(ReviewTab2Activity.class, "1").get();
        // The reopened week resumes at its first passage not yet studied, and marking it gives the
        // week-finished toast.
        assertEquals("鱼我所欲也", text(activity, R.id.tv_title));
        click(activity, R.id.lay_study);
        assertLatestToast("这周内容都学习完了哦~");
    }

    @Test
    public void reviewFinishedWeekWrapsAround() {
        ActivityController<? extends Activity> screen = open(ReviewTab2Activity.class, "2");
        Activity activity = screen.get();
        // Right is refused with a toast while the week is unfinished, and the position stays at
        // 1/2.
        click(activity, R.id.img_right);
        assertLatestToast("还没有学习完哦~");
        assertEquals("1/2", text(activity, R.id.tv_progress));
        click(activity, R.id.lay_study);
        click(activity, R.id.lay_study);
        screen.pause().stop().destroy();

        activity = open(ReviewTab2Activity.class, "2").get();
        // With every passage studied, the study buttons are hidden and the week starts again at
        // 1/2 for review.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lay_btn).getVisibility());
        assertEquals("1/2", text(activity, R.id.tv_progress));
        // Left from the first passage wraps to the last one, and right from the last wraps back to
        // the first.
        click(activity, R.id.img_left);
        assertEquals("爱莲说", text(activity, R.id.tv_title));
        click(activity, R.id.img_right);
        assertEquals("1/2", text(activity, R.id.tv_progress));
    }

    @Test
    public void favoritePassage() throws Exception {
        click(open(ReviewTab2Activity.class, "2").get(), R.id.btn_like);
        assertLatestToast("收藏成功");
        assertEquals(List.of(1), events);

        restartApp();
        // The key must survive the restart, which proves the passage favourite was saved to
        // file_favorite2.
        assertTrue(FavoriteManager2.getInstance().getKeys().contains("1陋室铭"));
        assertEquals(R.drawable.review_like, likeIcon(open(ReviewTab2Activity.class, "2").get()));
    }

    @Test
    public void backFinishesBothScreens() {
        for (Class<? extends Activity> screen : List.of(ReviewTab1Activity.class, ReviewTab2Activity.class)) {
            Activity activity = open(screen, "1").get();
            click(activity, R.id.btn_personal_settings_back);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void weekTitleNumerals() {
        // These cases cover each branch of toChinese: a single digit, a tens digit of 1 dropped, a
        // ones digit of 0 dropped, and both digits written.
        String[] expected = {"一", "十", "十二", "二十", "二十一"};
        int[] numbers = {1, 10, 12, 20, 21};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(expected[i], NumberUtil.toChinese(numbers[i]));
        }
    }
}
