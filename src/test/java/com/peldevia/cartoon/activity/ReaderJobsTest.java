/*
 * Drives the comic reader end to end under Robolectric, from a guest's first chapter through
 * buying locked chapters, the reading-time ad and the shelve prompt on leaving. Each test launches
 * the app itself, opens a comic's cover with the shared host and cover-test helpers, and enters
 * the reader through openReader. It then checks the views and the user record that user() returns
 * as JSON. The private helpers at the end handle the shared steps. Every bar lookup goes through
 * over(reader), and title reads from that overlay. waitPagesLoaded, drawUntil and tapScreen cover
 * image loading, drawer animation and taps by screen position.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.util.SPUtils;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static com.peldevia.cartoon.AppHost.click;
import static com.peldevia.cartoon.AppHost.follow;
import static com.peldevia.cartoon.AppHost.launchAsGuest;
import static com.peldevia.cartoon.AppHost.row;
import static com.peldevia.cartoon.AppHost.tapRow;
import static com.peldevia.cartoon.AppHost.touch;
import static com.peldevia.cartoon.AppHost.track;
import static com.peldevia.cartoon.AppHost.waitDialog;
import static com.peldevia.cartoon.AppHost.waitForToast;
import static com.peldevia.cartoon.activity.CoverJobsTest.chapterTitles;
import static com.peldevia.cartoon.activity.CoverJobsTest.earn100Gold;
import static com.peldevia.cartoon.activity.CoverJobsTest.openCover;
import static com.peldevia.cartoon.activity.CoverJobsTest.texts;
import static com.peldevia.cartoon.activity.CoverJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the reader: reading, chapter moves, the chapter drawer, bars, locked chapters, the ad and the shelve-on-leave question. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ReaderJobsTest {

    @Test
    public void readsAChapterFromTheCoverAndContinuesThereLater() {
        // The cover is kept as a controller rather than an activity so it can be paused and
        // resumed after the reader closes.
        ActivityController<CartoonCoverActivity> cover = openCover(launchAsGuest().get(), 101);
        click(cover.get().findViewById(R.id.startReadTextView));
        CartoonDetailAcitivity reader = openReader(cover.get());
        assertEquals("第1话 火种", title(reader));
        assertEquals(3, waitPagesLoaded(reader));
        // The history entry for a book holds the chapter being read. In this file such ids are the
        // book id times 100 plus the chapter number, so book 101 chapter 1 gives 10101 and chapter
        // 2 gives 10102.
        assertEquals(10101, user().getAsJsonObject("history").get("101").getAsInt());

        // After the first tap at mid-height the bar's next-chapter label is absent. After the
        // second tap the whole menu is present, so the test pins this order.
        tapScreen(reader, 0.5f);
        assertFalse(texts(reader).contains("下一话"));
        tapScreen(reader, 0.5f);
        assertTrue(texts(reader).containsAll(Arrays.asList("上一话", "回到顶部", "下一话", "目录", "加入书架", "评分", "设置")));

        reader.finish();
        // Pausing and resuming the cover is what makes it re-read the reading history. Its start
        // button should then show the continue label and the last chapter's title.
        cover.pause().resume();
        AppHost.idleUntil(() -> texts(cover.get()).containsAll(Arrays.asList("继续阅读", "第1话 火种")), 5000);
    }

    @Test
    public void goesToTheNextAndPreviousChapter() {
        CartoonDetailAcitivity reader = readFirstChapter(101);
        click(over(reader).findViewById(R.id.nextLayout));
        // Changing chapter loads asynchronously, so the test waits on the title instead of
        // asserting it at once.
        AppHost.idleUntil(() -> "第2话 试炼".equals(title(reader)), 10000);
        assertEquals(3, waitPagesLoaded(reader));
        assertEquals(10102, user().getAsJsonObject("history").get("101").getAsInt());

        click(over(reader).findViewById(R.id.lastLayout));
        AppHost.idleUntil(() -> "第1话 火种".equals(title(reader)), 10000);
        // On the first chapter, previous only raises a toast: the title stays the same and the
        // button stays enabled.
        click(over(reader).findViewById(R.id.lastLayout));
        waitForToast("已经是第一话了");
        assertEquals("第1话 火种", title(reader));
        assertTrue(over(reader).findViewById(R.id.lastLayout).isEnabled());
    }

    @Test
    public void picksAChapterFromTheSortedDrawer() {
        CartoonDetailAcitivity reader = readFirstChapter(101);
        click(over(reader).findViewById(R.id.muluMenu));
        View drawer = reader.findViewById(R.id.capterFragmentContent);
        DrawerLayout drawerLayout = reader.findViewById(R.id.drawerLayout);
        // The wait also requires the chapter count text, so the drawer's list has its data before
        // the titles are read.
        drawUntil(reader, () -> drawerLayout.isDrawerOpen(drawer) && AppHost.visibleTexts(drawer).contains("共4话"));
        assertTrue(AppHost.visibleTexts(drawer).containsAll(Arrays.asList("星火少年", "连载中", "正序")));
        BaseRecyclerView list = drawer.findViewById(R.id.baseRecyclerView);
        assertEquals(Arrays.asList("第1话 火种", "第2话 试炼", "第3话 裂谷", "第4话 觉醒"), chapterTitles(list));

        click(drawer.findViewById(R.id.sortLayout));
        // After the sort toggle the order is 4, 3, 2, 1, so tapping row 2 below picks chapter 2,
        // which the history then records as 10102.
        AppHost.idleUntil(() -> chapterTitles(list).get(0).equals("第4话 觉醒"), 10000);
        assertTrue(AppHost.visibleTexts(drawer).contains("倒序"));
        tapRow(list.getRecyclerView(), 2);
        AppHost.idleUntil(() -> "第2话 试炼".equals(title(reader)), 10000);
        // Picking a chapter closes the drawer, and closing also needs drawn frames to move.
        drawUntil(reader, () -> !drawerLayout.isDrawerOpen(drawer));
        assertEquals(10102, user().getAsJsonObject("history").get("101").getAsInt());
    }

    @Test
    public void setsTheBrightnessAndGoesBackToTheTop() {
        CartoonDetailAcitivity reader = readFirstChapter(101);
        waitPagesLoaded(reader);
        click(over(reader).findViewById(R.id.shezhiMenu));
        View seekBar = waitDialog(dialog -> dialog.findViewById(R.id.seekBar) != null).findViewById(R.id.seekBar);
        // Touching the seek bar's left edge sets the window brightness to 0, and its last pixel
        // (width minus 1) sets it to 1.
        touch(seekBar, 0, seekBar.getHeight() / 2f);
        assertEquals(0f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        touch(seekBar, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        assertEquals(1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(texts(reader).contains("下一话"));

        RecyclerView pages = reader.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        // Scrolling 3000 pixels guarantees the first visible page is no longer page 0, so the top
        // button has something to undo.
        pages.scrollBy(0, 3000);
        AppHost.idleUntil(() -> layout.findFirstVisibleItemPosition() > 0, 5000);
        click(over(reader).findViewById(R.id.topLayout));
        AppHost.idleUntil(() -> pages.computeVerticalScrollOffset() == 0, 20000);
    }

    @Test
    public void aGuestWithoutAnAccountIsSentToLogIn() {
        // With auto-register on but no login, both the start button and a chapter row must refuse
        // to read and start the phone login screen instead.
        AppConfig.setHasAutoRegister(true);
        HomepageActivity home = AppHost.launch().get();
        assertFalse(AppConfig.isLogin());
        CartoonCoverActivity cover = openCover(home, 101).get();
        click(cover.findViewById(R.id.startReadTextView));
        waitForToast("请先登录");
        assertEquals(LoginByPhoneAcitivity.class.getName(), shadowOf(cover).getNextStartedActivity().getComponent().getClassName());
        tapRow(((BaseRecyclerView) cover.findViewById(R.id.baseRecyclerView)).getRecyclerView(), 0);
        waitForToast("请先登录");
        assertEquals(LoginByPhoneAcitivity.class.getName(), shadowOf(cover).getNextStartedActivity().getComponent().getClassName());
        // Robolectric's getNextStartedActivity removes each intent it returns, so a null here
        // proves exactly two activities were started.
        assertNull(shadowOf(cover).getNextStartedActivity());
    }

    @Test
    public void shelvesAndRatesFromTheReaderMenu() {
        CartoonDetailAcitivity reader = readFirstChapter(101);
        // The shelf button toggles: the first tap adds 101 to loves and relabels the bar, and the
        // second tap empties loves again.
        click(over(reader).findViewById(R.id.shoucangMenu));
        waitForToast("加入书架成功");
        assertEquals("[101]", user().get("loves").toString());
        assertTrue(AppHost.visibleTexts(over(reader)).contains("已加入书架"));
        click(over(reader).findViewById(R.id.shoucangMenu));
        waitForToast("已从书架取出");
        assertEquals("[]", user().get("loves").toString());

        click(over(reader).findViewById(R.id.pingfenMenu));
        Dialog dialog = waitDialog("请左右滑动屏幕或点击星星");
        ViewGroup stars = dialog.findViewById(R.id.ratingBar);
        // Touching just inside the right edge of the third star selects three stars, which the
        // user record then holds as a score of 6.
        touch(stars, stars.getChildAt(2).getRight() - 1, stars.getHeight() / 2f);
        click(dialog.findViewById(R.id.submitTextView));
        waitForToast("评分成功");
        assertEquals(6, user().getAsJsonObject("scores").get("101").getAsInt());
    }

    @Test
    public void buysALockedChapterWithCoinsAndAutoBuysTheNextOne() {
        ActivityController<HomepageActivity> home = launchAsGuest();
        // The 100 gold covers two 50-gold chapters of book 113, which the second half of this test
        // depends on.
        earn100Gold(home);
        CartoonCoverActivity cover = openCover(home.get(), 113).get();
        CartoonDetailAcitivity reader = readLockedChapter(cover, 2, "第3话 钢铁之心");
        View overlay = reader.findViewById(R.id.rechargeLayout);
        assertTrue(AppHost.visibleTexts(overlay).containsAll(Arrays.asList("本章为付费章节", "50金币", "（会员，免费看）", "100金币",
                "购买本章", "本作品VIP会员免费看，去开通会员~")));

        click(overlay.findViewById(R.id.rechargeButton));
        waitForToast("购买成功");
        assertEquals(4, waitPagesLoaded(reader));
        assertFalse(overlay.isShown());
        // Buying updates both the server record (50 left, chapter 11303 bought) and the cached
        // login data. It also turns auto-buy mode to 1.
        assertEquals("50", user().get("gold").getAsString());
        assertEquals("[11303]", user().get("bought").toString());
        assertEquals("50", AppConfig.getLoginData().getGold());
        assertEquals(1, AppConfig.isReadingDirectly());
        // The cover's list is expected to refresh after the purchase, until the VIP-free label
        // appears exactly once.
        AppHost.idleUntil(() -> Collections.frequency(AppHost.visibleTexts(cover.findViewById(R.id.baseRecyclerView)), "VIP免费") == 1, 5000);

        // With mode 1, moving to the locked chapter 4 buys it with no overlay: 50 gold minus 50
        // leaves 0, and 11304 joins the bought list.
        click(over(reader).findViewById(R.id.nextLayout));
        waitForToast("购买成功");
        assertEquals("第4话 新纪元", title(reader));
        assertEquals("0", user().get("gold").getAsString());
        assertEquals("[11303,11304]", user().get("bought").toString());
    }

    @Test
    public void withAutoBuyOffTheNextLockedChapterWaitsForTheUser() {
        ActivityController<HomepageActivity> home = launchAsGuest();
        earn100Gold(home);
        CartoonDetailAcitivity reader = readLockedChapter(openCover(home.get(), 113).get(), 2, "第3话 钢铁之心");
        // Clicking this overlay image switches auto-buy to mode 2, and the purchase that follows
        // must not switch it back.
        click(reader.findViewById(R.id.readingCartoonImageView));
        assertEquals(2, AppConfig.isReadingDirectly());
        click(reader.findViewById(R.id.rechargeButton));
        waitForToast("购买成功");
        assertEquals(2, AppConfig.isReadingDirectly());

        click(over(reader).findViewById(R.id.nextLayout));
        AppHost.idleUntil(() -> "第4话 新纪元".equals(title(reader)), 10000);
        // In mode 2, chapter 4 opens on its buy overlay again, and gold and the bought list stay
        // as they were after the first purchase.
        AppHost.idleUntil(() -> reader.findViewById(R.id.rechargeLayout) != null && reader.findViewById(R.id.rechargeLayout).isShown(), 5000);
        assertEquals("50", user().get("gold").getAsString());
        assertEquals("[11303]", user().get("bought").toString());
    }

    @Test
    public void notEnoughCoinsLeadsToRechargeAndTheChapterIsBoughtOnReturn() {
        ActivityController<HomepageActivity> home = launchAsGuest();
        // No gold is earned here, so the balance is 0. Chapter 4 of book 101 costs 30 gold, or 24
        // for members, as the overlay shows.
        CartoonDetailAcitivity reader = readLockedChapter(openCover(home.get(), 101).get(), 3, "第4话 觉醒");
        assertTrue(AppHost.visibleTexts(reader.findViewById(R.id.rechargeLayout)).containsAll(Arrays.asList("30金币", "（会员8折 24金币）",
                "0金币", "本作品VIP会员8折优惠，去开通会员~")));
        click(reader.findViewById(R.id.rechargeButton));
        Dialog dialog = waitDialog("阅读本章需要30金币，是否立即充值");
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("余额不足", "暂不需要", "立即充值")));
        assertEquals("[]", user().get("bought").toString());
        click(dialog.findViewById(R.id.submitTextView));

        // The recharge screen is started for a result with the reader's REQUEST_CODE. The test
        // rebuilds it from that intent, tops up 100 gold while it is open and feeds its result
        // code back. The reader then retries the purchase: 0 plus 100 minus 30 leaves 70.
        ShadowActivity.IntentForResult forResult = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(CartoonDetailAcitivity.REQUEST_CODE, forResult.requestCode);
        ActivityController<RechargeAcitivity> recharge = track(Robolectric.buildActivity(RechargeAcitivity.class, forResult.intent).setup());
        AppHost.idleUntil(() -> texts(recharge.get()).contains("金币充值"), 10000);
        earn100Gold(home);
        recharge.get().finish();
        shadowOf(reader).receiveResult(forResult.intent, shadowOf(recharge.get()).getResultCode(), null);
        waitForToast("购买成功");
        assertEquals("70", user().get("gold").getAsString());
        assertEquals("[10104]", user().get("bought").toString());
    }

    @Test
    public void readsALockedChapterWithATrialTicket() {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        RecyclerView list = ((BaseRecyclerView) cover.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // Row 2 (chapter 3) carries the ticket marker. Cancelling the ticket dialog must start no
        // activity.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.ticket).getVisibility());
        tapRow(list, 2);
        click(waitDialog("阅读该章节将消耗一张体验券").findViewById(R.id.cancelTextView));
        assertNull(shadowOf(cover).getNextStartedActivity());

        tapRow(list, 2);
        click(waitDialog("阅读该章节将消耗一张体验券").findViewById(R.id.submitTextView));
        CartoonDetailAcitivity reader = openReader(cover);
        waitForToast("已消耗一张体验券");
        assertEquals("第3话 裂谷", title(reader));
        assertEquals(3, waitPagesLoaded(reader));
        // Using the ticket drops the ticket count to 1 and records chapter 10103 as bought. The
        // row's marker then turns INVISIBLE rather than GONE.
        assertEquals("1", user().get("tyj").getAsString());
        assertEquals("[10103]", user().get("bought").toString());
        AppHost.idleUntil(() -> row(list, 2).findViewById(R.id.ticket).getVisibility() == View.INVISIBLE, 5000);
    }

    @Test
    public void theReadingTimeAdOpensTheAdvertisedComic() {
        HomepageActivity home = launchAsGuest().get();
        // A stored value is seeded under this key before the reader opens, so the ad dialog
        // appears as soon as reading starts.
        SPUtils.put("CountReadBookTimeUtilKEYvscv213", 119L);
        CartoonCoverActivity cover = openCover(home, 101).get();
        click(cover.findViewById(R.id.startReadTextView));
        CartoonDetailAcitivity reader = openReader(cover);
        Dialog ad = waitDialog(dialog -> dialog.findViewById(R.id.jumpTextView) != null);
        assertTrue(((TextView) ad.findViewById(R.id.jumpTextView)).getText().toString().matches("跳过\\(\\d+s\\)"));
        String name = ((TextView) ad.findViewById(R.id.name)).getText().toString();
        // The advertised comic must be a different one from the comic being read. Its name is
        // later looked for on the cover page the ad opens.
        assertFalse(name.isEmpty() || name.equals("星火少年"));
        click(ad.findViewById(R.id.parentLayout));
        assertFalse(ad.isShowing());
        CartoonCoverActivity advertised = follow(reader, CartoonCoverActivity.class).get();
        AppHost.idleUntil(() -> texts(advertised).contains(name), 10000);
    }

    @Test
    public void leavingTheReaderAsksToShelveTheComic() {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        click(cover.findViewById(R.id.startReadTextView));
        CartoonDetailAcitivity reader = openReader(cover);
        // The back key must ask about shelving instead of finishing. Only confirming finishes the
        // reader, after adding the book to loves.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = waitDialog("是否将该漫画加入书架？");
        assertFalse(reader.isFinishing());
        click(dialog.findViewById(R.id.submitTextView));
        waitForToast("加入书架成功");
        assertTrue(reader.isFinishing());
        assertEquals("[101]", user().get("loves").toString());
        AppHost.idleUntil(() -> texts(cover).contains("已加入书架"), 5000);
    }

    @Test
    public void declinedShelvingIsNotAskedAgainForTheBook() {
        ActivityController<CartoonCoverActivity> cover = openCover(launchAsGuest().get(), 101);
        click(cover.get().findViewById(R.id.startReadTextView));
        CartoonDetailAcitivity reader = openReader(cover.get());
        // Declining finishes the reader without shelving. The second visit to the same book then
        // finishes on back with no dialog.
        click(over(reader).findViewById(R.id.backImageView));
        click(waitDialog("是否将该漫画加入书架？").findViewById(R.id.cancelTextView));
        assertTrue(reader.isFinishing());
        assertEquals("[]", user().get("loves").toString());

        click(cover.get().findViewById(R.id.startReadTextView));
        CartoonDetailAcitivity again = openReader(cover.get());
        click(over(again).findViewById(R.id.backImageView));
        assertTrue(again.isFinishing());
    }

    /**
     * Launches a guest, opens the cover of bookId and starts reading from its start button, the
     * usual way into the reader for these tests.
     */
    private static CartoonDetailAcitivity readFirstChapter(int bookId) {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), bookId).get();
        click(cover.findViewById(R.id.startReadTextView));
        return openReader(cover);
    }

    /** Taps a locked chapter in the cover page's list and waits for the reader's buy overlay. */
    private static CartoonDetailAcitivity readLockedChapter(CartoonCoverActivity cover, int row, String title) {
        tapRow(((BaseRecyclerView) cover.findViewById(R.id.baseRecyclerView)).getRecyclerView(), row);
        CartoonDetailAcitivity reader = openReader(cover);
        // The null check lets the wait run before the overlay view exists in the reader's layout.
        AppHost.idleUntil(() -> reader.findViewById(R.id.rechargeLayout) != null && reader.findViewById(R.id.rechargeLayout).isShown(), 5000);
        assertEquals(title, title(reader));
        return reader;
    }

    private static CartoonDetailAcitivity openReader(Activity cover) {
        // Follows the activity the cover started and waits up to 10 s for the reader's mData.
        // Every other helper reads the reader only after this.
        CartoonDetailAcitivity reader = follow(cover, CartoonDetailAcitivity.class).get();
        AppHost.idleUntil(() -> reader.mData != null, 10000);
        return reader;
    }

    /**
     * The overlay frame holds the title and every bar button these tests click, so all bar lookups
     * start here.
     */
    private static View over(CartoonDetailAcitivity reader) {
        return reader.findViewById(R.id.overFrameLayout);
    }

    private static String title(CartoonDetailAcitivity reader) {
        return ((TextView) over(reader).findViewById(R.id.titleTextView)).getText().toString();
    }

    /** Waits until Glide has fetched every page and the reader has measured it; returns the page count. */
    private static int waitPagesLoaded(CartoonDetailAcitivity reader) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) reader.findViewById(R.id.recyclerView)).getAdapter();
        AppHost.idleUntil(() -> {
            for (Object page : adapter.getData()) {
                // A page with status 0 keeps the wait going. The asserts after it require status 1
                // and scale 1.5 for every page, so any other status fails instead of waiting out
                // the 15 s.
                if (((MyGlideUrlData) page).getStatus() == 0) {
                    return false;
                }
            }
            return true;
        }, 15000);
        for (Object page : adapter.getData()) {
            assertEquals(1, ((MyGlideUrlData) page).getStatus());
            assertEquals(1.5f, ((MyGlideUrlData) page).getScale(), 0.001f);
        }
        return adapter.getData().size();
    }

    /** Idles like idleUntil, drawing a frame each time: the drawer slides only as it is drawn (computeScroll). */
    private static void drawUntil(Activity activity, BooleanSupplier condition) {
        View root = activity.getWindow().getDecorView();
        // The bitmap is the size of the decor view, so the window must already be laid out:
        // Bitmap.createBitmap throws on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        AppHost.idleUntil(() -> {
            root.draw(canvas);
            return condition.getAsBoolean();
        }, 10000);
    }

    /** A tap at the given fraction of the screen height, as the reader's page-turn zones see it. */
    private static void tapScreen(CartoonDetailAcitivity reader, float heightFraction) {
        View root = reader.getWindow().getDecorView();
        // The tap is centred horizontally, and its y is the fraction of the window height, e.g.
        // 0.5 hits the middle row of the reader.
        float x = root.getWidth() / 2f, y = root.getHeight() * heightFraction;
        long time = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the pair reads as a short
        // tap. The idle call after it has an already-true condition and a zero timeout.
        reader.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idleUntil(() -> true, 0);
    }
}
