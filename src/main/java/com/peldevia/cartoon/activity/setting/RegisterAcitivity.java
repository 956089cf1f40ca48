/*
 * Runs the account registration screen, which has account, password and confirm-password fields.
 * The submit button stays disabled until all three fields are non-empty. A submit click checks the
 * input in a fixed order and stops at the first failure with a toast. It then calls the static
 * register. register sends the register request, stores the returned login data, then fetches the
 * user profile, merges the account, uid and token into it and stores it again. After that it posts
 * a LoadEventBus event, closes LoginByPhoneAcitivity and reports to the listener. isAuto turns off
 * the progress dialog and is also passed to the register request.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.ClearEditText;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterAcitivity extends BaseActivity {


    /**
     * These fields are filled in by RegisterAcitivity_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.usernameLayout)
    RelativeLayout mUsernameLayout;
    @BindView(R.id.passwordLayout)
    RelativeLayout mPasswordLayout;
    @BindView(R.id.password2Layout)
    RelativeLayout mPassword2Layout;
    @BindView(R.id.loginTextView)
    TextView mLoginTextView;
    @BindView(R.id.forgetPasswordTextView)
    TextView mForgetPasswordTextView;
    @BindView(R.id.accountEditText)
    ClearEditText accountEditText;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;
    @BindView(R.id.passwordEditText)
    ClearEditText passwordEditText;
    @BindView(R.id.password2EditText)
    ClearEditText password2EditText;
    @BindView(R.id.submitButton)
    TextView submitButton;

    @Override
    public int getBaseLayoutId() {
        // This layout must contain every id bound below, or binding throws.
        return R.layout.activity_register_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //全透状态栏
        setStatusBarFullTransparent();
        removeToolBar();
        setBelowStatusBarPadding(mParentLayout);
        mOutmosterRelativeLayout.setFitsSystemWindows(false);

        // Sets the first enabled state with the same test the watcher uses, so text that is
        // already present is taken into account before any edit happens. This relies on the views
        // being bound before init runs.
        submitButton.setEnabled(!TextUtils.isEmpty(accountEditText.getText().toString()) &&
                !TextUtils.isEmpty(passwordEditText.getText().toString()) &&
                !TextUtils.isEmpty(password2EditText.getText().toString()));

        // Underlines the whole label text; a click on this view only calls finish.
        SpannableString content = new SpannableString("手机号快速登录");
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginTextView.setText(content);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // One shared watcher serves all three fields, so editing any of them re-checks all three.
        accountEditText.addTextChangedListener(watcher);
        passwordEditText.addTextChangedListener(watcher);
        password2EditText.addTextChangedListener(watcher);
    }

    /**
     * Created together with the activity, but it reads the view fields only when text changes, so
     * by then they must be bound.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Example: account "abc123", password "secret1", confirm "" gives false, so the button
            // is disabled; the button turns on again only when the confirm field gets a character.
            submitButton.setEnabled(!TextUtils.isEmpty(accountEditText.getText().toString()) &&
                    !TextUtils.isEmpty(passwordEditText.getText().toString()) &&
                    !TextUtils.isEmpty(password2EditText.getText().toString()));
        }
    };

    /**
     * These five ids must match the views the binding class wires to this method.
     */
    @OnClick({R.id.parentLayout, R.id.backImageView, R.id.forgetPasswordTextView, R.id.loginTextView, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parentLayout:
                // Background taps hide the soft keyboard; passwordEditText only supplies the
                // window token, whichever field has focus.
                CommonUtils.hideKeyboard(mActivity, passwordEditText);
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.forgetPasswordTextView:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            case R.id.loginTextView:
                finish();
                break;
            case R.id.submitButton:
                // The checks below run in order and return at the first failure, so only one toast
                // appears per click.
                String account = accountEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String password2 = password2EditText.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show("忘记填写账号了");
                    return;
                }

                // Example: "abc12" (5 characters) is rejected and focus moves to the account
                // field; "abc123" passes. The account has no upper limit here.
                if (account.length() < 6) {
                    ToastUtil.show("账号长度至少6位");
                    accountEditText.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("忘记填写密码了");
                    return;
                }

                // Accepts lengths 6 to 20 inclusive: 5 and 21 are rejected, 6 and 20 pass.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.show("请输入6-20位长度的密码");
                    return;
                }

                // The confirm field gets no length check of its own, because an exact match means
                // it has the same length as the checked password.
                if (!password.equals(password2)) {
                    ToastUtil.show("两次输入的密码不一样哦~");
                    return;
                }


                // fail does nothing here, so after a failed profile fetch the screen stays open
                // with only the toast that register shows.
                register(this, false, account, password, new OnRegisterSuccessListener() {
                    @Override
                    public void success() {
                        ToastUtil.show("注册成功");
                        // Called only after the profile has been stored, so the screen closes on
                        // full success only.
                        finish(300);
                    }

                    @Override
                    public void fail() {

                    }
                });
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover fields that the binding's unbind may already have cleared.
        if (accountEditText != null)
            accountEditText.destory();

        if (passwordEditText != null)
            passwordEditText.destory();

        if (password2EditText != null)
            password2EditText.destory();

    }

    /**
     * success runs after the profile is stored and the event is posted; fail runs only when the
     * profile fetch fails.
     */
    public interface OnRegisterSuccessListener {
        void success();

        void fail();
    }

    /**
     * Registers and then loads the user profile. When isAuto is true no progress dialog is shown.
     * The listener may be null, and it is not called when the register request itself fails.
     */
    public static void register(final BaseActivity baseActivity, final boolean isAuto, final String account, String password, final OnRegisterSuccessListener listener) {
        // A one-element array is used because the anonymous callbacks can capture only final
        // locals, and the dialog is created only when isAuto is false.
        final AlertDialog[] alertDialog = new AlertDialog[1];
        if (!isAuto)
            alertDialog[0] = DialogFactory.showProgress(baseActivity, "", true);

        // The password goes through NormalUtil.getPassword before it is sent; the raw value is not
        // passed on.
        baseActivity.sendWithoutLoading(NetWorkApi.getApi().register(account, NormalUtil.getPassword(password), isAuto), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData loginData) {

                // Stored first, because the profile callback reads the uid and token back from
                // AppConfig.
                AppConfig.setLoginData(loginData);
                baseActivity.sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(LoginData userInfo) {
                        // The profile response is completed with the account typed here and the
                        // uid and token from the register step before it replaces the stored data.
                        userInfo.setAccount(account);
                        userInfo.setUid(AppConfig.getUid());
                        userInfo.setToken(AppConfig.getToken());
                        AppConfig.setLoginData(userInfo);
                        AppConfig.setLastLoadAccount(account);
                        // The event is posted only after the full profile is stored, so
                        // subscribers read the merged data.
                        EventBus.getDefault().post(new LoadEventBus());
                        AppManager.getAppManager().finishActivity(LoginByPhoneAcitivity.class);

                        if (listener != null)
                            listener.success();

                        // The listener runs before the dialog is dismissed; when isAuto is true no
                        // dialog exists, so this is skipped.
                        if (!isAuto && alertDialog[0] != null && alertDialog[0].isShowing())
                            alertDialog[0].dismiss();

                        // Reports the registration with the new uid; the extra action is logged
                        // only when Constants.isYingyongbao() is true.
                        Tracking.setRegisterWithAccountID(userInfo.getUid());
                        if (Constants.isYingyongbao()) {
                            GDTAction.logAction("REGISTER");
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.show(message);
                        // Clears the login data saved after the register step, so a failed profile
                        // fetch leaves no partial login stored.
                        AppConfig.setLoginData(null);
                        if (!isAuto && alertDialog[0] != null && alertDialog[0].isShowing())
                            alertDialog[0].dismiss();

                        if (listener != null)
                            listener.fail();
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                // Nothing was stored yet, so only the toast and the dialog are handled, and the
                // listener is not called.
                ToastUtil.show(message);
                if (!isAuto && alertDialog[0] != null && alertDialog[0].isShowing())
                    alertDialog[0].dismiss();
            }
        });
    }
}
