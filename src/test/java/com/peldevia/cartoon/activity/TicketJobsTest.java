/*
 * Exercises the Me tab's ticket screens for a freshly launched guest: redeeming codes, the bill
 * list, a VIP voucher in the ticket bag, trial tickets and the invite page. Screens are opened
 * with PaymentJobsTest.open, given the view to click and the expected activity class, and results
 * are checked both on screen, through toasts and dialogs, and in the backend's stored user record.
 * The invite test adds a second account by sending raw form posts to the backend gateway, so the
 * guest's invite page has a reward to list.
 */
package com.peldevia.cartoon.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.fragment.TicketExpireFragment;
import com.peldevia.cartoon.fragment.TicketVipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static com.peldevia.cartoon.AppHost.click;
import static com.peldevia.cartoon.AppHost.meTab;
import static com.peldevia.cartoon.AppHost.toast;
import static com.peldevia.cartoon.activity.PaymentJobsTest.account;
import static com.peldevia.cartoon.activity.PaymentJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 46-50: bills, VIP vouchers, trial tickets, redeeming codes and the invite page. */
@RunWith(AppTestRunner.class)
public class TicketJobsTest {

    @Test
    public void redeemCodesGivesCoinsOrTicketsAndRefusesWrongOrUsedCodes() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        // The current guest's account, used below to read its record from the backend.
        String account = account();
        ExchangeTicketActivity exchange = open(home, meTab(home).findViewById(R.id.exchargeCommonItem), ExchangeTicketActivity.class);
        View submit = exchange.findViewById(R.id.submitTextView);
        // With the code field empty, submit starts disabled; after a successful redeem the field
        // is emptied and submit is disabled again.
        assertFalse(submit.isEnabled());

        // Each redeem is followed by a wait on the toast that answers it, so the next code is only
        // sent after the previous reply.
        redeem(exchange, "NOPE42");
        AppHost.idleUntil(() -> "兑换码无效".equals(toast()), 10000);
        redeem(exchange, "WELCOME100");
        AppHost.idleUntil(() -> "兑换成功，100金币已到账".equals(toast()), 10000);
        assertEquals("", ((EditText) exchange.findViewById(R.id.keyEditText)).getText().toString());
        assertFalse(submit.isEnabled());
        // The lowercase spelling of the code just redeemed must be refused as already used.
        redeem(exchange, "welcome100");
        AppHost.idleUntil(() -> "该兑换码已使用过".equals(toast()), 10000);
        redeem(exchange, "TRIAL3");
        AppHost.idleUntil(() -> "兑换成功，获取3张阅读体验券".equals(toast()), 10000);

        JsonObject user = AppHost.backend().user(account);
        // 100 gold from the first valid code; 5 trial tickets, which after the 3 from TRIAL3 means
        // the guest started with 2, the count trialTicketsAreListed waits for.
        assertEquals(100, user.get("gold").getAsInt());
        assertEquals(5, user.get("tyj").getAsInt());
    }

    @Test
    public void billsListTheAccountsGoldRecords() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        View me = meTab(home);
        ExchangeTicketActivity exchange = open(home, me.findViewById(R.id.exchargeCommonItem), ExchangeTicketActivity.class);
        redeem(exchange, "WELCOME100");
        AppHost.idleUntil(() -> "兑换成功，100金币已到账".equals(toast()), 10000);

        // Opened after the redeem, so the bill list's first load should already hold the gold
        // record.
        BillRecordsAcitivity bills = open(home, me.findViewById(R.id.zhanghuCommonItem), BillRecordsAcitivity.class);
        RecyclerView list = ((BaseRecyclerView<?>) bills.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // The list fills after the screen opens; rows must exist and one must show the reward
        // entry before the header and amount are checked.
        AppHost.idleUntil(() -> list.getChildCount() > 0 && AppHost.visibleTexts(list).contains("兑换码奖励"), 10000);
        assertTrue(AppHost.visibleTexts(bills.getWindow().getDecorView()).containsAll(Arrays.asList("账户明细", "兑换码奖励", "100金币")));
    }

    @Test
    public void vipVoucherFromACodeIsUsedFromTheTicketBag() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = account();
        ExchangeTicketActivity exchange = open(home, meTab(home).findViewById(R.id.exchargeCommonItem), ExchangeTicketActivity.class);
        redeem(exchange, "VIP48");
        // The success dialog's submit view opens the ticket bag, and the exchange screen must be
        // finishing afterwards.
        MyTicketActivity tickets = open(exchange, AppHost.waitDialog("48小时VIP抵用券已放到到您的卡包").findViewById(R.id.submitTextView), MyTicketActivity.class);
        assertTrue(exchange.isFinishing());

        View vipTab = tab(tickets, TicketVipFragment.class);
        RecyclerView list = ((BaseRecyclerView<?>) vipTab.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // One voucher row showing a day unit, and below it the number 2, so the 48-hour voucher is
        // shown as 48 / 24 = 2 days.
        AppHost.idleUntil(() -> list.getChildCount() == 1 && AppHost.visibleTexts(list).contains("天"), 10000);
        assertTrue(AppHost.visibleTexts(list).contains("2"));
        // Using the voucher needs the confirmation dialog accepted; only then comes the success
        // toast and the tab's empty-state text.
        AppHost.tap(list, list.getChildAt(0).findViewById(R.id.submit));
        click(AppHost.waitDialog("确认使用兑换券").findViewById(R.id.submitTextView));
        AppHost.idleUntil(() -> "兑换成功".equals(toast()), 10000);
        AppHost.idleUntil(() -> AppHost.visibleTexts(vipTab).contains("暂无VIP兑换券"), 10000);

        JsonObject user = AppHost.backend().user(account);
        // The used voucher leaves the user's voucher array and a non-empty VIP date appears.
        assertEquals(0, user.getAsJsonArray("vouchers").size());
        assertFalse(user.get("vip_date").getAsString().isEmpty());
    }

    @Test
    public void trialTicketsAreListed() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        View me = meTab(home);
        // The ticket count on the Me tab must read 2 before the bag is opened.
        AppHost.idleUntil(() -> AppHost.visibleTexts(me.findViewById(R.id.ticketTextView)).contains("2"), 10000);
        MyTicketActivity tickets = open(home, me.findViewById(R.id.ticketLayout), MyTicketActivity.class);
        View trialTab = tab(tickets, TicketExpireFragment.class);
        RecyclerView list = ((BaseRecyclerView<?>) trialTab.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // Two rows are expected; the first must show a line starting with the receive-date label.
        AppHost.idleUntil(() -> list.getChildCount() == 2, 10000);
        assertTrue(AppHost.visibleTexts(tickets.getWindow().getDecorView()).containsAll(Arrays.asList("VIP兑换券", "漫画体验券")));
        assertTrue(AppHost.visibleTexts(list.getChildAt(0)).stream().anyMatch(text -> text.startsWith("领取日期：")));
    }

    @Test
    public void invitePageShowsTheCodeItsQrCodeAndTheRewards() throws Exception {
        HomepageActivity home = AppHost.launchAsGuest().get();
        // The share key comes from the backend's user record, so the page's text can be checked
        // against it.
        String shareKey = AppHost.backend().user(account()).get("share_key").getAsString();
        // Done before the page opens, so its reward list has one entry on first load.
        friendRedeems(shareKey);

        ShareActivity share = open(home, meTab(home).findViewById(R.id.fenxiangCommonItem), ShareActivity.class);
        ImageView qrCode = share.findViewById(R.id.qrCodeImagView);
        AppHost.idleUntil(() -> qrCode.getDrawable() instanceof BitmapDrawable, 10000);
        // Until the QR code is generated the drawable is not a BitmapDrawable; once it is, the
        // bitmap must be 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) qrCode.getDrawable()).getBitmap().getWidth());
        RecyclerView rewards = share.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> rewards.getChildCount() == 1, 10000);
        List<String> texts = AppHost.visibleTexts(share.getWindow().getDecorView());
        // The message is the text list itself, so a failure prints what was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的邀请码: " + shareKey, "1", "1日VIP兑换券")));

        click(share.findViewById(R.id.submitTextView));
        // A dialog quoting the invite code must be accepted before the link is copied; the
        // clipboard then holds text containing the code.
        click(AppHost.waitDialog("兑换邀请码：" + shareKey).findViewById(R.id.submitTextView));
        assertEquals("已成功复制推广链接，快去分享吧", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(shareKey));
    }

    private static View tab(MyTicketActivity tickets, Class<? extends Fragment> page) {
        // Returns the view of the first fragment of the requested class; a missing tab fails the
        // test.
        for (Fragment fragment : tickets.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    private static void redeem(ExchangeTicketActivity exchange, String code) {
        ((EditText) exchange.findViewById(R.id.keyEditText)).setText(code);
        // Returns right after the click; callers wait for the toast or dialog that answers.
        click(exchange.findViewById(R.id.submitTextView));
    }

    /** A friend registers on their own phone and redeems the invite code there: plain requests to the backend. */
    private static void friendRedeems(String shareKey) throws Exception {
        // System.nanoTime in the account name gives each run a new friend; opt 1 registers it and
        // its answer supplies uid and token.
        JsonObject friend = post("1", "{}", "{\"acc\":\"friend" + System.nanoTime() + "\",\"pwd\":\"123456\",\"is_auto\":\"false\"}");
        // Auth JSON built from the new account's uid and token, so opt 58 runs as the friend and
        // not as the guest.
        String auth = "{\"uid\":\"" + friend.get("uid").getAsString() + "\",\"token\":\"" + friend.get("token").getAsString() + "\"}";
        // Opt 58 with the guest's invite key must answer error 0, failing here rather than later
        // on the invite page.
        assertEquals(0, post("58", auth, "{\"key\":\"" + shareKey + "\"}").get("error").getAsInt());
    }

    private static JsonObject post(String opt, String auth, String info) throws Exception {
        // Form-encoded body: opt, URL-encoded auth and info, and an empty sign field; e.g. auth {}
        // is sent as %7B%7D.
        String body = "opt=" + opt + "&auth=" + URLEncoder.encode(auth, "UTF-8") + "&info=" + URLEncoder.encode(info, "UTF-8") + "&sign=";
        // Posts straight to the gateway URL, bypassing any configured proxy.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.backend().gatewayUrl()).openConnection(Proxy.NO_PROXY);
        connection.setDoOutput(true);
        // Try-with-resources closes the output stream before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole reply is parsed as one JSON object; a reply that is not an object throws.
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
