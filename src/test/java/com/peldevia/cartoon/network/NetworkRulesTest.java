/*
 * Runs Robolectric tests under AppTestRunner that start the app through AppHost against the
 * in-process GatewayServer. For each opt, GatewayServer keeps the last envelope it received. The
 * tests read those envelopes back with lastRequest and check them against values from AppConfig,
 * recomputing every sign with the local sign helper. Other tests feed ready-made Observables
 * through NetworkUtil.sendWithoutLoading to check how failures map to client codes. Listener
 * callbacks arrive asynchronously, so the tests write results into small arrays and poll them with
 * AppHost.idleUntil, which gives up after the stated number of milliseconds.
 */
package com.peldevia.cartoon.network;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.a26c.android.frame.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.JustStringData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.util.NormalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import backend.GatewayServer;
import rx.Observable;

import static com.peldevia.cartoon.AppHost.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules every call and the start-up queue rest on: envelope and sign, error mapping, login state, top-activity gate. */
@RunWith(AppTestRunner.class)
public class NetworkRulesTest {

    @Test
    public void envelopeSignsAuthOptAndInfoAsSent() {
        AppHost.launchAsGuest();
        GatewayServer backend = AppHost.backend();
        // The envelopes read below exist only once the guest start-up chain has finished, so the
        // test waits for the auto-register flag with a 10-second limit.
        AppHost.idleUntil(AppConfig::getHasAutoRegister, 10000);

        JsonObject account = backend.lastRequest("7");
        // The opt 7 call goes out before any account exists. Its info is therefore the empty
        // string, and its auth has no uid field at all, rather than an empty one.
        assertEquals("", account.get("info").getAsString());
        assertFalse(account.getAsJsonObject("auth").has("uid"));
        JsonObject register = backend.lastRequest("1");
        // The register fields carry is_auto as the text "true". The password goes out as the
        // NormalUtil.getPassword hash of the stored auto password, not the plain value.
        assertEquals("true", register.getAsJsonObject("fields").get("is_auto").getAsString());
        assertEquals(NormalUtil.getPassword(AppConfig.getAutoRegisterPassword()), register.getAsJsonObject("fields").get("pwd").getAsString());
        JsonObject profile = backend.lastRequest("16");
        JsonObject auth = profile.getAsJsonObject("auth");
        // After registration, later calls take uid and token from AppConfig, so the profile
        // envelope must echo exactly what the client stored.
        assertEquals(AppConfig.getUid(), auth.get("uid").getAsString());
        assertEquals(AppConfig.getToken(), auth.get("token").getAsString());
        assertEquals("android", auth.get("os").getAsString());
        assertEquals("3.7.6", auth.get("app_version").getAsString());
        // time_stamp must be exactly fourteen digits, with no separators.
        assertTrue(auth.get("time_stamp").getAsString().matches("\\d{14}"));

        // User text keeps its quote, backslash and plus: info stays JSON and the sign matches.
        String text = "C++ 第\"3\"话\\番外还更新吗？";
        // The one-element array lets the anonymous listener hand the envelope back. Both callbacks
        // record it because only what was sent matters here, not whether the server accepted the
        // feedback.
        JsonObject[] feedback = new JsonObject[1];
        NetworkUtil.sendWithoutLoading(null, NetWorkApi.getApi().sendFeedbackText("1", text), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
            @Override
            public void onSuccess(JustStringData data) {
                feedback[0] = backend.lastRequest("23");
            }

            @Override
            public void onFail(int code, String desc) {
                feedback[0] = backend.lastRequest("23");
            }
        });
        AppHost.idleUntil(() -> feedback[0] != null, 10000);
        // This parses info back into JSON and compares msg with the original text. A raw '+' would
        // be decoded to a space by the form parser, and an unescaped quote would make info invalid
        // JSON, so either fault fails this line.
        assertEquals(text, new Gson().fromJson(feedback[0].get("info").getAsString(), JsonObject.class).get("msg").getAsString());

        // The sign is recomputed for all four envelopes: one without uid, register, one with full
        // auth, and one with a non-empty info.
        for (JsonObject request : new JsonObject[]{account, register, profile, feedback[0]}) {
            assertEquals(sign(request), request.get("sign").getAsString());
        }
    }

    @Test
    public void aUidWithoutATokenIsNoLogin() {
        // A uid alone, with a null token, must not count as logged in. Setting a token on the same
        // uid flips isLogin to true.
        AppConfig.setLoginData(loginData("1", null));
        assertFalse(AppConfig.isLogin());
        AppConfig.setLoginData(loginData("1", "token"));
        assertTrue(AppConfig.isLogin());
    }

    @Test
    public void transportFailuresMapToClientCodes() {
        // Each transport exception maps to its own code and message. An IOException that is
        // neither a timeout nor a refused connection falls through to -205.
        assertFailure(Observable.error(new SocketTimeoutException()), -203, "网络连接超时，请重试");
        assertFailure(Observable.error(new ConnectException()), -204, "网络请求被拒绝");
        assertFailure(Observable.error(new IOException("unexpected end of stream")), -205, "未知异常");

        // Once no active network is set, even a call that would succeed fails with -201. The
        // connectivity check therefore wins over the call's own result, and onSuccess in fail()
        // would throw if it did not.
        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFailure(Observable.just(new BaseHttpData()), -201, "未检测到网络，请检查您的手机设置");
    }

    @Test
    public void queueTakesNoStepWhileAnotherActivityIsOnTop() {
        ActivityController<HomepageActivity> first = AppHost.launchAsGuest();
        AppHost.idleUntil(AppConfig::getHasAutoRegister, 10000);
        // The first launch registers the guest and is then torn down, so the second
        // HomepageActivity starts as a returning guest whose base info includes the popup.
        first.pause().stop().destroy();

        // The returning guest's base info carries the promo popup, which _q3 would show.
        HomepageActivity home = track(Robolectric.buildActivity(HomepageActivity.class).setup()).get();
        // LoginByPhoneAcitivity is built after home, so it is the top activity while home finishes
        // starting.
        ActivityController<LoginByPhoneAcitivity> cover = track(Robolectric.buildActivity(LoginByPhoneAcitivity.class).setup());
        // The test waits until fragment "0" is attached and welcomeView is hidden, which marks the
        // end of home's start-up, with a 20-second limit.
        AppHost.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("0") != null
                && home.findViewById(R.id.welcomeView).getVisibility() == View.GONE, 20000);
        // The test lets 4.5 seconds of wall time pass while the cover stays on top. The popup must
        // still be absent afterwards, proving the queue did not step forward.
        long end = System.currentTimeMillis() + 4500;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end, 10000);
        assertNull(popup());

        // Destroying the cover makes home the top activity again, and the queued popup must then
        // appear within 10 seconds.
        cover.pause().stop().destroy();
        AppHost.idleUntil(() -> popup() != null, 10000);
        assertNotNull(popup());
    }

    /** API.md 1.3: MD5 over the auth fields (a missing one reads "null"), the secret, opt and info, upper-cased. */
    private static String sign(JsonObject request) {
        JsonObject auth = request.getAsJsonObject("auth");
        StringBuilder text = new StringBuilder();
        // The eight auth values are joined in this fixed order with no separator. For the opt 7
        // envelope, which lacks uid and token, the text therefore ends in "nullnull".
        for (String key : new String[]{"imei", "os", "os_version", "app_version", "time_stamp", "channel", "uid", "token"}) {
            text.append(auth.has(key) ? auth.get(key).getAsString() : "null");
        }
        // The secret, opt and info follow the auth text in that order. The MD5 result is
        // upper-cased to match the case of the sign field.
        return CommonUtils.MD5(text + "YOUR_SIGN_SECRET" + request.get("opt").getAsString() + request.get("info").getAsString()).toUpperCase();
    }

    private static LoginData loginData(String uid, String token) {
        LoginData loginData = new LoginData();
        loginData.setUid(uid);
        loginData.setToken(token);
        return loginData;
    }

    private static void assertFailure(Observable<BaseHttpData> call, int code, String message) {
        // A null activity is passed, so the call runs without a host screen.
        Object[] failure = fail(null, call);
        assertEquals(code, failure[0]);
        assertEquals(message, failure[1]);
    }

    /** Sends the call through NetworkUtil and waits for onFail: {code, message}. */
    private static <T extends BaseHttpData> Object[] fail(BaseActivity activity, Observable<T> call) {
        // failure[0] stays null until onFail runs, and idleUntil polls exactly that slot. The code
        // is stored boxed, which is why assertFailure compares it with assertEquals on objects.
        Object[] failure = new Object[2];
        NetworkUtil.sendWithoutLoading(activity, call, new NetworkUtil.OnNetworkResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                // Throwing here turns an unexpected success into a test failure instead of a
                // 10-second wait.
                throw new AssertionError("expected a failure");
            }

            @Override
            public void onFail(int code, String desc) {
                failure[0] = code;
                failure[1] = desc;
            }
        });
        AppHost.idleUntil(() -> failure[0] != null, 10000);
        return failure;
    }

    private static Dialog popup() {
        // The popup is recognised as a showing dialog that contains R.id.logoImageView. The helper
        // gives null while no such dialog is shown.
        return AppHost.dialog(dialog -> dialog.findViewById(R.id.logoImageView) != null);
    }
}
