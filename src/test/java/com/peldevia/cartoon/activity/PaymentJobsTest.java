/*
 * Robolectric tests of buying coins and VIP through the pay dialog and its channels. Each test
 * logs in as a guest, opens the recharge or VIP screen, picks a package and a pay row, and waits
 * for the pay page that the screen starts for a result. The page is built from that intent. The
 * backend may mark the order paid, and the page is then left by a provider redirect
 * (providerReturns) or by back. returnTo hands the page's result to the caller, whose order check
 * produces the dialogs, toasts and balances the tests assert. installApp makes a scheme resolvable
 * so that channels needing the Alipay or WeChat app can run.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.AibeiH5Activity;
import com.peldevia.cartoon.activity.recharge.AliH5Activity;
import com.peldevia.cartoon.activity.recharge.PaypalWebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.recharge.StripeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.peldevia.cartoon.AppHost.click;
import static com.peldevia.cartoon.AppHost.meTab;
import static com.peldevia.cartoon.AppHost.tapRow;
import static com.peldevia.cartoon.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 42-45: coins, the promoted package, VIP and the pay channels, against the stand-in's unpaid billing. */
@RunWith(AppTestRunner.class)
public class PaymentJobsTest {
    /**
     * Row positions in the pay-method list described at payMethods, counted from 0: for example, 5
     * is the sixth row, Alipay key 3, and 7 is the last, WeChat key 9.
     */
    private static final int ALIPAY_YUEBAO = 2, ALIPAY_H5 = 3, ALIPAY_SDK = 5, WECHAT_H5 = 6, WECHAT_AIBEI = 7;

    @Test
    public void rechargeCoinsWithPaypalCreditsAPaidOrderOnce() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        tapRowWith(packages, "3000");
        Dialog payDialog = payDialog();
        List<String> texts = AppHost.visibleTexts(payDialog.getWindow().getDecorView());
        // The 3000-coin package shows its 300-coin bonus and a price of 30, and all four channels
        // are offered.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3000金币", "(+送300金币)", "30", "Stripe", "PayPal", "支付宝", "微信支付")));

        tapRowWith(payDialog.findViewById(R.id.recyclerView), "PayPal");
        Intent pageIntent = waitForPage(recharge, PaypalWebActivity.class);
        PaypalWebActivity page = AppHost.track(Robolectric.buildActivity(PaypalWebActivity.class, pageIntent).setup()).get();
        String orderUrl = pageIntent.getStringExtra("url");
        assertEquals(orderUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The order id is the last path segment of the order URL; marking it paid before the
        // return lets the order check succeed.
        AppHost.backend().markOrderPaid(Uri.parse(orderUrl).getLastPathSegment());
        providerReturns(page, orderUrl + "/return?result=success");
        returnTo(recharge, pageIntent, page);

        AppHost.waitDialog("充值成功");
        // 3000 coins plus the 300 bonus gives 3300, both on screen and on the backend; exactly one
        // bill shows that the order was credited once.
        AppHost.idleUntil(() -> "3300".equals(((TextView) recharge.findViewById(R.id.jinbiTextView)).getText().toString()), 10000);
        assertEquals(3300, AppHost.backend().user(account).get("gold").getAsInt());
        assertEquals(1, AppHost.backend().user(account).getAsJsonArray("bills").size());
    }

    @Test
    public void unpaidOrderEndsInTheFailDialogAndLeavingThePageIsACancel() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);

        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "PayPal");
        Intent pageIntent = waitForPage(recharge, PaypalWebActivity.class);
        PaypalWebActivity page = AppHost.track(Robolectric.buildActivity(PaypalWebActivity.class, pageIntent).setup()).get();
        // The provider reports success, but the order was never marked paid, so the check shows
        // the querying dialog and then, within 15 s, the failure dialog, and no gold is added.
        providerReturns(page, pageIntent.getStringExtra("url") + "/return?result=success");
        returnTo(recharge, pageIntent, page);
        assertTrue(dialogShows("正在查询订单"));
        AppHost.idleUntil(() -> dialogShows("支付失败"), 15000);
        assertTrue(dialogShows("订单尚未支付"));
        assertEquals(0, AppHost.backend().user(account).get("gold").getAsInt());

        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "PayPal");
        pageIntent = waitForPage(recharge, PaypalWebActivity.class);
        page = AppHost.track(Robolectric.buildActivity(PaypalWebActivity.class, pageIntent).setup()).get();
        // Leaving the page with back returns a result that the recharge screen reports as a
        // cancelled payment.
        page.onBackPressed();
        returnTo(recharge, pageIntent, page);
        assertEquals("您已取消支付", toast());

        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "Stripe");
        pageIntent = waitForPage(recharge, StripeWebActivity.class);
        StripeWebActivity stripe = AppHost.track(Robolectric.buildActivity(StripeWebActivity.class, pageIntent).setup()).get();
        // A fail result URL from the Stripe page ends in the failure toast.
        providerReturns(stripe, pageIntent.getStringExtra("url") + "/return?result=fail");
        returnTo(recharge, pageIntent, stripe);
        assertEquals("支付失败", toast());
    }

    @Test
    public void promotedPackageOpensThePayDialogAtOnce() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        View me = meTab(home);
        // The me tab's promoted goods load asynchronously; tapping their price opens recharge with
        // the pay dialog already open for that package.
        AppHost.idleUntil(() -> AppHost.visibleTexts(me.findViewById(R.id.topGoodsView)).contains("VIP月卡"), 10000);
        RechargeAcitivity recharge = open(home, me.findViewById(R.id.topGoodsView).findViewById(R.id.price), RechargeAcitivity.class);
        List<String> texts = AppHost.visibleTexts(payMethods().getRootView());
        assertTrue(texts.toString(), texts.contains("VIP月卡") && texts.contains("25") && texts.contains("PayPal"));

        payDialog().dismiss();
        View topGoods = recharge.findViewById(R.id.topGoodsView);
        // Once the dialog is dismissed, the recharge screen promotes a different package, and
        // tapping its price opens the dialog for that one.
        assertTrue(AppHost.visibleTexts(topGoods).containsAll(Arrays.asList("VIP季卡", "¥68")));
        click(topGoods.findViewById(R.id.price));
        texts = AppHost.visibleTexts(payMethods().getRootView());
        assertTrue(texts.toString(), texts.contains("VIP季卡") && texts.contains("68"));
    }

    @Test
    public void buyVipWithStripeExtendsVipOnceThePaidOrderIsChecked() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeVipActivity vip = open(home, meTab(home).findViewById(R.id.vipCommonItem), RechargeVipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.payRecyclerView);
        AppHost.idleUntil(() -> plans.getChildCount() == 3, 10000);
        for (int i = 0; i < 3; i++) {
            String plan = ((TextView) plans.getChildAt(i).findViewById(R.id.name)).getText().toString();
            // Compares two booleans, so the check fails if the recommended badge is missing on the
            // season card or shown on any other plan.
            assertEquals("推荐 on " + plan, "VIP季卡".equals(plan), plans.getChildAt(i).findViewById(R.id.tuijian).getVisibility() == View.VISIBLE);
        }
        TextView submit = vip.findViewById(R.id.submitTextView);
        assertEquals("立即开通", submit.getText().toString());
        click(submit);
        Dialog payDialog = payDialog();
        // The dialog opened by the submit button is for the monthly card.
        assertTrue(AppHost.visibleTexts(payDialog.getWindow().getDecorView()).contains("VIP月卡"));

        tapRowWith(payDialog.findViewById(R.id.recyclerView), "Stripe");
        Intent pageIntent = waitForPage(vip, StripeWebActivity.class);
        StripeWebActivity page = AppHost.track(Robolectric.buildActivity(StripeWebActivity.class, pageIntent).setup()).get();
        String orderUrl = pageIntent.getStringExtra("url");
        AppHost.backend().markOrderPaid(Uri.parse(orderUrl).getLastPathSegment());
        providerReturns(page, orderUrl + "/return?result=success");
        returnTo(vip, pageIntent, page);

        AppHost.waitDialog("购买成功");
        // After a paid VIP order the submit text turns to the renew label, and the expiry shown is
        // the first ten characters of the backend's vip_date.
        AppHost.idleUntil(() -> "立即续费".equals(submit.getText().toString()), 10000);
        String vipDate = AppHost.backend().user(account).get("vip_date").getAsString();
        assertTrue(AppHost.visibleTexts(vip.getWindow().getDecorView()).contains(vipDate.substring(0, 10) + "到期"));
    }

    @Test
    public void alipayChannelsNeedAlipayAndOnlyTheServerCheckSaysPaid() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        tapRowWith(packages, "600");
        // Without the Alipay app, the channel stops at a toast and starts nothing.
        tapRow(payMethods(), ALIPAY_YUEBAO);
        assertEquals("您未安装支付宝客户端，请安装后重试", toast());

        installApp("com.eg.android.AlipayGphone", "alipays");
        // The toast state is reset so that toast() returns null until a new toast appears, which
        // the wait below depends on.
        ShadowToast.reset();
        tapRowWith(packages, "600");
        tapRow(payMethods(), ALIPAY_SDK);
        // The SDK channel ends in a toast, never reaching the order check or the success dialog.
        AppHost.idleUntil(() -> toast() != null, 15000);
        assertFalse(dialogShows("正在查询订单") || dialogShows("充值成功"));

        payOnPage(recharge, ALIPAY_H5, AliH5Activity.class);
        AppHost.waitDialog("充值成功");
        assertEquals(600, AppHost.backend().user(account).get("gold").getAsInt());

        payOnPage(recharge, ALIPAY_YUEBAO, AliH5Activity.class);
        // The second 600-coin purchase brings the balance to 1200; the wait is on the shown
        // balance rather than on a dialog.
        AppHost.idleUntil(() -> "1200".equals(((TextView) recharge.findViewById(R.id.jinbiTextView)).getText().toString()), 10000);
        assertEquals(1200, AppHost.backend().user(account).get("gold").getAsInt());
    }

    @Test
    public void wechatPayNeedsWechatAndChecksTheOrderOnReturn() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        tapRowWith(packages, "600");
        tapRow(payMethods(), WECHAT_AIBEI);
        assertEquals("您未安装微信客户端，请安装后重试", toast());

        installApp("com.tencent.mm", "weixin");
        int[] channels = {WECHAT_AIBEI, WECHAT_H5};
        for (int i = 0; i < channels.length; i++) {
            payOnPage(recharge, channels[i], AibeiH5Activity.class);
            // Both WeChat ops check on request code 447: wait until every check has ended, then close their result dialogs.
            AppHost.idleUntil(() -> dialogShows("充值成功") && !dialogShows("正在查询订单"), 10000);
            // Every success dialog is closed, because more than one can be open and a leftover one
            // would satisfy the next iteration's wait too early.
            while (dialogShows("充值成功")) {
                AppHost.waitDialog("充值成功").dismiss();
            }
            // Each loop adds 600: 600 after the first channel, 1200 after the second.
            assertEquals(600 * (i + 1), AppHost.backend().user(account).get("gold").getAsInt());
        }
    }

    /** Opens 金币充值 from the me tab and waits for its four packages. */
    private static RechargeAcitivity openRecharge(HomepageActivity home) {
        RechargeAcitivity recharge = open(home, meTab(home).findViewById(R.id.chongzhiCommonItem), RechargeAcitivity.class);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> packages.getChildCount() == 4, 10000);
        assertTrue(AppHost.visibleTexts(recharge.getWindow().getDecorView()).containsAll(Arrays.asList("金币充值", "交易明细")));
        return recharge;
    }

    /**
     * The logged-in account is the key the backend uses to look up the user's gold, bills and VIP
     * date.
     */
    static String account() {
        return com.peldevia.cartoon.AppConfig.getLoginData().getAccount();
    }

    /** Clicks an entry and follows the activity it starts. */
    static <T extends Activity> T open(Activity from, View entry, Class<T> screen) {
        click(entry);
        T activity = AppHost.follow(from, screen).get();
        AppHost.idleUntil(() -> true, 0);
        return activity;
    }

    /** Taps (touch down and up) the first shown row of the list that shows the text. */
    static void tapRowWith(RecyclerView list, String text) {
        AppHost.idleUntil(() -> true, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).stream().anyMatch(shown -> shown.contains(text))) {
                AppHost.tap(list, list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The pay-method list of the open pay dialog (pay_type "1,2,3,4,5,6,8,9"): Stripe, PayPal, Alipay keys 1 and 4,
     * WeChat key 2, Alipay key 3, WeChat keys 8 and 9.
     */
    private static RecyclerView payMethods() {
        return payDialog().findViewById(R.id.recyclerView);
    }

    /** The open pay dialog, the one dialog of these screens that holds a list. */
    private static Dialog payDialog() {
        return AppHost.waitDialog(dialog -> dialog.findViewById(R.id.recyclerView) != null);
    }

    /**
     * Checks at once without waiting: true if any dialog shows a text containing the given text.
     */
    private static boolean dialogShows(String text) {
        return AppHost.dialog(dialog -> AppHost.visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(shown -> shown.contains(text))) != null;
    }

    /** Waits until the caller has started the pay page for a result. */
    private static Intent waitForPage(Activity caller, Class<? extends Activity> page) {
        Intent[] started = new Intent[1];
        AppHost.idleUntil(() -> {
            while (started[0] == null && shadowOf(caller).peekNextStartedActivityForResult() != null) {
                Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
                started[0] = page.getName().equals(intent.getComponent().getClassName()) ? intent : null;
            }
            return started[0] != null;
        }, 10000);
        return started[0];
    }

    /** The provider's checkout sends the page to a URL, as its redirect would. */
    private static void providerReturns(Activity page, String url) {
        WebView webView = page.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        assertTrue(page.isFinishing());
    }

    /** Picks the 600-coin package and the pay channel, whose page opens; the order is paid there and the user comes back. */
    private static void payOnPage(RechargeAcitivity recharge, int channel, Class<? extends Activity> pageType) {
        tapRowWith(recharge.findViewById(R.id.recyclerView), "600");
        tapRow(payMethods(), channel);
        Intent pageIntent = waitForPage(recharge, pageType);
        Activity page = AppHost.track(Robolectric.buildActivity(pageType, pageIntent).setup()).get();
        AppHost.backend().markOrderPaid(Uri.parse(pageIntent.getStringExtra("url")).getLastPathSegment());
        page.onBackPressed();
        returnTo(recharge, pageIntent, page);
    }

    /**
     * Delivers the result code and intent that the page set to the caller as the reply to the
     * original request intent.
     */
    private static void returnTo(Activity caller, Intent pageIntent, Activity page) {
        shadowOf(caller).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppHost.idleUntil(() -> true, 0);
    }

    /** Installs an app that opens the scheme, as the Alipay or WeChat app would. */
    private static void installApp(String packageName, String scheme) {
        ComponentName app = new ComponentName(packageName, packageName + ".SchemeActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }
}
