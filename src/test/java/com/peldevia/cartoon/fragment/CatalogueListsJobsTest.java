/*
 * Exercises the catalogue screens reached from the home tab under Robolectric: category filters,
 * the ranking tab, search, the VIP area, hot events and completed books. It reuses launchSettled
 * and clickTab from CatalogueJobsTest. Lists fill asynchronously, so each test waits through
 * awaitRows, awaitTitles, awaitPage or AppHost.idleUntil before asserting. titles reads book
 * titles from whichever of three bean types an adapter holds. Navigation is checked by reading the
 * next started intent or following into the started activity, and one test also inspects the
 * fields of the last request the test backend recorded.
 */
package com.peldevia.cartoon.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.CompleteBookActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.HotEventActivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.activity.VipSpecialAreaActivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.CompleteBookData;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.peldevia.cartoon.AppHost.follow;
import static com.peldevia.cartoon.AppHost.row;
import static com.peldevia.cartoon.AppHost.tap;
import static com.peldevia.cartoon.AppHost.toast;
import static com.peldevia.cartoon.fragment.CatalogueJobsTest.clickTab;
import static com.peldevia.cartoon.fragment.CatalogueJobsTest.launchSettled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the catalogue lists (JOBS.md 21-26): category filters, rankings, search, VIP area, events, completed books. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CatalogueListsJobsTest {

    @Test
    public void categoryFiltersByClassifyProgressTypeAndSortAndShowsNoData() {
        HomepageActivity home = launchSettled();
        Fragment category = clickTab(home, 1);
        // With no filter set, the category tab is expected to hold 14 books.
        awaitRows(category, 14);
        AppHost.click(category.getView().findViewById(R.id.searchImageView));
        assertEquals(SearchCartoonAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The filter panel is opened before picking in the progress and sort menus.
        category.getView().findViewById(R.id.showShaixuanView).performClick();
        // The progress filter cuts the list from 14 to 9 books.
        pick(category, R.id.menu2RecyclerView, "连载");
        awaitRows(category, 9);
        // Changing the sort reorders the same nine books, and awaitTitles checks the exact order,
        // not just membership.
        pick(category, R.id.menu4RecyclerView, "总点击");
        awaitTitles(category, "星火少年", "月下的约定", "迷雾侦探社", "你好，同桌", "龙骨剑", "深海回声", "拳击少女", "社团今天也很闲", "雨季来信");
        // The last request recorded under key "4" must carry the unchanged classify value (field
        // name spelled classfiy as it stands), progress 2, type 1, sort 2 and the first page of
        // size 20.
        JsonObject sent = AppHost.backend().lastRequest("4").getAsJsonObject("fields");
        assertEquals(Arrays.asList("全部", "2", "1", "2", "1", "20"), Arrays.asList(sent.get("classfiy").getAsString(), sent.get("progress").getAsString(),
                sent.get("type").getAsString(), sent.get("sort").getAsString(), sent.get("page_index").getAsString(), sent.get("page_size").getAsString()));
        BaseRecyclerView<?> list = category.getView().findViewById(R.id.baseRecyclerView);
        TextView title = category.getView().findViewById(R.id.titleTextView);
        View filters = category.getView().findViewById(R.id.customScreenView);
        // The panel's top is recorded before scrolling, so the later waits can tell when it has
        // moved away and when it has come back.
        int filtersTop = filters.getTop();
        assertEquals("分类", title.getText().toString());
        // Scrolling 1500 px is expected to push the filter panel above its original top, and the
        // title then switches from the category label to the picked progress name.
        list.getRecyclerView().scrollBy(0, 1500);
        AppHost.idleUntil(() -> filters.getBottom() <= filtersTop, 5000);
        assertEquals("连载", title.getText().toString());
        // Tapping the title is expected to bring the panel back to its recorded top.
        category.getView().findViewById(R.id.titleClickLayout).performClick();
        AppHost.idleUntil(() -> filters.getTop() == filtersTop, 5000);
        // Row 5 is the sixth title in the sorted order above, and it is expected to open cover
        // "110".
        tap(list.getRecyclerView(), row(list.getRecyclerView(), 5));
        Intent cover = shadowOf(home).getNextStartedActivity();
        assertEquals(CartoonCoverActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("110", cover.getStringExtra("id"));

        // Adding a genre narrows the list to three books, and adding the free type on top of that
        // leaves none, which must show the no-data text.
        pick(category, R.id.menuRecyclerView, "热血");
        awaitTitles(category, "星火少年", "龙骨剑", "拳击少女");
        pick(category, R.id.menu3RecyclerView, "免费");
        awaitRows(category, 0);
        assertEquals(View.VISIBLE, category.getView().findViewById(R.id.nodataTextView).getVisibility());
        // Resetting only the genre keeps the progress, type and sort choices, so the expected
        // result is one book, and the no-data text must hide again.
        pick(category, R.id.menuRecyclerView, "全部");
        awaitTitles(category, "社团今天也很闲");
        assertEquals(View.GONE, category.getView().findViewById(R.id.nodataTextView).getVisibility());
    }

    @Test
    public void rankingShowsTheTopThreeInTheHeader() {
        HomepageActivity home = AppHost.launch().get();
        Fragment ranking = clickTab(home, 2);
        ranking.getView().findViewById(R.id.searchImageView).performClick();
        assertEquals(SearchCartoonAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ViewPager pager = ranking.getView().findViewById(R.id.viewPager);
        // Only the first ranking page is checked; its header counts as ready once the third-place
        // layout is visible.
        View header = awaitRankingHeader(pager, 0);
        // The header's title2 view is expected to show the first book listed here, and tapping
        // no2Layout must open book "101".
        assertEquals("星火少年", ((TextView) header.findViewById(R.id.title2TextView)).getText().toString());
        assertEquals("机甲纪元", ((TextView) header.findViewById(R.id.title1TextView)).getText().toString());
        assertEquals("月下的约定", ((TextView) header.findViewById(R.id.title3TextView)).getText().toString());
        // The first ranking page's own list is expected to hold 11 items.
        assertEquals(11, ((BaseRecyclerView<?>) pageView(pager, 0).findViewById(R.id.baseRecyclerView)).getAdapter().getData().size());
        header.findViewById(R.id.no2Layout).performClick();
        assertEquals("101", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void searchHintsResultsNoResultAndEmptyBox() {
        HomepageActivity home = AppHost.launch().get();
        home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.searchLayout).performClick();
        SearchCartoonAcitivity search = follow(home, SearchCartoonAcitivity.class).get();
        EditText box = search.findViewById(R.id.keywordEditText);
        RecyclerView hints = search.findViewById(R.id.hintRecyclerView);
        BaseRecyclerView<?> results = search.findViewById(R.id.baseRecyclerView);

        // A search with an empty box must toast a prompt rather than show results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", toast());

        // Typing a single keyword character is expected to produce exactly two hints.
        box.setText("少");
        AppHost.idleUntil(() -> hints.isShown() && hints.getAdapter().getItemCount() == 2, 10000);
        assertTrue(AppHost.visibleTexts(hints).containsAll(Arrays.asList("星火少年", "拳击少女")));
        Spanned hint = (Spanned) ((TextView) row(hints, 0).findViewById(R.id.name)).getText();
        // The first foreground span in the first hint must cover exactly the typed keyword, so the
        // keyword is highlighted inside the title.
        ForegroundColorSpan highlight = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals("少", hint.subSequence(hint.getSpanStart(highlight), hint.getSpanEnd(highlight)).toString());
        // Tapping the second hint runs a search with it: the count label shows one result, and the
        // hint list hides.
        tap(hints, row(hints, 1));
        AppHost.idleUntil(() -> "搜索结果（1）".equals(((TextView) search.findViewById(R.id.resultTextView)).getText().toString()), 10000);
        assertEquals(View.GONE, hints.getVisibility());
        assertEquals(Arrays.asList("拳击少女"), titles(results.getRecyclerView()));
        tap(results.getRecyclerView(), row(results.getRecyclerView(), 0));
        assertEquals("111", follow(search, CartoonCoverActivity.class).getIntent().getStringExtra("id"));

        // A keyword with no match must show the empty message inside the results list and hide the
        // count label.
        box.setText("火星人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idleUntil(() -> AppHost.visibleTexts(results).contains("没有找到相关漫画，换个关键词试试吧"), 10000);
        assertEquals(View.GONE, search.findViewById(R.id.resultTextView).getVisibility());

        search.findViewById(R.id.cancleTextView).performClick();
        // The cancel button is expected to finish the search activity within one second.
        AppHost.idleUntil(search::isFinishing, 1000);
    }

    @Test
    public void vipAreaShowsItsFourRowsAndTheGuestsStatus() {
        HomepageActivity home = launchSettled();
        View page = home.getSupportFragmentManager().findFragmentByTag("0").getView();
        page.findViewById(R.id.vipLayout).performClick();
        VipSpecialAreaActivity vip = follow(home, VipSpecialAreaActivity.class).get();
        // Each VIP section is an included layout with its own inner recyclerView, looked up
        // through the section id.
        int[] rows = {R.id.hotView, R.id.continueView, R.id.completeView, R.id.allView};
        // The wait needs every section's adapter to be set and the guest's button to read the
        // non-member label, so later reads do not race the loads.
        AppHost.idleUntil(() -> {
            for (int id : rows) {
                RecyclerView books = vip.findViewById(id).findViewById(R.id.recyclerView);
                if (books.getAdapter() == null) {
                    return false;
                }
            }
            return "开通".equals(((TextView) vip.findViewById(R.id.becomeVipTextView)).getText().toString());
        }, 10000);
        assertEquals("开通即可阅读所有VIP漫画", ((TextView) vip.findViewById(R.id.descTextView)).getText().toString());
        List<String> shown = AppHost.visibleTexts(vip.getWindow().getDecorView());
        // The visible texts are passed as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("VIP畅销", "VIP连载", "VIP完结", "全部")));
        RecyclerView best = vip.findViewById(R.id.hotView).findViewById(R.id.recyclerView);
        // titles reads adapter data, so it covers books in the horizontal row that are off screen.
        assertEquals(Arrays.asList("机甲纪元", "月下的约定", "迷雾侦探社", "天空之城的信使", "深海回声"), titles(best));
        assertEquals(Arrays.asList("天空之城的信使", "机甲纪元"), titles(vip.findViewById(R.id.completeView).findViewById(R.id.recyclerView)));

        tap(best, row(best, 0));
        assertEquals("113", follow(vip, CartoonCoverActivity.class).getIntent().getStringExtra("id"));
        vip.findViewById(R.id.becomeVipTextView).performClick();
        follow(vip, RechargeVipActivity.class);

        // The home page view is still reachable after leaving for the VIP screen; the VIP strip's
        // more button is expected to open the same area.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        tap(list, row(list, CatalogueJobsTest.indexOf(list, item -> item.getItemType() == 6)).findViewById(R.id.more));
        follow(home, VipSpecialAreaActivity.class);
    }

    @Test
    public void hotEventsRouteTheirLinksAndAnEndedEventToastsAndTheEndLoadsNoCopies() {
        HomepageActivity home = AppHost.launch().get();
        home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.hotLayout).performClick();
        HotEventActivity events = follow(home, HotEventActivity.class).get();
        assertTrue(AppHost.visibleTexts(events.getWindow().getDecorView()).contains("活动专区"));
        BaseRecyclerView<?> list = events.findViewById(R.id.baseRecyclerView);
        // The wait is for a first page of exactly 20 events.
        AppHost.idleUntil(() -> list.getAdapter().getData().size() == 20, 10000);

        // The third row is an ended event: its over badge shows, a tap toasts, and no activity
        // starts.
        View ended = row(list.getRecyclerView(), 2);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.over).getVisibility());
        tap(list.getRecyclerView(), ended);
        assertEquals("活动已结束", toast());
        assertNull(shadowOf(events).getNextStartedActivity());

        tap(list.getRecyclerView(), row(list.getRecyclerView(), 0));
        assertEquals("110", follow(events, CartoonCoverActivity.class).getIntent().getStringExtra("id"));

        // Scrolling far past the end triggers the end-of-list load; once the refresh state is back
        // to None, the list must still hold 20 items, so nothing was appended twice.
        list.getRecyclerView().scrollBy(0, 100000);
        AppHost.idleUntil(() -> list.getRefreshLayout().getState() == RefreshState.None, 10000);
        assertEquals(20, list.getAdapter().getData().size());
    }

    @Test
    public void completedBooksHaveThreeTabs() {
        HomepageActivity home = AppHost.launch().get();
        home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.completeLayout).performClick();
        CompleteBookActivity complete = follow(home, CompleteBookActivity.class).get();
        ViewPager pager = complete.findViewById(R.id.viewPager);
        // The tab layout's first child holds the tab views in order, and each one is read as a
        // TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) complete.findViewById(R.id.tabLayout)).getChildAt(0);
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabTitles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("人气畅销", "最新完结", "完结全本"), tabTitles);
        // awaitPage waits until page 0 is current and its list is non-empty, then returns the
        // titles in adapter order.
        assertEquals(Arrays.asList("机甲纪元", "天空之城的信使", "第七号列车", "猫咪料理长", "便利店的夜班"), awaitPage(pager, 0));

        RecyclerView list = ((BaseRecyclerView<?>) pageView(pager, 0).findViewById(R.id.baseRecyclerView)).getRecyclerView();
        tap(list, row(list, 0));
        assertEquals("113", follow(complete, CartoonCoverActivity.class).getIntent().getStringExtra("id"));
    }

    // ---- helpers ----

    /** Waits until the category list holds count books and returns their titles. */
    static List<String> awaitRows(Fragment category, int count) {
        BaseRecyclerView<?> list = category.getView().findViewById(R.id.baseRecyclerView);
        // The wait compares the adapter data size, not visible rows, so off-screen books count.
        AppHost.idleUntil(() -> list.getAdapter().getData().size() == count, 10000);
        return titles(list.getRecyclerView());
    }

    static void awaitTitles(Fragment category, String... titles) {
        BaseRecyclerView<?> list = category.getView().findViewById(R.id.baseRecyclerView);
        // The titles must match in exact order and length, so an extra, missing or reordered book
        // keeps the wait going.
        AppHost.idleUntil(() -> titles(list.getRecyclerView()).equals(Arrays.asList(titles)), 10000);
    }

    /** Taps the entry of a filter menu of the category tab. */
    static void pick(Fragment category, int menuId, String name) {
        RecyclerView menu = category.getView().findViewById(menuId);
        // Menu entries are bound asynchronously, so the loop starts only once the menu has at
        // least one child view. It searches laid-out children only.
        AppHost.idleUntil(() -> menu.getChildCount() > 0, 5000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView entry = menu.getChildAt(i).findViewById(R.id.tv);
            if (name.equals(entry.getText().toString())) {
                entry.performClick();
                return;
            }
        }
        // An unknown entry name fails the test rather than silently picking nothing.
        throw new AssertionError("no filter " + name);
    }

    private static View pageView(ViewPager pager, int page) {
        // The result can be null until the page fragment has created its view, and both await
        // helpers check for that.
        return ((Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)).getView();
    }

    private static View awaitRankingHeader(ViewPager pager, int page) {
        // The header counts as ready only when the page view exists, has a third-place layout, and
        // that layout is visible.
        AppHost.idleUntil(() -> pageView(pager, page) != null
                && pageView(pager, page).findViewById(R.id.no3Layout) != null
                && pageView(pager, page).findViewById(R.id.no3Layout).getVisibility() == View.VISIBLE, 10000);
        return pageView(pager, page);
    }

    private static List<String> awaitPage(ViewPager pager, int page) {
        AppHost.idleUntil(() -> pager.getCurrentItem() == page && pageView(pager, page) != null
                && !titles(((BaseRecyclerView<?>) pageView(pager, page).findViewById(R.id.baseRecyclerView)).getRecyclerView()).isEmpty(), 10000);
        return titles(((BaseRecyclerView<?>) pageView(pager, page).findViewById(R.id.baseRecyclerView)).getRecyclerView());
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each item is cast by its bean type. Any item that is neither a type-list nor a
            // complete-book bean must be a recommend BooksBean, or the cast throws.
            if (item instanceof CartoonTypeListData.Bean) {
                titles.add(((CartoonTypeListData.Bean) item).getTitle());
            } else if (item instanceof CompleteBookData.Bean) {
                titles.add(((CompleteBookData.Bean) item).getTitle());
            } else {
                titles.add(((CartoonRecommandListData.RecommendBean.BooksBean) item).getTitle());
            }
        }
        return titles;
    }
}
