/*
 * Tests the bookcase tab and its child tabs (favourites, history, purchases) and the dialog
 * listing favourites updated today. Each test starts with launchGuest, which waits until the
 * start-up queue's opt-40 request names the new guest, then drives the cover and reader screens by
 * hand with follow and back, moving Robolectric controllers through the lifecycle in the order
 * Android uses. Lists are read once their adapter holds the expected number of rows and the
 * refresh layout has stopped opening. Each change is checked both on screen and in the backend's
 * user record.
 */
package com.peldevia.cartoon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.data.TodayUpdateAdapterData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.widget.dialog.ToadyUpdateCartoonDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.peldevia.cartoon.AppHost.click;
import static com.peldevia.cartoon.AppHost.row;
import static com.peldevia.cartoon.AppHost.tap;
import static com.peldevia.cartoon.AppHost.toast;
import static com.peldevia.cartoon.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookcase tab: favourites, read history, purchases, and the daily "favourites updated" dialog. A fresh
 * guest gets its shelf from the app's own calls: the cover page's 收藏 button and reading chapters.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BookcaseJobsTest {

    @Test
    public void favouritesListOpenEditSelectAllAndRemoveAfterConfirm() {
        // The controller is kept so helpers can pause, stop and resume the home screen around the
        // screens opened over it.
        ActivityController<HomepageActivity> home = launchGuest();
        String account = AppConfig.getLoginData().getAccount();
        A4_BookcaseFragment bookcase = openBookcase(home.get());
        ChildBookcaseLoveFragment love = child(bookcase, ChildBookcaseLoveFragment.class);
        AppHost.idleUntil(() -> AppHost.visibleTexts(love.getView()).contains("书架空空如也，快去找找喜欢的漫画吧"), 10000);
        // Edit on an empty list must not enter edit mode: the icon stays visible and the bottom
        // bar stays hidden.
        click(bookcase.mEditImageView);
        assertEquals(View.VISIBLE, bookcase.mEditImageView.getVisibility());
        assertEquals(View.GONE, bookcase.mBottomLayout.getVisibility());

        // Book 102 is loved last, and the tap on row 0 must open 102, so the list is expected
        // newest first.
        love(home, 101);
        love(home, 102);
        RecyclerView list = loaded(love, 2);
        assertTrue(AppHost.visibleTexts(love.getView()).containsAll(Arrays.asList("月下的约定", "星火少年", "未看/4话")));
        tap(list, row(list, 0));
        assertEquals("102", nextStarted(home.get(), CartoonCoverActivity.class).getStringExtra("id"));

        // In edit mode the done text, the bottom bar and each row's select view all show.
        click(bookcase.mEditImageView);
        assertEquals(View.VISIBLE, bookcase.completeTextView.getVisibility());
        assertEquals(View.VISIBLE, bookcase.mBottomLayout.getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.select).getVisibility());
        // Delete with nothing selected only toasts, with no confirmation dialog.
        click(bookcase.mDeleteTextView);
        assertEquals("您未选中任何漫画", toast());

        click(bookcase.mSelectedAllTextView);
        // After select-all, each row's select view must show the selected mipmap, compared by
        // resource id.
        for (int i = 0; i < 2; i++) {
            assertEquals(R.mipmap.btn_shujia_bianji_selected, iconOf(row(list, i).findViewById(R.id.select)));
        }
        click(bookcase.mDeleteTextView);
        // The confirmation quotes the count, 2 here; only after accepting it does the backend's
        // loves array empty.
        confirm("您已选中2本漫画，是否确认移出收藏夹？");
        AppHost.idleUntil(() -> AppHost.visibleTexts(love.getView()).contains("书架空空如也，快去找找喜欢的漫画吧"), 10000);
        assertEquals(0, AppHost.backend().user(account).getAsJsonArray("loves").size());
    }

    @Test
    public void historyListsLastChapterDeletesTheSelectedRecordAndContinuesReading() {
        ActivityController<HomepageActivity> home = launchGuest();
        String account = AppConfig.getLoginData().getAccount();
        // Book 101 is read at chapter row 1 and book 103 at row 0; history then shows chapter 2
        // and chapter 1 as the last ones read.
        read(home, 101, 1);
        read(home, 103, 0);
        A4_BookcaseFragment bookcase = openBookcase(home.get());
        // History is child tab 2; child then finds its fragment by class, not by position.
        selectTab(bookcase, 2);
        ChildBookcaseHistoryFragment history = child(bookcase, ChildBookcaseHistoryFragment.class);
        RecyclerView list = loaded(history, 2);
        assertTrue(AppHost.visibleTexts(history.getView()).containsAll(Arrays.asList(
                "星火少年", "上次看到：第2话 试炼", "猫咪料理长", "上次看到：第1话 开张大吉")));

        click(bookcase.mEditImageView);
        // The row is found by title, since the order of history rows is not asserted.
        tap(list, rowWithText(list, "猫咪料理长"));
        click(bookcase.mDeleteTextView);
        confirm("确认删除选中的1条阅读记录？");
        AppHost.idleUntil(() -> !AppHost.visibleTexts(history.getView()).contains("猫咪料理长"), 10000);
        // Only book 101's key is left in the backend's history object, printed as [101].
        assertEquals("[101]", AppHost.backend().user(account).getAsJsonObject("history").keySet().toString());

        // Switching tabs away and back leaves edit mode: the bottom bar is hidden and the row's
        // select view is gone.
        selectTab(bookcase, 1);
        assertEquals(View.GONE, bookcase.mBottomLayout.getVisibility());
        selectTab(bookcase, 2);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.select).getVisibility());
        // The read button continues at the saved chapter: the reader gets chapter 10102 of book
        // 101, and an opt-8 request with that id follows.
        tap(list, row(list, 0).findViewById(R.id.read));
        ActivityController<CartoonDetailAcitivity> reader = follow(home, CartoonDetailAcitivity.class);
        assertEquals("10102", reader.getIntent().getStringExtra("id"));
        assertEquals("101", reader.getIntent().getStringExtra("bid"));
        AppHost.idleUntil(() -> "10102".equals(fieldOf(AppHost.backend().lastRequest("8"), "id")), 10000);
    }

    @Test
    public void purchasesListBoughtChaptersAndOpenTheCover() {
        ActivityController<HomepageActivity> home = launchGuest();
        ActivityController<CartoonCoverActivity> cover = openCover(home, 101);
        // Row 2 costs a trial ticket: a confirmation comes before the reader, and the backend then
        // lists one bought chapter.
        tap(chapters(cover), row(chapters(cover), 2));
        confirm("阅读该章节将消耗一张体验券");
        ActivityController<CartoonDetailAcitivity> reader = follow(cover, CartoonDetailAcitivity.class);
        AppHost.idleUntil(() -> AppHost.backend().user(AppConfig.getLoginData().getAccount()).getAsJsonArray("bought").size() == 1, 10000);
        // Both screens are closed in turn, so the home screen is resumed before the bookcase
        // opens.
        back(reader, cover);
        back(cover, home);

        A4_BookcaseFragment bookcase = openBookcase(home.get());
        selectTab(bookcase, 0);
        // On the purchases tab the edit icon is hidden.
        assertEquals(View.GONE, bookcase.mEditImageView.getVisibility());
        ChildBookcaseMyBuyFragment bought = child(bookcase, ChildBookcaseMyBuyFragment.class);
        RecyclerView list = loaded(bought, 1);
        assertTrue(AppHost.visibleTexts(bought.getView()).containsAll(Arrays.asList("星火少年", "已购1话")));
        tap(list, row(list, 0));
        assertEquals("101", nextStarted(home.get(), CartoonCoverActivity.class).getStringExtra("id"));
    }

    @Test
    public void updatedFavouritesDialogOpensABook() {
        ActivityController<HomepageActivity> home = launchGuest();
        love(home, 101);

        showTodayUpdate(home.get());
        // A rotation: the system recreates the dialog on the new activity, which never calls setActivity.
        home.recreate();
        // After recreate the dialog is the instance restored on the new activity, so it is found
        // again by tag; the one showTodayUpdate returned belongs to the old activity.
        ToadyUpdateCartoonDialogFragment dialog = (ToadyUpdateCartoonDialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("ToadyUpdateCartoonDialogFragment");
        AppHost.idleUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 5000);
        View content = dialog.getDialog().getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(content).containsAll(Arrays.asList("您收藏的1本漫画更新了，还不快看看~", "星火少年", "更新至第4话 觉醒")));
        RecyclerView books = content.findViewById(R.id.recyclerView);
        tap(books, row(books, 0));
        assertEquals("101", nextStarted(home.get(), CartoonCoverActivity.class).getStringExtra("id"));
        // Tapping a book both starts its cover page and closes the dialog.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    // ---- helpers ----

    /** A fresh guest, once the start-up queue has run its last step (today's updates, opt 40) for it. */
    private static ActivityController<HomepageActivity> launchGuest() {
        ActivityController<HomepageActivity> home = AppHost.launchAsGuest();
        // Ends when the last opt-40 request carries the current uid, read from fields or else auth
        // by fieldOf.
        AppHost.idleUntil(() -> AppConfig.getUid().equals(fieldOf(AppHost.backend().lastRequest("40"), "uid")), 20000);
        return home;
    }

    private static String fieldOf(JsonObject request, String name) {
        if (request == null) {
            return null;
        }
        // fields is used when it has the name, otherwise auth; null comes back when neither has it
        // or no request was recorded.
        JsonObject part = request.getAsJsonObject("fields").has(name) ? request.getAsJsonObject("fields") : request.getAsJsonObject("auth");
        return part.has(name) ? part.get(name).getAsString() : null;
    }

    /** The cover page as a home list row opens it, once its chapter list has loaded. */
    private static ActivityController<CartoonCoverActivity> openCover(ActivityController<HomepageActivity> home, int bookId) {
        // Starts the cover from the home activity; follow then builds it from the recorded intent,
        // and the wait needs at least one chapter row.
        CartoonCoverActivity.launch(home.get(), String.valueOf(bookId));
        ActivityController<CartoonCoverActivity> cover = follow(home, CartoonCoverActivity.class);
        AppHost.idleUntil(() -> chapters(cover).getAdapter() != null && chapters(cover).getAdapter().getItemCount() > 0, 10000);
        return cover;
    }

    private static RecyclerView chapters(ActivityController<CartoonCoverActivity> cover) {
        return ((BaseRecyclerView) cover.get().findViewById(R.id.baseRecyclerView)).getRecyclerView();
    }

    /** 收藏 on the book's cover page, then back. */
    private static void love(ActivityController<HomepageActivity> home, int bookId) {
        ActivityController<CartoonCoverActivity> cover = openCover(home, bookId);
        // The success toast is awaited so the favourite is stored before the cover closes.
        click(cover.get().findViewById(R.id.shoucangLayout));
        waitForToast("已加入成功");
        back(cover, home);
    }

    /** Reads the chapter at this row of the book's chapter list (the reader saves it as the last one), then back. */
    private static void read(ActivityController<HomepageActivity> home, int bookId, int chapterRow) {
        ActivityController<CartoonCoverActivity> cover = openCover(home, bookId);
        tap(chapters(cover), row(chapters(cover), chapterRow));
        ActivityController<CartoonDetailAcitivity> reader = follow(cover, CartoonDetailAcitivity.class);
        Intent intent = reader.getIntent();
        // Reading counts as saved once AppConfig's last chapter for the book in the bid extra
        // equals the opened chapter id.
        AppHost.idleUntil(() -> intent.getStringExtra("id").equals(AppConfig.getCapterId(intent.getStringExtra("bid"))), 10000);
        back(reader, cover);
        back(cover, home);
    }

    /** Opens the screen the last one started, as Android does: the one below pauses, the new one shows, the one below stops. */
    private static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> from, Class<T> screen) {
        // nextStarted also fails unless the intent targets the expected class.
        Intent intent = nextStarted(from.get(), screen);
        from.pause();
        // setup takes the new activity through create to resume between the old one's pause and
        // stop.
        ActivityController<T> next = AppHost.track(Robolectric.buildActivity(screen, intent).setup());
        from.stop();
        return next;
    }

    private static void back(ActivityController<? extends Activity> screen, ActivityController<? extends Activity> below) {
        // The screen finishes first, then pauses; the screen below restarts and resumes before the
        // top one stops and is destroyed, and idling the main looper runs the work they posted.
        screen.get().finish();
        screen.pause();
        below.restart().resume();
        screen.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the dialog the way the start-up step _q4 does, with the books of getEveryDayUpdate. */
    private static ToadyUpdateCartoonDialogFragment showTodayUpdate(HomepageActivity home) {
        List<TodayUpdateAdapterData.BooksBean> books = new ArrayList<>();
        // Fetches the same list the start-up step uses and collects its books in the callback; a
        // failure answer throws.
        home.sendWithoutLoading(NetWorkApi.getApi().getEveryDayUpdate(), new NetworkUtil.OnNetworkResponseListener<TodayUpdateAdapterData>() {
            @Override
            public void onSuccess(TodayUpdateAdapterData data) {
                books.addAll(data.getBooks());
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppHost.idleUntil(() -> !books.isEmpty(), 10000);
        ToadyUpdateCartoonDialogFragment dialog = new ToadyUpdateCartoonDialogFragment();
        Bundle bundle = new Bundle();
        // Books travel in the arguments under the key list, which Android saves with the fragment,
        // while setActivity reaches only this instance.
        bundle.putParcelableArrayList("list", new ArrayList<Parcelable>(books));
        dialog.setActivity(home);
        dialog.setArguments(bundle);
        // Shown under the tag the other lookups use, so the dialog can be found again after
        // recreation.
        dialog.show(home.getSupportFragmentManager(), "ToadyUpdateCartoonDialogFragment");
        AppHost.idleUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 5000);
        return dialog;
    }

    private static A4_BookcaseFragment openBookcase(HomepageActivity home) {
        ((ViewGroup) ((CommonTabLayout) home.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(3).performClick();
        // The bookcase is tab 3; the wait needs its fragment both added and visible.
        AppHost.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null
                && home.getSupportFragmentManager().findFragmentByTag("3").isVisible(), 10000);
        return (A4_BookcaseFragment) home.getSupportFragmentManager().findFragmentByTag("3");
    }

    private static void selectTab(A4_BookcaseFragment bookcase, int position) {
        // Clicks the view at this position in the strip inside mTabLayout, then waits until the
        // ViewPager shows that page.
        click(((ViewGroup) bookcase.mTabLayout.getChildAt(0)).getChildAt(position));
        AppHost.idleUntil(() -> bookcase.mViewPager.getCurrentItem() == position, 5000);
    }

    private static <T extends ChildBookcaseFragmentAbs> T child(A4_BookcaseFragment bookcase, Class<T> type) {
        // Searches the bookcase's child fragment manager and returns the first fragment of the
        // class; none fails the test.
        for (Fragment fragment : bookcase.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The tab's list once it holds this many rows. */
    private static RecyclerView loaded(ChildBookcaseFragmentAbs tab, int rows) {
        BaseRecyclerView<?> list = tab.mBaseRecyclerView;
        // Besides the row count, the refresh layout's state must no longer report isOpening before
        // rows are read.
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getData().size() == rows
                && !list.getRefreshLayout().getState().isOpening, 10000);
        return list.getRecyclerView();
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Only attached children are searched, so a row not laid out on screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void confirm(String message) {
        // Waits for a dialog showing this message and accepts it through its submit view.
        click(AppHost.waitDialog(message).findViewById(R.id.submitTextView));
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> screen) {
        // Consumes the next started intent and fails unless it targets the given class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int iconOf(View imageView) {
        // The resource id the drawable was created from, compared with mipmap ids by the callers.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
