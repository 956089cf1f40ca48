/*
 * Drives the home screen from launch under Robolectric, against the backend that AppHost provides,
 * and checks what start-up leaves behind: the discovered gateway URL, base info, the hidden
 * welcome view, the selected tab and the guest account it registers. Tests that need a second
 * start first let the start-up queue finish with waitForQueueEnd, then call restart, which builds
 * a new HomepageActivity in the same process. Dialogs are found by the texts they show or by a
 * view they hold. Tab checks compare each icon's drawable resource id with the selected and
 * unselected arrays from Constants.
 */
package com.peldevia.cartoon.activity;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.fragment.A1_HomeFragment;
import com.peldevia.cartoon.fragment.A2_CartoonTypeFragment;
import com.peldevia.cartoon.fragment.A3_RankingFragment;
import com.peldevia.cartoon.fragment.A4_BookcaseFragment;
import com.peldevia.cartoon.fragment.A5_UserInfoFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.tool.AutoRegisterUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import static com.peldevia.cartoon.AppHost.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up steps of HomepageActivity and its task queue (HomepageActivityPresent), from the launcher. */
@RunWith(AppTestRunner.class)
public class StartUpTest {
    /**
     * Icon resource ids by tab position, indexed like the tab strip's children; assertTabSelected
     * loops over SELECTED's length, so that length sets how many tabs are checked.
     */
    private static final int[] SELECTED = Constants.getHomeImageSelected();
    private static final int[] UNSELECTED = Constants.getHomeImageNotSelected();

    @Test
    public void startDiscoversBackendThenLoadsBaseInfoAndHidesWelcome() {
        // Clearing the stored URL makes start-up find the backend itself; the assertion below
        // expects the gateway URL with every occurrence of AppGateway.ashx removed.
        Constants.setURL(null);
        HomepageActivity activity = AppHost.launch().get();

        assertEquals(AppHost.backend().gatewayUrl().replace("AppGateway.ashx", ""), Constants.getURL());
        // The last recorded opt-0 exchange must carry error 0 for the base info to count as
        // loaded.
        assertEquals(0, AppHost.backend().lastRequest("0").get("error").getAsInt());
        assertNotNull(AppConfig.getBaseInfoData());
        assertEquals(View.GONE, activity.findViewById(R.id.welcomeView).getVisibility());
        // Fragments are tagged with their tab position as a string, so tag "0" is the first tab's
        // fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0") instanceof A1_HomeFragment);
    }

    @Test
    public void signatureCheckWarnsUnderTheHost() {
        AppHost.launch();
        // The launch alone is enough: the warning dialog appears during start-up under the test
        // host and is matched by its text.
        assertNotNull("signature warning", dialogShowing(texts -> texts.contains("警告，签名不一致！！！")));
    }

    @Test
    public void fiveTabsSwitchByClickAndByEventBus() {
        HomepageActivity activity = AppHost.launch().get();
        // CommonTabLayout's first child is the strip with one view per tab; each tab view holds
        // its icon at child 0 and its title among its visible texts.
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) activity.findViewById(R.id.commonTabLayout)).getChildAt(0);
        assertEquals(Arrays.asList("首页", "分类", "排行", "书架", "我的"),
                Arrays.asList(title(tabs, 0), title(tabs, 1), title(tabs, 2), title(tabs, 3), title(tabs, 4)));
        assertTabSelected(activity, tabs, 0, A1_HomeFragment.class);

        tabs.getChildAt(1).performClick();
        assertTabSelected(activity, tabs, 1, A2_CartoonTypeFragment.class);
        tabs.getChildAt(3).performClick();
        assertTabSelected(activity, tabs, 3, A4_BookcaseFragment.class);

        // Posting the event on the default bus selects tab 2 without a click; the switch can land
        // later, so the test waits before asserting.
        EventBus.getDefault().post(new ShowHomepageIndexEventBus(2));
        AppHost.idleUntil(() -> visible(activity, 2), 5000);
        assertTabSelected(activity, tabs, 2, A3_RankingFragment.class);
    }

    @Test
    public void firstStartRegistersGuestShownOnMeTab() {
        HomepageActivity activity = AppHost.launchAsGuest().get();
        // Auto-registration finishes after launch; once AppConfig reports it done, the login data
        // holds the new account.
        AppHost.idleUntil(AppConfig::getHasAutoRegister, 10000);
        String account = AppConfig.getLoginData().getAccount();
        // Opt 1 is the registration request: its fields must carry the same account and is_auto as
        // the string "true", and the backend's stored user must record is_auto.
        assertEquals(account, AppHost.backend().lastRequest("1").getAsJsonObject("fields").get("acc").getAsString());
        assertEquals("true", AppHost.backend().lastRequest("1").getAsJsonObject("fields").get("is_auto").getAsString());
        assertTrue(AppHost.backend().user(account).get("is_auto").getAsBoolean());
        // Draws 100 passwords and needs at least one to match six digits whose first digit is 0 or
        // 2 to 9; a single random sample could miss the pattern.
        assertTrue("any first digit", IntStream.range(0, 100).mapToObj(i -> new AutoRegisterUtil().getRandomPassword()).anyMatch(p -> p.matches("[02-9]\\d{5}")));

        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) activity.findViewById(R.id.commonTabLayout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        // The Me tab shows the account and password in this exact form, built from the same
        // AppConfig values the app stored.
        String shown = "账号：" + account + " 密码：" + AppConfig.getAutoRegisterPassword();
        AppHost.idleUntil(() -> AppHost.visibleTexts(activity.getWindow().getDecorView()).contains(shown), 10000);
        assertTabSelected(activity, tabs, 4, A5_UserInfoFragment.class);
        assertTrue(AppHost.visibleTexts(activity.getWindow().getDecorView()).contains("为了您的账户安全请尽快修改账户名密码"));
    }

    @Test
    public void updateDialogOnlyWhenBaseInfoOffersOne() {
        ActivityController<HomepageActivity> controller = AppHost.launchAsGuest();
        // On this first start no release is published, so the queue must reach its end with no
        // version dialog.
        waitForQueueEnd();
        assertNull(dialogShowing(texts -> texts.contains("发现新版本")));

        // The published release is expected in the next base-info answer; the finally block clears
        // it with nulls so later tests on the same backend see none.
        AppHost.backend().publishRelease("3.7.7", "修复已知问题");
        try {
            restart(controller);
            AppHost.idleUntil(() -> dialogShowing(texts -> texts.contains("发现新版本")) != null, 10000);
            assertTrue(AppHost.visibleTexts(dialogShowing(texts -> texts.contains("发现新版本")).getWindow().getDecorView())
                    .containsAll(Arrays.asList("修复已知问题", "立即更新", "以后再说")));
        } finally {
            // Runs even when an assertion fails, so a failed run leaves no release behind.
            AppHost.backend().publishRelease(null, null);
        }
    }

    @Test
    public void promoPopupOnReturningStartRoutesItsTap() {
        ActivityController<HomepageActivity> controller = AppHost.launchAsGuest();
        waitForQueueEnd();
        // The second start, below, is the one expected to show the popup.
        assertNull("no popup for a guest not yet logged in at base info", popup());

        HomepageActivity activity = restart(controller).get();
        AppHost.idleUntil(() -> popup() != null, 10000);
        // Discards intents started before the tap, so the next one read is the one the popup's
        // image starts.
        drainStartedActivities(activity);
        popup().findViewById(R.id.logoImageView).performClick();
        AppHost.idleUntil(() -> popup() == null, 5000);
        // Tapping the image must close the popup and start RechargeVipActivity.
        assertEquals(RechargeVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everydayUpdateDialogForShelvedBookUpdatedTodayOpensBookcase() {
        ActivityController<HomepageActivity> controller = AppHost.launchAsGuest();
        waitForQueueEnd();
        // A one-element array lets the anonymous listener set the flag; the wait below polls it.
        boolean[] loved = {false};
        // Adds book 101 to favourites through the app's own network layer; a failure answer throws
        // and fails the test.
        NetworkUtil.sendWithoutLoading(controller.get(), NetWorkApi.getApi().addLove("101"), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                loved[0] = true;
            }

            @Override
            public void onFail(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        AppHost.idleUntil(() -> loved[0], 10000);

        HomepageActivity activity = restart(controller).get();
        AppHost.idleUntil(() -> popup() != null, 10000);
        // The promo popup is closed first; only after that does the test wait for the update
        // dialog.
        popup().findViewById(R.id.closeImageView).performClick();
        AppHost.idleUntil(() -> updateDialog(activity) != null, 10000);
        View dialogView = updateDialog(activity).getWindow().getDecorView();
        // The dialog's book list fills after it opens, so the book title is awaited before the
        // summary line is checked.
        AppHost.idleUntil(() -> AppHost.visibleTexts(dialogView).contains("星火少年"), 10000);
        assertTrue(AppHost.visibleTexts(dialogView).contains("您收藏的1本漫画更新了，还不快看看~"));

        // The dialog's submit view must switch to the bookcase tab, position 3, and dismiss the
        // dialog.
        dialogView.findViewById(R.id.submitTextView).performClick();
        AppHost.idleUntil(() -> visible(activity, 3), 5000);
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) activity.findViewById(R.id.commonTabLayout)).getChildAt(0);
        assertTabSelected(activity, tabs, 3, A4_BookcaseFragment.class);
        assertNull(updateDialog(activity));
    }

    /** Closes the app's home screen and starts it again from the launcher, keeping the install's data. */
    private ActivityController<HomepageActivity> restart(ActivityController<HomepageActivity> old) {
        // The old screen goes through pause, stop and destroy before the new one is built.
        old.pause().stop().destroy();
        ActivityController<HomepageActivity> controller = track(Robolectric.buildActivity(HomepageActivity.class).setup());
        HomepageActivity activity = controller.get();
        // The restart counts as done once the first tab's fragment exists and the welcome view is
        // gone, the same end state the first test checks.
        AppHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null
                && activity.findViewById(R.id.welcomeView).getVisibility() == View.GONE, 20000);
        return controller;
    }

    /** For a logged-in user the last step, _q4, asks for today's updates; the steps before it have run by then. */
    public static void waitForQueueEnd() {
        // A request counts only if its auth carries a uid equal to the current one; a request
        // without auth uid or from an earlier account keeps the wait going.
        AppHost.idleUntil(() -> {
            JsonObject request = AppHost.backend().lastRequest("40");
            return request != null && request.getAsJsonObject("auth").has("uid")
                    && AppConfig.getUid().equals(request.getAsJsonObject("auth").get("uid").getAsString());
        }, 10000);
    }

    private static Dialog dialogShowing(Predicate<List<String>> texts) {
        // Hands each dialog's visible texts to the predicate; tests above expect null when no
        // showing dialog matches.
        return AppHost.dialog(dialog -> texts.test(AppHost.visibleTexts(dialog.getWindow().getDecorView())));
    }

    /** TodayLuckyDialog, the promo image. */
    private static Dialog popup() {
        // Matches any dialog holding logoImageView, regardless of its text.
        return AppHost.dialog(dialog -> dialog.findViewById(R.id.logoImageView) != null);
    }

    private static Dialog updateDialog(HomepageActivity activity) {
        // Looked up by the tag it is shown with; the result is null when the fragment is absent,
        // has no dialog yet, or its dialog is not showing.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ToadyUpdateCartoonDialogFragment");
        Dialog dialog = fragment == null ? null : ((DialogFragment) fragment).getDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void drainStartedActivities(HomepageActivity activity) {
        // Each call consumes one queued start intent, so the empty body loops until none is left.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    private static String title(ViewGroup tabs, int position) {
        // The first visible text of a tab view is its title.
        return AppHost.visibleTexts(tabs.getChildAt(position)).get(0);
    }

    private static boolean visible(HomepageActivity activity, int position) {
        // Tags are the position as a string, e.g. position 2 looks up "2"; an added but hidden
        // fragment counts as not visible.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("" + position);
        return fragment != null && fragment.isVisible();
    }

    /** Only this tab's fragment shows, and only its icon is the selected one. */
    private static void assertTabSelected(HomepageActivity activity, ViewGroup tabs, int position, Class<? extends Fragment> type) {
        // For position 1 the loop expects visibility false, true, false, false, false and icons
        // UNSELECTED[0], SELECTED[1], then UNSELECTED for 2 to 4.
        AppHost.idleUntil(() -> visible(activity, position), 5000);
        assertTrue(type.isInstance(activity.getSupportFragmentManager().findFragmentByTag("" + position)));
        for (int i = 0; i < SELECTED.length; i++) {
            assertEquals("fragment " + i, i == position, visible(activity, i));
            ImageView icon = (ImageView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            assertEquals("icon " + i, i == position ? SELECTED[i] : UNSELECTED[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
