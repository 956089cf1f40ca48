/*
 * Robolectric tests that drive the app from its outside entry points: push messages, WeChat
 * callbacks, customer-service entries and the feedback chat. Push URLs go through push(), which
 * runs the push service and checks the homepage intent it starts. Each test then either builds a
 * homepage from that intent (cold) or delivers it with newIntent (warm), and reads the screen the
 * homepage started through assertStarted. WeChat responses pass through fromWeChat into a built
 * WXEntryActivity, and a WeChatEvents subscriber records the event-bus posts they cause. The chat
 * tests build ChartAcitivity directly and watch its adapter through insertedRows, with AppHost
 * tracking and idling every activity.
 */
package com.peldevia.cartoon.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.setting.ChartAcitivity;
import com.peldevia.cartoon.activity.setting.ImageBrowerAcitivity;
import com.peldevia.cartoon.adapter.ChartAdapter;
import com.peldevia.cartoon.data.eventbus.ShareSuccessEventBus;
import com.peldevia.cartoon.data.eventbus.WxLoginEventBus;
import com.peldevia.cartoon.util.MyPushReceiver;
import com.peldevia.cartoon.wxapi.WXEntryActivity;
import com.peldevia.cartoon.wxapi.WxHandle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.peldevia.cartoon.AppHost.meTab;
import static com.peldevia.cartoon.AppHost.toast;
import static com.peldevia.cartoon.activity.AccountJobsTest.click;
import static com.peldevia.cartoon.activity.AccountJobsTest.logOut;
import static com.peldevia.cartoon.activity.AccountJobsTest.next;
import static com.peldevia.cartoon.activity.AccountJobsTest.text;
import static com.peldevia.cartoon.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links, web pages, push, WeChat callbacks, customer service and the feedback chat, against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class LinksJobsTest {

    /**
     * Prefix shared by every routed URL in these tests; the route name and query after it pick the
     * screen, e.g. ROUTE + "ticket?position=1".
     */
    private static final String ROUTE = "-cartoon-route-v1://";

    @Test
    public void pushOpensRoutedScreenOnColdStartAndWhenHomeIsOnTop() {
        // Launches and fully destroys a homepage so that none is alive when the push arrives; the
        // push then yields an intent whose flags equal exactly FLAG_ACTIVITY_NEW_TASK.
        AppHost.launch().pause().stop().destroy();
        Intent cold = push(ROUTE + "cartoonCover?id=103");
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, cold.getFlags());
        ActivityController<HomepageActivity> home = AppHost.track(Robolectric.buildActivity(HomepageActivity.class, cold).setup());
        // The started cover is read only after the welcome view has gone, waiting up to 20000 ms,
        // because assertStarted checks the next started activity at that moment.
        AppHost.idleUntil(() -> home.get().findViewById(R.id.welcomeView).getVisibility() == View.GONE, 20000);
        assertEquals("103", assertStarted(home.get(), CartoonCoverActivity.class).getStringExtra("id"));

        // With a homepage alive, the push intent must include SINGLE_TOP (a bit test, so other
        // flags may also be set), and it reaches the homepage through newIntent rather than
        // through a new build.
        Intent warm = push(ROUTE + "cartoonCover?id=104");
        assertTrue((warm.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        home.newIntent(warm);
        // Builds the cover from the intent the homepage started and waits up to 10 s for the title
        // the backend serves for that cover.
        CartoonCoverActivity cover = AppHost.track(Robolectric.buildActivity(CartoonCoverActivity.class,
                assertStarted(home.get(), CartoonCoverActivity.class)).setup()).get();
        AppHost.idleUntil(() -> AppHost.visibleTexts(cover.getWindow().getDecorView()).contains("迷雾侦探社"), 10000);
    }

    @Test
    public void h5RouteOpensWebPageAndBrowserRouteOpensSystemBrowser() {
        ActivityController<HomepageActivity> home = AppHost.launch();
        // Swaps the gateway endpoint for a file path on the same host, e.g. ".../AppGateway.ashx"
        // becomes ".../event/1.png".
        String page = AppHost.backend().gatewayUrl().replace("AppGateway.ashx", "event/1.png");
        home.newIntent(push(ROUTE + "h5?title=VIP-Week&url=" + page));
        WebActivity web = AppHost.track(Robolectric.buildActivity(WebActivity.class, assertStarted(home.get(), WebActivity.class)).setup()).get();
        assertTrue(AppHost.visibleTexts(web.getWindow().getDecorView()).contains("VIP-Week"));
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The page's WebViewClient returns false for an ordinary URL, so it loads inside the
        // WebView, and true for the weixin scheme, which it hands on as an implicit intent.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page + "?next=1"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        // A null screen makes assertStarted require an intent with no component, i.e. an implicit
        // one.
        assertEquals(Uri.parse("weixin://dl/business"), assertStarted(web, null).getData());

        // The browser route does not open WebActivity; it starts an implicit ACTION_VIEW for the
        // URL from the homepage.
        home.newIntent(push(ROUTE + "browser?url=" + page));
        Intent browser = assertStarted(home.get(), null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(page), browser.getData());
    }

    @Test
    public void ticketRouteOpensTheTicketBagAtItsPositionOrTheFirstTab() {
        ActivityController<HomepageActivity> home = AppHost.launch();
        // The position query is passed on as an int extra; without it the extra still arrives as
        // 0, not as the -1 default that getIntExtra falls back to.
        home.newIntent(push(ROUTE + "ticket?position=1"));
        assertEquals(1, assertStarted(home.get(), MyTicketActivity.class).getIntExtra("position", -1));
        home.newIntent(push(ROUTE + "ticket"));
        assertEquals(0, assertStarted(home.get(), MyTicketActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void weChatResponsesReachEntryActivityWhichReportsAndFinishes() {
        // The subscriber is unregistered in finally so that a failed assertion does not leave it
        // on the default bus for later tests.
        WeChatEvents subscriber = new WeChatEvents();
        EventBus.getDefault().register(subscriber);
        try {
            SendAuth.Resp login = new SendAuth.Resp();
            login.transaction = WxHandle.TYPE_LOGIN;
            login.code = "wx-code-1";
            // A new Resp has errCode 0 (ERR_OK), so this first call is a successful login, and the
            // entry activity finishes after handling it.
            assertTrue(fromWeChat(login).isFinishing());
            // The same Resp object is reused; only errCode changes between calls.
            login.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            assertTrue(fromWeChat(login).isFinishing());
            assertEquals("您已取消登录", toast());
            login.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            fromWeChat(login);
            assertEquals("登录失败", toast());

            SendMessageToWX.Resp share = new SendMessageToWX.Resp();
            share.transaction = WxHandle.TYPE_COMMON_SHARE;
            assertTrue(fromWeChat(share).isFinishing());
            share.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            fromWeChat(share);
            assertEquals("分享失败", toast());
            // Trace: login success, cancel and denial each post a login event (three in all), the
            // successful share posts one share event, and the denied share posts nothing.
            assertEquals(Arrays.asList("login", "login", "login", "shared"), subscriber.events);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void customerServiceOpensChatWithUidFromMeTabRechargeAndRoute() {
        // The guest login supplies the uid that every chat intent below must carry as its
        // customized id.
        ActivityController<HomepageActivity> controller = AppHost.launchAsGuest();
        HomepageActivity home = controller.get();
        String uid = AppConfig.getLoginData().getUid();
        View me = meTab(home);
        click(me, R.id.suggertionCommonItem);
        // The first tap asks for read-storage permission instead of opening chat; the list is
        // cleared so that the denial can be shown to start nothing.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home).clearNextStartedActivities();
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了反馈意见所需的权限，请在系统设置中开启", toast());

        // Once the permission is granted, the same tap opens the chat directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(me, R.id.suggertionCommonItem);
        assertChat(assertStarted(home, null), uid);
        // The recharge screen's call entry opens the same chat with the same uid.
        RechargeAcitivity recharge = next(home, RechargeAcitivity.class, () -> click(me, R.id.chongzhiCommonItem));
        click(recharge, R.id.callTextView);
        assertChat(assertStarted(recharge, null), uid);
        // The suggest route from a push opens the chat from the homepage as well.
        controller.newIntent(push(ROUTE + "suggest"));
        assertChat(assertStarted(home, null), uid);

        // After logout the suggest route only shows the login toast and starts no activity.
        logOut(home);
        controller.newIntent(push(ROUTE + "suggest"));
        assertEquals("请先登录", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void feedbackChatSendsTextAndShowsPolledReply() {
        AppHost.launchAsGuest();
        String account = AppConfig.getLoginData().getAccount();
        ActivityController<ChartAcitivity> controller = AppHost.track(Robolectric.buildActivity(ChartAcitivity.class).setup());
        ChartAcitivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // The observer is registered before anything is sent, so the first recorded insertion is
        // the user's own message.
        List<Integer> inserted = insertedRows(list);
        // A whitespace-only message is submitted first; the message count checked below shows that
        // it never reached the backend.
        type(chat, R.id.contentEditText, "   ");
        click(chat, R.id.submitButton);

        type(chat, R.id.contentEditText, "第3话什么时候更新？");
        click(chat, R.id.submitButton);
        AppHost.idleUntil(() -> AppHost.visibleTexts(list).contains("第3话什么时候更新？"), 10000);
        assertEquals("", text(chat, R.id.contentEditText));
        assertEquals(ChartAdapter.ITEM_SELF_TEXT, (int) inserted.get(0));
        // The backend counts two messages: this one and the staff's first answer.
        assertEquals("this message and the staff's first answer; the blank one was not sent", 2, AppHost.backend().user(account).get("messages").getAsInt());
        // The reply arrives through polling, so the wait is up to 20 s.
        AppHost.idleUntil(() -> AppHost.visibleTexts(list).stream().anyMatch(text -> text.startsWith("您好，您的反馈")), 20000);
        controller.pause().stop().destroy();
    }

    @Test
    public void feedbackImageOpensImageBrowserAndHistoryReloads() {
        AppHost.launchAsGuest();
        ActivityController<ChartAcitivity> controller = AppHost.track(Robolectric.buildActivity(ChartAcitivity.class).setup());
        ChartAcitivity chat = controller.get();
        List<Integer> inserted = insertedRows(chat.findViewById(R.id.recyclerView));
        // Granting storage and camera first lets the first chooser entry start the camera intent
        // directly, without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(chat, R.id.selectImageView);
        ListView items = ((AlertDialog) AppHost.waitDialog(dialog -> dialog instanceof AlertDialog)).getListView();
        // Clicks the first entry of the chooser dialog, using a row view built from the dialog's
        // own adapter.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        Bundle photo = new Bundle();
        // The camera result carries its picture as a 60 × 80 bitmap under the "data" extra.
        photo.putParcelable("data", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(photo));
        AppHost.idleUntil(() -> chat.findViewById(R.id.contentImageView) != null, 10000);
        assertEquals(ChartAdapter.ITEM_SELF_IMAGE, (int) inserted.get(0));
        chat.findViewById(R.id.contentImageView).performClick();
        Intent browse = assertStarted(chat, ImageBrowerAcitivity.class);
        // The uploaded image's URL must lie under the gateway's host path, i.e. the gateway URL
        // with "AppGateway.ashx" removed.
        String image = AppHost.backend().gatewayUrl().replace("AppGateway.ashx", "");
        assertTrue(browse.getStringExtra("url"), browse.getStringExtra("url").startsWith(image));
        // Building the image browser from the started intent checks that it sets up with that URL.
        AppHost.track(Robolectric.buildActivity(ImageBrowerAcitivity.class, browse).setup());
        controller.pause().stop().destroy();

        // A fresh chat must reload the history, both the sent image and the staff reply, before
        // the row count is taken.
        controller = AppHost.track(Robolectric.buildActivity(ChartAcitivity.class).setup());
        ChartAcitivity again = controller.get();
        RecyclerView history = again.findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> again.findViewById(R.id.contentImageView) != null
                && AppHost.visibleTexts(history).stream().anyMatch(text -> text.startsWith("您好，您的反馈")), 10000);
        // Loading older messages must leave the row count unchanged and show no toast, as there is
        // no older history to add.
        int rows = history.getAdapter().getItemCount();
        SmartRefreshLayout older = again.findViewById(R.id.smartRefreshLayout);
        assertTrue(older.autoRefresh());
        AppHost.idleUntil(() -> older.getState() == RefreshState.None, 10000);
        assertEquals(rows, history.getAdapter().getItemCount());
        assertNull(toast());
        controller.pause().stop().destroy();
    }

    public static class WeChatEvents {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onLogin(WxLoginEventBus event) {
            events.add("login");
        }

        @Subscribe
        public void onShare(ShareSuccessEventBus event) {
            events.add("shared");
        }
    }

    /** The item type of the row at each position the chat's adapter reports inserted, -1 past the data. */
    private static List<Integer> insertedRows(RecyclerView list) {
        ChartAdapter adapter = (ChartAdapter) list.getAdapter();
        List<Integer> types = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                types.add(positionStart < adapter.getData().size() ? adapter.getData().get(positionStart).getItemType() : -1);
            }
        });
        return types;
    }

    /**
     * A chat intent is recognised by the conversation action plus the uid as its customized id.
     */
    private static void assertChat(Intent intent, String uid) {
        assertEquals(MQIntentBuilder.ACTION_CONVERSATION, intent.getAction());
        assertEquals(uid, intent.getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID));
    }

    /** Hands a response to the app the way WeChat does: through the open SDK's channel to the app's WXEntryActivity. */
    private static WXEntryActivity fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response's fields are serialised into the bundle, and the token key is added
        // alongside them before the channel sends it.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        shadowOf(app).clearNextStartedActivities();
        // send must report that it started an activity; the intent has to target WXEntryActivity,
        // which is then built and returned for callers to check isFinishing.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.track(Robolectric.buildActivity(WXEntryActivity.class, intent).setup()).get();
    }

    /** Delivers a Getui pass-through message to the app's push service and returns the activity it starts. */
    private static Intent push(String url) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Intent message = new Intent(app, MyPushReceiver.class).putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("task", "msg", ("{\"url\":\"" + url + "\"}").getBytes()));
        ServiceController<MyPushReceiver> service = Robolectric.buildService(MyPushReceiver.class, message).create().startCommand(0, 1);
        // A one-element array lets the lambda store the started intent, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // Polls for up to 5 s, because the service may start the homepage after startCommand has
        // returned.
        AppHost.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        service.destroy();
        assertEquals(HomepageActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(url, started[0].getStringExtra("jump_url"));
        return started[0];
    }

    /** The activity the screen started last; screen null means an implicit intent. */
    private static Intent assertStarted(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started", intent != null);
        assertEquals(screen == null ? null : screen.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
