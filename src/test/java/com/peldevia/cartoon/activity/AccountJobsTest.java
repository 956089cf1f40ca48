/*
 * Drives sign-in and account work end to end from the launcher. Each test starts as the guest
 * account the app registers and reaches the me tab's screens by real clicks and typing. It checks
 * toasts, started activities and the user record the backend keeps. next clears the record of
 * started activities, runs an action and builds the activity that action started. freshMobile and
 * sms let SMS flows run by picking an unused number and reading the code the backend issued.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.AppHost;
import com.peldevia.cartoon.AppTestRunner;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.activity.setting.ChangeSuccessfullyAcitivity;
import com.peldevia.cartoon.activity.setting.ForgetPasswordAcitivity;
import com.peldevia.cartoon.activity.setting.LoginAcitivity;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.ThreadLocalRandom;

import static com.peldevia.cartoon.AppHost.meTab;
import static com.peldevia.cartoon.AppHost.toast;
import static com.peldevia.cartoon.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and account jobs of the "me" tab, from the launcher against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    /**
     * Real-time limit in milliseconds for each idleUntil wait, here 20 seconds.
     */
    static final long WAIT = 20000;

    @Test
    public void guestCredentialsShownOnMeTabLogBackInWithAccountLogin() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = AppConfig.getLoginData().getAccount();
        String shown = text(meTab(home), R.id.descTextView);
        // The me tab must show the guest's account followed by a six-digit password.
        assertTrue(shown, shown.matches("账号：" + account + " 密码：\\d{6}"));
        // The regex above fixes the last six characters as the password digits, so cutting them
        // off gives the password.
        String password = shown.substring(shown.length() - 6);
        assertTrue(AppHost.backend().user(account).get("is_auto").getAsBoolean());

        logOut(home);
        LoginByPhoneAcitivity phoneLogin = next(home, LoginByPhoneAcitivity.class, () -> click(meTab(home), R.id.loginButton));
        LoginAcitivity login = next(phoneLogin, LoginAcitivity.class, () -> click(phoneLogin, R.id.phoneLoginTextView));
        assertEquals(account, text(login, R.id.userNameEditText));
        assertFalse(login.findViewById(R.id.submitButton).isEnabled());

        type(login, R.id.passwordEditText, "wrong");
        click(login, R.id.submitButton);
        waitForToast("账号或密码错误");
        assertFalse(AppConfig.isLogin());

        type(login, R.id.passwordEditText, password);
        click(login, R.id.submitButton);
        AppHost.idleUntil(() -> login.isFinishing() && phoneLogin.isFinishing(), WAIT);
        assertEquals(account, text(meTab(home), R.id.usernameTextView));
    }

    @Test
    public void phoneLoginWithSmsCodeCreatesAccountAndChecksInput() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        logOut(home);
        LoginByPhoneAcitivity screen = next(home, LoginByPhoneAcitivity.class, () -> click(meTab(home), R.id.loginButton));
        // Input checks run in order: first an empty number, then one that is not 11 digits. Submit
        // makes the same number check before the code is used.
        click(screen, R.id.timeButton);
        assertEquals("请输入手机号码", toast());
        type(screen, R.id.phoneEditText, "1390000000");
        click(screen, R.id.timeButton);
        assertEquals("请输入11位手机号码", toast());
        type(screen, R.id.codeEditText, "123456");
        click(screen, R.id.submitButton);
        assertEquals("请输入11位手机号码", toast());

        String mobile = freshMobile();
        type(screen, R.id.phoneEditText, mobile);
        // Clearing the code turns submit off again, so submit depends on the code field too.
        type(screen, R.id.codeEditText, "");
        assertFalse(screen.findViewById(R.id.submitButton).isEnabled());
        click(screen, R.id.timeButton);
        waitForToast("已发送");
        TextView timeButton = screen.findViewById(R.id.timeButton);
        assertFalse(timeButton.isEnabled());
        // Sending starts a countdown on the button. Waiting for the text 60s confirms it began
        // while the button stays disabled.
        AppHost.idleUntil(() -> "60s".equals(timeButton.getText().toString()), WAIT);

        type(screen, R.id.codeEditText, "000000");
        click(screen, R.id.submitButton);
        waitForToast("验证码错误或已过期");

        // sms reads the code the backend issued for this number, so a wrong code is rejected first
        // and the right one then logs in.
        type(screen, R.id.codeEditText, sms(mobile));
        click(screen, R.id.submitButton);
        AppHost.idleUntil(screen::isFinishing, WAIT);
        JsonObject user = AppHost.backend().user(mobile);
        // A phone login with an unknown number makes a new account that has the mobile bound and
        // is not a guest one. The me tab and the saved last account both show its acc value.
        assertTrue(user.get("bind_mobile").getAsBoolean());
        assertFalse(user.get("is_auto").getAsBoolean());
        assertEquals(user.get("acc").getAsString(), text(meTab(home), R.id.usernameTextView));
        assertEquals(user.get("acc").getAsString(), AppConfig.getLastLoadAccount());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndLogsIn() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = AppConfig.getLoginData().getAccount();
        // The guest first binds a new phone so that the reset has a number to send its code to.
        String mobile = bindFreshPhone(next(home, BindPhoneAcitivity.class, () -> click(meTab(home), R.id.bangdingCommonItem)));
        logOut(home);
        LoginByPhoneAcitivity phoneLogin = next(home, LoginByPhoneAcitivity.class, () -> click(meTab(home), R.id.loginButton));
        ForgetPasswordAcitivity screen = next(phoneLogin, ForgetPasswordAcitivity.class, () -> click(phoneLogin, R.id.forgetPasswordTextView));

        type(screen, R.id.phoneEditText, mobile);
        click(screen, R.id.timeButton);
        waitForToast("已发送");
        type(screen, R.id.passwordEditText, "12345");
        type(screen, R.id.codeEditText, sms(mobile));
        click(screen, R.id.submitButton);
        // Even with a valid code, a five-character password fails the length rule given in the
        // toast.
        assertEquals("请输入6-20位长度的密码", toast());

        type(screen, R.id.passwordEditText, "newpass1");
        type(screen, R.id.codeEditText, "000000");
        click(screen, R.id.submitButton);
        // On this screen a wrong code comes back as a dialog, not a toast. It is dismissed so the
        // form can be sent again.
        AppHost.waitDialog("验证码错误或已过期").dismiss();

        type(screen, R.id.codeEditText, sms(mobile));
        click(screen, R.id.submitButton);
        waitForToast("找回密码成功");
        AppHost.idleUntil(() -> screen.isFinishing() && phoneLogin.isFinishing() && AppConfig.isLogin(), WAIT);
        assertEquals(mobile, text(meTab(home), R.id.usernameTextView));
        // The me tab shows the mobile as the name, while the backend keeps the same acc. So the
        // reset changed the password of the guest account rather than making a new account.
        assertEquals(account, AppHost.backend().user(mobile).get("acc").getAsString());
    }

    @Test
    public void changeAccountNameAndPasswordFromMeTab() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = AppConfig.getLoginData().getAccount();
        // The xiugai item opens the change screen with the current account prefilled.
        ChangePasswordAcitivity screen = next(home, ChangePasswordAcitivity.class, () -> click(meTab(home), R.id.xiugaiCommonItem));
        assertEquals(account, text(screen, R.id.userNameEditText));

        type(screen, R.id.userNameEditText, "abc");
        click(screen, R.id.submitTextView);
        assertEquals("用户名长度至少6位", toast());
        String name = "u" + account;
        type(screen, R.id.userNameEditText, name);
        type(screen, R.id.passwordEditText, "123");
        click(screen, R.id.submitTextView);
        assertEquals("请输入6-20位长度的密码", toast());
        type(screen, R.id.passwordEditText, "secret77");
        type(screen, R.id.password2EditText, "secret78");
        click(screen, R.id.submitTextView);
        assertEquals("两次输入的密码不一样哦~", toast());

        type(screen, R.id.password2EditText, "secret77");
        // The submit and the wait for the change screen to finish both run inside next, so the
        // success screen it started is the one that gets recorded.
        ChangeSuccessfullyAcitivity done = next(screen, ChangeSuccessfullyAcitivity.class, () -> {
            click(screen, R.id.submitTextView);
            AppHost.idleUntil(screen::isFinishing, WAIT);
        });
        assertEquals("请牢记您的账户名和密码\n账户名：" + name + "\n密码：secret77", text(done, R.id.descTextView));
        assertTrue(AppHost.backend().user(name).get("acc_modified").getAsBoolean());
        View me = meTab(home);
        assertEquals(name, text(me, R.id.usernameTextView));
        assertEquals(View.INVISIBLE, me.findViewById(R.id.descTextView).getVisibility());
    }

    @Test
    public void bindPhoneFromMeTab() {
        HomepageActivity home = AppHost.launchAsGuest().get();
        String account = AppConfig.getLoginData().getAccount();
        BindPhoneAcitivity screen = next(home, BindPhoneAcitivity.class, () -> click(meTab(home), R.id.bangdingCommonItem));
        click(screen, R.id.timeButton);
        assertEquals("请输入手机号码", toast());
        type(screen, R.id.phoneEditText, "139000");
        click(screen, R.id.timeButton);
        assertEquals("请输入11位手机号码", toast());

        String mobile = bindFreshPhone(screen);
        assertEquals(mobile, AppHost.backend().user(account).get("mobile").getAsString());
        assertEquals(View.GONE, meTab(home).findViewById(R.id.bangdingCommonItem).getVisibility());
    }

    /**
     * Expects the bind screen to be open already. Picks an unused number, sends the code, enters
     * the code the backend issued, then waits for the success toast and for the screen to close.
     * Returns the number it bound.
     */
    static String bindFreshPhone(BindPhoneAcitivity screen) {
        String mobile = freshMobile();
        type(screen, R.id.phoneEditText, mobile);
        click(screen, R.id.timeButton);
        waitForToast("已发送");
        type(screen, R.id.codeEditText, sms(mobile));
        click(screen, R.id.submitButton);
        waitForToast("绑定成功");
        AppHost.idleUntil(screen::isFinishing, WAIT);
        return mobile;
    }

    /** Logs the current account out the way a guest does: settings, 退出登录, then 继续退出 in the warning. */
    static void logOut(HomepageActivity home) {
        SettingActivity settings = next(home, SettingActivity.class, () -> click(meTab(home), R.id.setingCommonItem));
        click(settings, R.id.submitButton);
        // The warning dialog is found by its 继续退出 text, and that choice is the view with id
        // cancelTextView.
        AppHost.click(AppHost.waitDialog("继续退出").findViewById(R.id.cancelTextView));
        AppHost.idleUntil(() -> settings.isFinishing() && !AppConfig.isLogin(), WAIT);
        // meTab clicks the tab again on every poll, until its login button is showing.
        AppHost.idleUntil(() -> meTab(home).findViewById(R.id.loginButton).isShown(), WAIT);
    }

    /** Runs the action, then builds the activity it started from the given one. */
    static <T extends Activity> T next(Activity from, Class<T> type, Runnable action) {
        // Clearing first means follow reads the activity this action started, not one left over
        // from an earlier step.
        shadowOf(from).clearNextStartedActivities();
        action.run();
        return AppHost.follow(from, type).get();
    }

    static void click(Activity activity, int id) {
        AppHost.click(activity.findViewById(id));
    }

    static void click(View parent, int id) {
        AppHost.click(parent.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String freshMobile() {
        String mobile;
        do {
            // nextInt(90000000) plus 10000000 gives eight digits, from 10000000 to 99999999. With
            // the 139 prefix every number has 11 digits, e.g. 139 and 12345678 make 13912345678.
            // The loop retries while the backend already has a user for that number.
            mobile = "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
        } while (AppHost.backend().user(mobile) != null);
        return mobile;
    }

    /**
     * Only meaningful after a send for that number has succeeded; every caller waits for the sent
     * toast first.
     */
    static String sms(String mobile) {
        return AppHost.backend().smsCode(mobile);
    }
}
