/*
 * Tests the book cover page end to end. openCover taps a book's cell in the home tab's rows and
 * follows the cover page it starts. Each test then clicks, taps or touches the page and its
 * dialogs. It checks visible texts, toasts, started intents, saved files, the clipboard and the
 * signed-in user's record at the backend. texts and chapterTitles read only views that are shown,
 * in tree order, so hidden tabs and dialogs drop out.
 */
package com.peldevia.cartoon.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.util.tool.CreateShareImageViewUtil;
import com.peldevia.cartoon.util.tool.UrlRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import static com.peldevia.cartoon.AppHost.click;
import static com.peldevia.cartoon.AppHost.follow;
import static com.peldevia.cartoon.AppHost.launchAsGuest;
import static com.peldevia.cartoon.AppHost.tapRow;
import static com.peldevia.cartoon.AppHost.touch;
import static com.peldevia.cartoon.AppHost.waitDialog;
import static com.peldevia.cartoon.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the cover page: book info and chapter list, bookshelf, score, report, share. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CoverJobsTest {

    @Test
    public void coverShowsBookChaptersWithPricesAndFlipsOrderAndTabs() {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        assertTrue(texts(cover).containsAll(Arrays.asList("星火少年", "岚山 ·热血,冒险", "8.6", "连载中(4)", "选集(4)",
                "本作品VIP会员8折优惠，去开通会员~", "第1话 火种", "开始阅读")));
        View list = cover.findViewById(R.id.baseRecyclerView);
        // Titles come in list order, so this also checks the ascending order before the flip.
        assertEquals(Arrays.asList("第1话 火种", "第2话 试炼", "第3话 裂谷", "第4话 觉醒"), chapterTitles(list));
        List<String> rows = AppHost.visibleTexts(list);
        assertTrue(rows.containsAll(Arrays.asList("体验券", "30", "金币", "成为VIP立享8折")));

        click(cover.findViewById(R.id.sortLayout));
        // The test polls for the reversed first title rather than reading the list right after the
        // click.
        AppHost.idleUntil(() -> chapterTitles(list).get(0).equals("第4话 觉醒"), 10000);
        assertEquals(Arrays.asList("第4话 觉醒", "第3话 裂谷", "第2话 试炼", "第1话 火种"), chapterTitles(list));
        assertTrue(texts(cover).contains("倒序"));

        click(cover.findViewById(R.id.detailLayout));
        // The details tab hides the chapter list and shows the synopsis. The chapter tab brings
        // the list back and hides the synopsis again.
        AppHost.idleUntil(() -> !list.isShown(), 5000);
        assertTrue(texts(cover).contains("边陲小镇的少年捡到一枚会说话的火种，从此踏上寻找失落王国的旅程。"));
        click(cover.findViewById(R.id.capterLayout));
        AppHost.idleUntil(list::isShown, 5000);
        assertFalse(texts(cover).contains("边陲小镇的少年捡到一枚会说话的火种，从此踏上寻找失落王国的旅程。"));
    }

    @Test
    public void unknownBookShowsTheServerMessage() {
        HomepageActivity home = launchAsGuest().get();
        // jump returns true for the cover route even when the id names no book. The page then
        // shows the server's message and no reading button.
        assertTrue(UrlRoute.jump(home, "-cartoon-route-v1://cartoonCover?id=999"));
        CartoonCoverActivity cover = follow(home, CartoonCoverActivity.class).get();
        waitForToast("漫画不存在");
        assertFalse(texts(cover).contains("开始阅读"));

        // The same id, passed as a string extra to the other cover activity class, gives the same
        // toast. The level-change event is then delivered by hand, and the page still has no
        // reading button.
        Intent older = new Intent(home, CartoonCoverAcitivity.class).putExtra("id", "999");
        CartoonCoverAcitivity page = AppHost.track(Robolectric.buildActivity(CartoonCoverAcitivity.class, older).setup()).get();
        waitForToast("漫画不存在");
        page.onUpdate(new UserLevelChangedEventBus());
        assertFalse(texts(page).contains("开始阅读"));
    }

    @Test
    public void addsToAndRemovesFromTheShelf() {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        click(cover.findViewById(R.id.shoucangLayout));
        waitForToast("已加入成功");
        // The backend's loves field is a JSON array of book ids. Its toString gives [101] after
        // adding and [] after removing.
        assertEquals("[101]", user().get("loves").toString());
        assertTrue(texts(cover).contains("已加入书架"));

        click(cover.findViewById(R.id.shoucangLayout));
        waitForToast("已取消加入");
        assertEquals("[]", user().get("loves").toString());
        assertTrue(texts(cover).contains("加入书架"));
    }

    @Test
    public void ratesTheComicOnceAndRefusesNoStars() {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        click(cover.findViewById(R.id.scoreTextView));
        Dialog dialog = waitDialog("请左右滑动屏幕或点击星星");
        click(dialog.findViewById(R.id.submitTextView));
        waitForToast("评分最低1分，最高10分");
        assertTrue(dialog.isShowing());

        ViewGroup stars = dialog.findViewById(R.id.ratingBar);
        View fourth = stars.getChildAt(3);
        // Touches one pixel inside the fourth star's right edge, halfway down, in the rating bar's
        // coordinates. The dialog then shows 8, and the backend stores 8 under the book id.
        touch(stars, fourth.getRight() - 1, fourth.getHeight() / 2f);
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("8"));
        click(dialog.findViewById(R.id.submitTextView));
        waitForToast("评分成功");
        assertEquals(8, user().getAsJsonObject("scores").get("101").getAsInt());

        click(cover.findViewById(R.id.scoreTextView));
        // A second attempt opens the already-rated dialog, which shows the saved score and no
        // submit button.
        Dialog rated = waitDialog("感谢您为本漫画评分，每本漫画每个账号只能进行一次评分哦～");
        assertTrue(AppHost.visibleTexts(rated.getWindow().getDecorView()).contains("8"));
        assertFalse(rated.findViewById(R.id.submitTextView).isShown());
    }

    @Test
    public void reportsTheComicWithTheChosenType() {
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        click(cover.findViewById(R.id.tousuImageView));
        Dialog dialog = waitDialog("请选择举报类型");
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("色情低俗", "血腥暴力", "其他", "放弃", "举报")));
        // Taps the second report type, at data index 1. The request the backend logged under 45
        // then carries complain_id 2, and the user's report count becomes 1.
        tapRow(dialog.findViewById(R.id.recyclerView), 1);
        click(dialog.findViewById(R.id.submitTextView));
        waitForToast("举报成功");
        assertEquals(1, user().get("reports").getAsInt());
        assertEquals("2", AppHost.backend().lastRequest("45").getAsJsonObject("fields").get("complain_id").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesAnImageOrTheInviteText() throws Exception {
        // Storage permission is granted and external storage is moved to the parent of DCIM, so
        // the saved card lands in a folder the test can list. The NATIVE graphics mode makes
        // drawing produce real pixels.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        CartoonCoverActivity cover = openCover(launchAsGuest().get(), 101).get();
        click(cover.findViewById(R.id.shareImageView));
        Dialog sheet = waitDialog("分享给好友");
        click(sheet.findViewById(R.id.submitTextView));
        Dialog saved = waitDialog("在相册中查看");
        File[] cards = dcim.listFiles((dir, name) -> name.startsWith("car_file_my_share_card"));
        assertTrue(cards != null && cards.length > 0);
        byte[] png = Files.readAllBytes(cards[0].toPath());
        Bitmap card = BitmapFactory.decodeByteArray(png, 0, png.length);
        // dp treats the card as 360 dp wide. A 1080-pixel card gives 3, so the scan starts at row
        // 1590. It passes if any pixel below that row has red under 0x80, meaning a dark mark
        // where the rules are drawn.
        float dp = card.getWidth() / 360f;
        assertTrue("the rules at the bottom are on the saved card", IntStream.range((int) (530 * dp), card.getHeight())
                .anyMatch(y -> IntStream.range(0, card.getWidth()).anyMatch(x -> Color.red(card.getPixel(x, y)) < 0x80)));
        // The view-in-album link starts a viewer intent for the saved file, addressed through the
        // app's file provider.
        click(saved.findViewById(R.id.descTextView));
        Intent view = shadowOf(cover).getNextStartedActivity();
        assertEquals("image/*", view.getType());
        assertEquals("content://com.peldevia.cartoon.myfileprovider/external/DCIM/" + cards[0].getName(), view.getData().toString());
        // In the test environment the qq share button only shows its not-installed toast.
        click(saved.findViewById(R.id.qq));
        waitForToast("未安装QQ");

        click(cover.findViewById(R.id.shareImageView));
        Dialog textSheet = waitDialog("分享给好友");
        // layout2 switches the sheet to the text share, which leads to the copy dialog. The copied
        // text must hold the user's share_key.
        click(textSheet.findViewById(R.id.layout2));
        click(textSheet.findViewById(R.id.submitTextView));
        Dialog copy = waitDialog("复制以下链接去分享");
        click(copy.findViewById(R.id.submitTextView));
        waitForToast("已成功复制推广链接，快去分享吧");
        ClipboardManager clipboard = (ClipboardManager) cover.getSystemService(Context.CLIPBOARD_SERVICE);
        String shareKey = user().get("share_key").getAsString();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("（兑换邀请码：" + shareKey + "）"));

        ShareActivityActivityData noImage = new ShareActivityActivityData();
        // Swaps the gateway path for img/none.png on the backend's own host, giving an image that
        // fails to load, as the toast below confirms.
        noImage.setShare_img(AppHost.backend().gatewayUrl().replace("AppGateway.ashx", "img/none.png"));
        CreateShareImageViewUtil.create(cover, noImage, null);
        waitForToast("保存失败，请重试");
        assertFalse(texts(cover).contains("正在保存..."));
    }

    /** Opens a book's cover page by tapping its cell in the home tab's rows and waits for its chapter list. */
    static ActivityController<CartoonCoverActivity> openCover(HomepageActivity home, int bookId) {
        RecyclerView rows = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        int position = -1;
        // Scans the adapter data for the first book cell with the id; position stays -1 if there
        // is none. These are data indexes, and tapRow adds the header count itself.
        for (int i = 0; i < adapter.getData().size() && position < 0; i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof CartoonRecommandListData.RecommendBean.BooksBean
                    && ((CartoonRecommandListData.RecommendBean.BooksBean) item).getId() == bookId) {
                position = i;
            }
        }
        tapRow(rows, position);
        ActivityController<CartoonCoverActivity> controller = follow(home, CartoonCoverActivity.class);
        CartoonCoverActivity cover = controller.get();
        // The page counts as ready once at least one chapter title is showing in its list.
        AppHost.idleUntil(() -> !chapterTitles(cover.findViewById(R.id.baseRecyclerView)).isEmpty(), 10000);
        return controller;
    }

    /** Chapter titles in the order a chapter list shows them. */
    static List<String> chapterTitles(View list) {
        List<String> titles = new ArrayList<>();
        for (String text : AppHost.visibleTexts(list)) {
            // Keeps only texts shaped like a chapter title: 第, a number, 话, a space, then the
            // name.
            if (text.matches("第\\d+话 .*")) {
                titles.add(text);
            }
        }
        return titles;
    }

    static List<String> texts(Activity activity) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The signed-in account's state at the stand-in backend. */
    static JsonObject user() {
        // Looks the user up by the acc of the current login data, so it needs a signed-in account.
        return AppHost.backend().user(AppConfig.getLoginData().getAcc());
    }

    /** Redeems the WELCOME100 gift code from the me tab, as a user gets coins without paying, and waits for the tab to show them. */
    static void earn100Gold(ActivityController<HomepageActivity> home) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.commonTabLayout)).getChildAt(0);
        click(tabs.getChildAt(4));
        AppHost.idleUntil(() -> home.get().getSupportFragmentManager().findFragmentByTag("4") != null, 5000);
        click(home.get().getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.exchargeCommonItem));
        ActivityController<ExchangeTicketActivity> exchange = follow(home.get(), ExchangeTicketActivity.class);
        ((EditText) exchange.get().findViewById(R.id.keyEditText)).setText("WELCOME100");
        click(exchange.get().findViewById(R.id.submitTextView));
        waitForToast("兑换成功，100金币已到账");
        // Closes the exchange screen by hand, then pauses and resumes home so its resume path runs
        // again. The test then waits until the login data reports 100 gold.
        exchange.pause().stop().destroy();
        home.pause().resume();
        AppHost.idleUntil(() -> "100".equals(AppConfig.getLoginData().getGold()), 10000);
        click(tabs.getChildAt(0));
        // The condition holds at once, so this only runs the main looper until idle, letting the
        // switch back to tab 0 settle.
        AppHost.idleUntil(() -> true, 0);
    }
}
