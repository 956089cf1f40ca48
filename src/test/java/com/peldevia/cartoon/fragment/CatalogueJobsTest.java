/*
 * Drives the home tab of HomepageActivity under Robolectric and checks what a user sees and where
 * taps lead: banner pages, recommendation rows laid out by item type, the swap footer cycling
 * pages, pull-to-refresh restoring the first page, and taps that open the cover, recharge or
 * category screens. Each test starts from launchSettled, finds a row by item type with indexOf
 * over the adapter data, maps that data index to a view with AppHost.row, then taps it.
 * CatalogueListsJobsTest also imports the static helpers at the bottom, so their signatures and
 * wait timeouts serve both classes.
 */
package com.peldevia.cartoon.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.peldevia.cartoon.AppHost.follow;
import static com.peldevia.cartoon.AppHost.row;
import static com.peldevia.cartoon.AppHost.tap;
import static com.peldevia.cartoon.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the home tab (JOBS.md 3-7): recommendation rows, 换一换, 更多, banner links, opening a book. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CatalogueJobsTest {

    @Test
    public void homeShowsBannerAndRowsByTemplateAndReloadsOnPull() {
        HomepageActivity home = launchSettled();
        // The home fragment is looked up by tag "0", the same tag clickTab builds for tab position
        // 0.
        View page = home.getSupportFragmentManager().findFragmentByTag("0").getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Banner banner = page.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and the test expects its adapter to report
        // three banner pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(page).containsAll(Arrays.asList("主编力荐", "星火少年", "月下的约定", "迷雾侦探社", "换一换")));

        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // An item of type 5 is the row that carries the change button; tapping it swaps the
        // section's books, and the wait checks that a title from the next page appears within 10
        // seconds.
        tap(list, row(list, indexOf(list, item -> item.getItemType() == 5)).findViewById(R.id.change));
        AppHost.idleUntil(() -> AppHost.visibleTexts(list).contains("天空之城的信使"), 10000);
        // The pull comes after the swap so the asserts below can prove a reload brings back the
        // first page: the swapped-in title is gone and the original one has returned.
        pull(refresh);
        // The state is read straight after the release, before any idling, while the refresh is
        // still in progress.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        AppHost.idleUntil(() -> refresh.getState() == RefreshState.None, 10000);
        assertTrue(AppHost.visibleTexts(list).contains("星火少年"));
        assertFalse(AppHost.visibleTexts(list).contains("天空之城的信使"));

        // Type 3 items are expected three across: data items threeAcross and threeAcross + 2 share
        // a top edge, so all three sit on one grid line.
        int threeAcross = indexOf(list, item -> item.getItemType() == 3);
        assertEquals(row(list, threeAcross).getTop(), row(list, threeAcross + 2).getTop());
        // Type 4 items are expected two across: items twoAcross and twoAcross + 1 share a top, and
        // twoAcross + 2 starts a lower line.
        int twoAcross = indexOf(list, item -> item.getItemType() == 4);
        assertEquals(row(list, twoAcross).getTop(), row(list, twoAcross + 1).getTop());
        assertTrue(row(list, twoAcross + 2).getTop() > row(list, twoAcross).getTop());
        View vipRow = row(list, indexOf(list, item -> item.getItemType() == 6));
        // The type 6 row is the VIP strip, and its contentLayout is expected to hold five child
        // views.
        assertEquals(5, ((ViewGroup) vipRow.findViewById(R.id.contentLayout)).getChildCount());
    }

    @Test
    public void swapCyclesThroughTheRowsPages() {
        HomepageActivity home = launchSettled();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.recyclerView);
        // The footer's data index anchors the check, because the swappable section's books come
        // right before it; footer - 3 is the first of the three books on the page shown.
        int footer = indexOf(list, item -> item.getItemType() == 5);
        // Three taps are expected to cycle through two new pages and then wrap back to the first,
        // so the last expected title is the first page's opening book again.
        String[] firstBookOfPage = {"天空之城的信使", "深海回声", "星火少年"};
        for (String title : firstBookOfPage) {
            tap(list, row(list, footer).findViewById(R.id.change));
            // The wait reads adapter data rather than views, so it passes as soon as the item at
            // footer - 3 changes; the row text is checked separately afterwards.
            AppHost.idleUntil(() -> title.equals(bookAt(list, footer - 3).getTitle()), 10000);
        }
        assertTrue(AppHost.visibleTexts(row(list, footer - 3)).contains("星火少年"));
    }

    @Test
    public void moreOnARowShowsTheCategoryTabWithItsFilterReset() {
        HomepageActivity home = launchSettled();
        // A genre filter is set first so the category list shrinks from 14 to 4 books, which lets
        // the test show that "more" resets it.
        Fragment category = clickTab(home, 1);
        CatalogueListsJobsTest.awaitRows(category, 14);
        CatalogueListsJobsTest.pick(category, R.id.menuRecyclerView, "热血");
        CatalogueListsJobsTest.awaitRows(category, 4);

        clickTab(home, 0);
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.recyclerView);
        // The more button of the first type 1 row is expected to switch to the category tab, which
        // is the same fragment instance, and reload all 14 unfiltered books.
        tap(list, row(list, indexOf(list, item -> item.getItemType() == 1)).findViewById(R.id.more));
        AppHost.idleUntil(() -> category.isVisible(), 5000);
        CatalogueListsJobsTest.awaitRows(category, 14);
    }

    @Test
    public void bannerLinksRouteToTheirScreensAndAnInvalidLinkToasts() {
        HomepageActivity home = launchSettled();
        View page = home.getSupportFragmentManager().findFragmentByTag("0").getView();
        ViewPager pager = (ViewPager) ((Banner) page.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(0, false);
        AppHost.idleUntil(() -> true, 0);
        // A ViewPager keeps neighbouring pages as children, so only the child whose left edge is 0
        // (the page on screen) is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent cover = shadowOf(home).getNextStartedActivity();
        assertEquals(CartoonCoverActivity.class.getName(), cover.getComponent().getClassName());
        // The first banner page is expected to open the cover of book "101".
        assertEquals("101", cover.getStringExtra("id"));

        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first type 2 item is a banner entry that is expected to route to VIP recharge.
        tap(list, row(list, indexOf(list, item -> item.getItemType() == 2)));
        assertEquals(RechargeVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // This picks the first type 2 item whose url lacks the route prefix; tapping it must start
        // no screen and show a toast instead.
        int invalid = indexOf(list, item -> item.getItemType() == 2
                && !((CartoonRecommandListData.RecommendBean.BannerBean) item).getUrl().startsWith("-cartoon-route-v1:"));
        tap(list, row(list, invalid));
        // Robolectric's getNextStartedActivity removes each intent it returns, so the recharge
        // intent was already taken above and null here means the invalid link started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("跳转路径无效，请联系运营设置", toast());
    }

    @Test
    public void aBookCellOrVipStripBookOpensItsCoverPage() {
        HomepageActivity home = launchSettled();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.recyclerView);
        // Adding 1 targets the second cell of the three-across section, so the id check does not
        // depend on the first cell.
        int cell = indexOf(list, item -> item.getItemType() == 3) + 1;
        tap(list, row(list, cell));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CartoonCoverActivity.class.getName(), intent.getComponent().getClassName());
        // The cover screen must receive the tapped book's numeric id as a string extra.
        assertEquals(String.valueOf(bookAt(list, cell).getId()), intent.getStringExtra("id"));

        ViewGroup strip = row(list, indexOf(list, item -> item.getItemType() == 6)).findViewById(R.id.contentLayout);
        // The second strip child is clicked, and its tag, a BooksBean, supplies the id the opened
        // cover page must carry.
        strip.getChildAt(1).performClick();
        CartoonRecommandListData.RecommendBean.BooksBean second = (CartoonRecommandListData.RecommendBean.BooksBean) strip.getChildAt(1).getTag();
        assertEquals(String.valueOf(second.getId()), follow(home, CartoonCoverActivity.class).getIntent().getStringExtra("id"));
    }

    // ---- helpers shared with CatalogueListsJobsTest ----

    /**
     * Launches the app and waits until the guest account is registered and the home tab has reloaded for it, so that
     * reload does not land in the middle of a test.
     */
    static HomepageActivity launchSettled() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        // This waits up to 20 seconds for the auto-register flag, and then for the refresh layout
        // to settle.
        AppHost.idleUntil(AppConfig::getHasAutoRegister, 20000);
        SmartRefreshLayout refresh = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.smartRefreshLayout);
        // The wait is on the refresh state, not on row contents, so it holds whatever data the
        // reload returns.
        AppHost.idleUntil(() -> refresh.getState() == RefreshState.None, 10000);
        return home;
    }

    /**
     * The unchecked cast hands back whatever fragment type the caller expects; a wrong type fails
     * only where the result is used.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T clickTab(HomepageActivity home, int position) {
        // The tab layout's first child holds one view per tab in order, and position is used both
        // as that child index and as the fragment tag.
        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        AppHost.idleUntil(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("" + position);
            // The fragment may not be added yet when the wait starts, so a null result counts as
            // not ready.
            return fragment != null && fragment.isVisible();
        }, 5000);
        return (T) home.getSupportFragmentManager().findFragmentByTag("" + position);
    }

    /** Data index of the first item of a BaseQuickAdapter list that matches. */
    static int indexOf(RecyclerView list, Predicate<MultiItemEntity> match) {
        // The search runs over adapter data, so it finds items whose rows are off screen; every
        // item must implement MultiItemEntity or the cast throws.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (match.test((MultiItemEntity) data.get(i))) {
                return i;
            }
        }
        // No match fails the calling test at once instead of returning a sentinel index.
        throw new AssertionError("no such row");
    }

    static CartoonRecommandListData.RecommendBean.BooksBean bookAt(RecyclerView list, int dataIndex) {
        // The cast throws if the item at dataIndex is not a book, for example a header or footer
        // row.
        return (CartoonRecommandListData.RecommendBean.BooksBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(dataIndex);
    }

    /** Drags a finger down from the top of a pull-to-refresh layout and lets go. */
    static void pull(View refreshLayout) {
        // All events share one down time. Moves follow 20 ms apart, at y 60, then 300, then 600,
        // and the up comes at time + 100, also at 600. That is a 580 px drag from y 20, along the
        // horizontal centre.
        long time = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float[] ys = {20, 60, 300, 600};
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }
}
