/*
 * Covers the home screen's me tab and the settings screen: account figures, daily sign-in, session
 * expiry, stored toggles, the update check, build info and log-out. Each test launches as a guest
 * and acts through the views, sometimes calling NetWorkApi directly and blocking on it to change
 * the account outside the app. It then checks both the views and the server's user record from
 * AppHost.backend(). Typing, clicking by id, logging in by SMS and following started activities
 * come from AccountJobsTest helpers, and WAIT is their shared timeout.
 */
package com.peldevia.cartoon.activity;

import android.app.Dialog;
import android.view.View;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.SettingActivity;
import com.peldevia.cartoon.data.MyTicketData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.widget.RadioImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;


import static com.peldevia.cartoon.AppHost.click;
import static com.peldevia.cartoon.AppHost.meTab;
import static com.peldevia.cartoon.AppHost.toast;
import static com.peldevia.cartoon.AppHost.waitForToast;
import static com.peldevia.cartoon.activity.AccountJobsTest.WAIT;
import static com.peldevia.cartoon.activity.AccountJobsTest.click;
import static com.peldevia.cartoon.activity.AccountJobsTest.freshMobile;
import static com.peldevia.cartoon.activity.AccountJobsTest.logOut;
import static com.peldevia.cartoon.activity.AccountJobsTest.next;
import static com.peldevia.cartoon.activity.AccountJobsTest.sms;
import static com.peldevia.cartoon.activity.AccountJobsTest.text;
import static com.peldevia.cartoon.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "me" tab, daily sign-in and settings, from the launcher against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void meTabShowsAccountCoinsTicketsAndVipDateAfterRefresh() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = AppConfig.getLoginData().getAccount();
        View me = meTab(home);
        assertEquals(account, text(me, R.id.usernameTextView));
        // A new guest starts with 0 gold, 2 tickets and no VIP, so the tab shows the join-VIP
        // prompt.
        assertEquals("0", text(me, R.id.jinbiTextView));
        assertEquals("2", text(me, R.id.ticketTextView));
        assertTrue(AppHost.visibleTexts(me).contains("开通会员免费看漫画"));

        // The same account redeems codes outside this tab.
        NetWorkApi.getApi().exchargeKey("WELCOME100").toBlocking().first();
        NetWorkApi.getApi().exchargeKey("VIP48").toBlocking().first();
        // The first voucher in the returned list is redeemed, so the VIP code must have produced
        // at least one.
        MyTicketData vouchers = NetWorkApi.getApi().getVipTickets("1", "20").toBlocking().first();
        NetWorkApi.getApi().userVipTickets(String.valueOf(vouchers.getItems().get(0).getId())).toBlocking().first();

        ((SmartRefreshLayout) me.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The expected label is the backend's vip_date cut to its first 16 characters plus the
        // expiry suffix. The tab only shows it after the refresh pulls new data, with gold now
        // 100.
        String vipDate = AppHost.backend().user(account).get("vip_date").getAsString().substring(0, 16) + "到期";
        AppHost.idleUntil(() -> AppHost.visibleTexts(me).contains(vipDate), WAIT);
        assertEquals("100", text(me, R.id.jinbiTextView));
    }

    @Test
    public void meTabShowsTheRecommendedGoodsWhenTheBaseInfoHadNoTopGoods() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        // Clearing top goods in the cached base info before the tab is built means the goods view
        // must be filled from another request.
        AppConfig.getBaseInfoData().setTop_goods(null);
        View goods = meTab(home).findViewById(R.id.topGoodsView);
        AppHost.idleUntil(() -> "VIP月卡".equals(text(goods, R.id.name)), WAIT);
        assertTrue(goods.isShown());
    }

    @Test
    public void guestSignInWithinThreeHoursOfRegisteringIsRefused() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        View girl = meTab(home).findViewById(R.id.girlImageView);
        assertTrue(girl.isShown());
        click(girl);
        // A guest registered moments ago is refused. The sign-in image stays visible and enabled,
        // and the server's qd flag stays false.
        waitForToast("注册未满3小时哦~");
        assertTrue(girl.isShown() && girl.isEnabled());
        assertFalse(AppHost.backend().user(AppConfig.getLoginData().getAccount()).get("qd").getAsBoolean());
    }

    @Test
    public void dailySignInGrantsRewardAndHidesItself() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        // Daily sign-in needs a phone account, so the test logs out and logs in with a fresh
        // number and its SMS code. It waits until the login screen finishes and the app reports a
        // login.
        logOut(home);
        LoginByPhoneAcitivity login = next(home, LoginByPhoneAcitivity.class, () -> click(meTab(home), R.id.loginButton));
        String mobile = freshMobile();
        type(login, R.id.phoneEditText, mobile);
        click(login, R.id.timeButton);
        waitForToast("已发送");
        type(login, R.id.codeEditText, sms(mobile));
        click(login, R.id.submitButton);
        AppHost.idleUntil(() -> login.isFinishing() && AppConfig.isLogin(), WAIT);

        View me = meTab(home);
        View girl = me.findViewById(R.id.girlImageView);
        AppHost.idleUntil(girl::isShown, WAIT);
        click(girl);
        // A successful sign-in pays 20 gold, hides the image, updates the tab's gold and sets qd
        // on the server.
        waitForToast("领取成功20金币");
        assertFalse(girl.isShown());
        AppHost.idleUntil(() -> "20".equals(text(me, R.id.jinbiTextView)), WAIT);
        assertTrue(AppHost.backend().user(mobile).get("qd").getAsBoolean());
    }

    @Test
    public void rejectedSessionLogsOutAndOpensPhoneLogin() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        // The start-up queue is drained first, so no start-up request is still pending when the
        // second login replaces the session.
        StartUpTest.waitForQueueEnd();
        String account = AppConfig.getLoginData().getAccount();
        View me = meTab(home);
        // The account logs in on another device, which makes this session's token stale.
        NetWorkApi.getApi().login(account, NormalUtil.getPassword(AppConfig.getAutoRegisterPassword())).toBlocking().first();

        // The sign-in click now uses the stale token. The expired-login dialog must appear, and
        // the phone login screen is started.
        LoginByPhoneAcitivity login = next(home, LoginByPhoneAcitivity.class, () -> {
            click(me, R.id.girlImageView);
            AppHost.waitDialog("登录已失效，请重新登录");
        });
        waitForToast("您未登录或登录失效，请重新登录");
        assertFalse(AppConfig.isLogin());
        assertTrue(me.findViewById(R.id.loginButton).isShown());
        assertTrue(login.findViewById(R.id.phoneEditText).isShown());
    }

    @Test
    public void autoBuyAndPushTogglesAreStoredAndHiddenWhenLoggedOut() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        SettingActivity settings = next(home, SettingActivity.class, () -> click(meTab(home), R.id.setingCommonItem));
        // The buy toggle shows a success toast and stores auto-buy as 1. The push toggle turns
        // push off.
        click(settings, R.id.buyImageView);
        assertEquals("设置成功", toast());
        assertEquals(1, AppConfig.isReadingDirectly());
        click(settings, R.id.recivePushImageView);
        assertFalse(AppConfig.isAcchivePushId());
        settings.finish();

        // Reopening settings shows both stored states, so they come from storage and not from the
        // previous screen.
        SettingActivity again = next(home, SettingActivity.class, () -> click(meTab(home), R.id.setingCommonItem));
        assertTrue(((RadioImageView) again.findViewById(R.id.buyImageView)).isChecked());
        assertFalse(((RadioImageView) again.findViewById(R.id.recivePushImageView)).isChecked());
        again.finish();

        logOut(home);
        SettingActivity loggedOut = next(home, SettingActivity.class, () -> click(meTab(home), R.id.setingCommonItem));
        // Once logged out, the auto-buy row, the push row and the log-out button are all hidden.
        assertFalse(loggedOut.findViewById(R.id.buyLayout).isShown());
        assertFalse(loggedOut.findViewById(R.id.pushLayout).isShown());
        assertFalse(loggedOut.findViewById(R.id.submitButton).isShown());
    }

    @Test
    public void checkForUpdateSaysLatestAndBuildInfoShowsAfterThirteenTaps() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        SettingActivity settings = next(home, SettingActivity.class, () -> click(meTab(home), R.id.setingCommonItem));
        click(settings, R.id.checkUpdateRelativeLayout);
        AppHost.waitDialog("当前已是最新版本").dismiss();

        String before = text(settings, R.id.descTextView);
        // Twelve taps leave the description text unchanged, and the thirteenth replaces it with
        // build info starting with the channel name label.
        for (int i = 0; i < 12; i++) {
            click(settings, R.id.descTextView);
        }
        assertEquals(before, text(settings, R.id.descTextView));
        click(settings, R.id.descTextView);
        assertTrue(text(settings, R.id.descTextView).startsWith("channelName："));
    }

    @Test
    public void logoutWarnsGuestAndConfirmsModifiedAccount() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = AppConfig.getLoginData().getAccount();
        SettingActivity settings = next(home, SettingActivity.class, () -> click(meTab(home), R.id.setingCommonItem));
        // A guest who taps log-out is warned first. Continuing to change the password opens that
        // screen and keeps the guest logged in.
        ChangePasswordAcitivity change = next(settings, ChangePasswordAcitivity.class, () -> {
            click(settings, R.id.submitButton);
            Dialog warning = AppHost.waitDialog("继续退出");
            assertTrue(AppHost.visibleTexts(warning.getWindow().getDecorView()).contains("修改密码"));
            click(warning.findViewById(R.id.submitTextView));
        });
        assertTrue(AppConfig.isLogin());
        type(change, R.id.passwordEditText, "secret77");
        type(change, R.id.password2EditText, "secret77");
        click(change, R.id.submitTextView);
        AppHost.idleUntil(change::isFinishing, WAIT);

        // The test waits for the server to hold a non-empty push_id, so the later check that
        // log-out empties it proves something.
        AppHost.idleUntil(() -> !AppHost.backend().user(account).get("push_id").getAsString().isEmpty(), WAIT);
        click(settings, R.id.submitButton);
        click(AppHost.waitDialog("确认退出登录").findViewById(R.id.submitTextView));
        // Confirming log-out finishes settings, clears the login and brings back the tab's login
        // button.
        AppHost.idleUntil(() -> settings.isFinishing() && !AppConfig.isLogin(), WAIT);
        assertEquals("", AppHost.backend().user(account).get("push_id").getAsString());
        AppHost.idleUntil(() -> meTab(home).findViewById(R.id.loginButton).isShown(), WAIT);
    }
}
