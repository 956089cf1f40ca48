package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 42-45: coins, the promoted package, VIP and the pay channels, against the stand-in's unpaid billing. */
@RunWith(AppTestRunner.class)
public class PaymentJobsTest {
    private static final int ALIPAY_YUEBAO = 2, ALIPAY_H5 = 3, ALIPAY_SDK = 4;

    @Test
    public void rechargeCoinsWithPaypalCreditsAPaidOrderOnce() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        tapRowWith(packages, "3000");
        Dialog payDialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppHost.visibleTexts(payDialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3000金币", "(+送300金币)", "30", "Stripe", "PayPal", "支付宝", "微信支付")));

        tapRowWith(payDialog.findViewById(R.id.recyclerView), "PayPal");
        Intent pageIntent = waitForPage(recharge, PaypalWebActivity.class);
        PaypalWebActivity page = Robolectric.buildActivity(PaypalWebActivity.class, pageIntent).setup().get();
        String orderUrl = pageIntent.getStringExtra("url");
        assertEquals(orderUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        AppHost.backend().markOrderPaid(Uri.parse(orderUrl).getLastPathSegment());
        providerReturns(page, orderUrl + "/return?result=success");
        returnTo(recharge, pageIntent, page);

        AppHost.idleUntil(() -> dialogShows("充值成功"), 10000);
        AppHost.idleUntil(() -> "3300".equals(((TextView) recharge.findViewById(R.id.jinbiTextView)).getText().toString()), 10000);
        assertEquals(3300, user(account).get("gold").getAsInt());
        assertEquals(1, user(account).getAsJsonArray("bills").size());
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
        PaypalWebActivity page = Robolectric.buildActivity(PaypalWebActivity.class, pageIntent).setup().get();
        providerReturns(page, pageIntent.getStringExtra("url") + "/return?result=success");
        returnTo(recharge, pageIntent, page);
        assertTrue(dialogShows("正在查询订单"));
        AppHost.idleUntil(() -> dialogShows("支付失败"), 15000);
        assertTrue(dialogShows("订单尚未支付"));
        assertEquals(0, user(account).get("gold").getAsInt());

        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "PayPal");
        pageIntent = waitForPage(recharge, PaypalWebActivity.class);
        page = Robolectric.buildActivity(PaypalWebActivity.class, pageIntent).setup().get();
        page.onBackPressed();
        returnTo(recharge, pageIntent, page);
        assertEquals("您已取消支付", toast());

        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "Stripe");
        pageIntent = waitForPage(recharge, StripeWebActivity.class);
        StripeWebActivity stripe = Robolectric.buildActivity(StripeWebActivity.class, pageIntent).setup().get();
        providerReturns(stripe, pageIntent.getStringExtra("url") + "/return?result=fail");
        returnTo(recharge, pageIntent, stripe);
        assertEquals("支付失败", toast());
    }

    @Test
    public void promotedPackageOpensThePayDialogAtOnce() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        View me = meTab(home);
        AppHost.idleUntil(() -> AppHost.visibleTexts(me.findViewById(R.id.topGoodsView)).contains("VIP月卡"), 10000);
        RechargeAcitivity recharge = open(home, me.findViewById(R.id.topGoodsView).findViewById(R.id.price), RechargeAcitivity.class);
        List<String> texts = AppHost.visibleTexts(payMethods().getRootView());
        assertTrue(texts.toString(), texts.contains("VIP月卡") && texts.contains("25") && texts.contains("PayPal"));

        ShadowDialog.getLatestDialog().dismiss();
        View topGoods = recharge.findViewById(R.id.topGoodsView);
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
        TextView submit = vip.findViewById(R.id.submitTextView);
        assertEquals("立即开通", submit.getText().toString());
        click(submit);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(payDialog.getWindow().getDecorView()).contains("VIP月卡"));

        tapRowWith(payDialog.findViewById(R.id.recyclerView), "Stripe");
        Intent pageIntent = waitForPage(vip, StripeWebActivity.class);
        StripeWebActivity page = Robolectric.buildActivity(StripeWebActivity.class, pageIntent).setup().get();
        String orderUrl = pageIntent.getStringExtra("url");
        AppHost.backend().markOrderPaid(Uri.parse(orderUrl).getLastPathSegment());
        providerReturns(page, orderUrl + "/return?result=success");
        returnTo(vip, pageIntent, page);

        AppHost.idleUntil(() -> dialogShows("购买成功"), 10000);
        AppHost.idleUntil(() -> "立即续费".equals(submit.getText().toString()), 10000);
        String vipDate = user(account).get("vip_date").getAsString();
        assertTrue(AppHost.visibleTexts(vip.getWindow().getDecorView()).contains(vipDate.substring(0, 10) + "到期"));
    }

    @Test
    public void alipayChannelsNeedAlipayAndOnlyTheServerCheckSaysPaid() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        tapRowWith(packages, "600");
        tapRow(payMethods(), ALIPAY_YUEBAO);
        assertEquals("您未安装支付宝客户端，请安装后重试", toast());

        installApp("com.eg.android.AlipayGphone", "alipays");
        ShadowToast.reset();
        tapRowWith(packages, "600");
        tapRow(payMethods(), ALIPAY_SDK);
        AppHost.idleUntil(() -> toast() != null, 15000);
        assertFalse(dialogShows("正在查询订单") || dialogShows("充值成功"));

        tapRowWith(packages, "600");
        tapRow(payMethods(), ALIPAY_H5);
        Intent pageIntent = waitForPage(recharge, AliH5Activity.class);
        AliH5Activity page = Robolectric.buildActivity(AliH5Activity.class, pageIntent).setup().get();
        AppHost.backend().markOrderPaid(Uri.parse(pageIntent.getStringExtra("url")).getLastPathSegment());
        page.onBackPressed();
        returnTo(recharge, pageIntent, page);
        AppHost.idleUntil(() -> dialogShows("充值成功"), 10000);
        assertEquals(600, user(account).get("gold").getAsInt());

        tapRowWith(packages, "600");
        tapRow(payMethods(), ALIPAY_YUEBAO);
        pageIntent = waitForPage(recharge, AliH5Activity.class);
        page = Robolectric.buildActivity(AliH5Activity.class, pageIntent).setup().get();
        AppHost.backend().markOrderPaid(Uri.parse(pageIntent.getStringExtra("url")).getLastPathSegment());
        page.onBackPressed();
        returnTo(recharge, pageIntent, page);
        AppHost.idleUntil(() -> "1200".equals(((TextView) recharge.findViewById(R.id.jinbiTextView)).getText().toString()), 10000);
        assertEquals(1200, user(account).get("gold").getAsInt());
    }

    @Test
    public void wechatPayNeedsWechatAndChecksTheOrderOnReturn() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        RechargeAcitivity recharge = openRecharge(home);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "微信支付");
        assertEquals("您未安装微信客户端，请安装后重试", toast());

        installApp("com.tencent.mm", "weixin");
        tapRowWith(packages, "600");
        tapRowWith(payMethods(), "微信支付");
        Intent pageIntent = waitForPage(recharge, AibeiH5Activity.class);
        AibeiH5Activity page = Robolectric.buildActivity(AibeiH5Activity.class, pageIntent).setup().get();
        AppHost.backend().markOrderPaid(Uri.parse(pageIntent.getStringExtra("url")).getLastPathSegment());
        page.onBackPressed();
        returnTo(recharge, pageIntent, page);
        AppHost.idleUntil(() -> dialogShows("充值成功"), 10000);
        assertEquals(600, user(account).get("gold").getAsInt());
    }

    /** Opens 金币充值 from the me tab and waits for its four packages. */
    private static RechargeAcitivity openRecharge(HomepageActivity home) {
        RechargeAcitivity recharge = open(home, meTab(home).findViewById(R.id.chongzhiCommonItem), RechargeAcitivity.class);
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> packages.getChildCount() == 4, 10000);
        assertTrue(AppHost.visibleTexts(recharge.getWindow().getDecorView()).containsAll(Arrays.asList("金币充值", "交易明细")));
        return recharge;
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The backend's snapshot of an account, read as text since the backend's Gson lives outside the sandbox. */
    static JsonObject user(String account) {
        try {
            return new JsonParser().parse(GatewayServer.class.getMethod("user", String.class).invoke(AppHost.backend(), account).toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String account() {
        return com.peldevia.cartoon.AppConfig.getLoginData().getAccount();
    }

    /** Shows the "me" tab (tab 4) and returns its view once it is in place. */
    static View meTab(HomepageActivity home) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        AppHost.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("4") != null
                && home.getSupportFragmentManager().findFragmentByTag("4").getView() != null, 10000);
        return home.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    /** Clicks an entry and follows the activity it starts. */
    static <T extends Activity> T open(Activity from, View entry, Class<T> screen) {
        click(entry);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.idleUntil(() -> true, 0);
        return activity;
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's one-click-at-a-time guard. */
    static void click(View view) {
        view.performClick();
        AppHost.idleUntil(() -> true, 0);
    }

    /** Taps (touch down and up) the first shown row of the list that shows the text. */
    static void tapRowWith(RecyclerView list, String text) {
        AppHost.idleUntil(() -> true, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).stream().anyMatch(shown -> shown.contains(text))) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static void tapRow(RecyclerView list, int index) {
        AppHost.idleUntil(() -> true, 0);
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idleUntil(() -> true, 0);
    }

    /** The pay-method list of the open pay dialog: Stripe, PayPal, Alipay keys 1, 4, 3, WeChat key 9 (pay_type "1,3,4,5,6,9"). */
    private static RecyclerView payMethods() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
    }

    static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppHost.visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(shown -> shown.contains(text))) {
                return true;
            }
        }
        return false;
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
