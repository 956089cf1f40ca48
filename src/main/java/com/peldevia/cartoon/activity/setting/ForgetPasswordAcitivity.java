/*
 * Resets a forgotten password by phone number. The user requests an SMS code, then submits the
 * phone, a new password and the code, and on success is logged in with the new credentials. init
 * lays the screen out under a transparent status bar and sets whether submit starts enabled.
 * setListener attaches one shared text watcher to all three inputs so that this state stays
 * current while typing. Every tap goes through onViewClicked, which validates input before each
 * network call made through the base activity's send helper. onDestroy releases the countdown
 * button and the inputs before the base class teardown.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TimeButton;

public class ForgetPasswordAcitivity extends BaseActivity {

    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.passwordEditText)
    ClearEditText passwordEditText;
    @BindView(R.id.codeEditText)
    ClearEditText codeEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;
    @BindView(R.id.loginTextView)
    TextView mLoginTextView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * Shared by all three inputs, so any edit re-evaluates whether submit is enabled. Submit needs
     * phone, code and password all non-empty; for example, clearing the code disables it again.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText()) && !TextUtils.isEmpty(passwordEditText.getText().toString()) &&
                    !TextUtils.isEmpty(phoneEditText.getText().toString()));
        }
    };

    @Override
    public void init(Bundle bundle) {
        setStatusBarFullTransparent();
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarMargin(titleLayout);
        // The default toolbar is removed, and the screen uses its own titleLayout, which
        // setBelowStatusBarMargin adjusts.
        removeToolBar();
        // Set here as well as in the watcher, because the watcher fires only on later edits; this
        // makes the state correct before the first keystroke.
        submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText().toString()) &&
                !TextUtils.isEmpty(passwordEditText.getText().toString()) &&
                !TextUtils.isEmpty(phoneEditText.getText().toString()));

        SpannableString spannableString = new SpannableString("切换为账号登录");
        // The underline spans the whole text, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginTextView.setText(spannableString);
    }

    @Override
    public void setListener(Bundle bundle) {
        phoneEditText.addTextChangedListener(watcher);
        codeEditText.addTextChangedListener(watcher);
        passwordEditText.addTextChangedListener(watcher);
    }


    @OnClick({R.id.backImageView, R.id.timeButton, R.id.submitButton, R.id.parentLayout, R.id.loginTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginTextView:
                finish();
                // Opens the phone-login screen only when AppManager reports that it does not
                // already hold one.
                if (!AppManager.getAppManager().checkActivity(LoginByPhoneAcitivity.class)) {
                    goActivity(LoginByPhoneAcitivity.class);
                }
                break;
            case R.id.parentLayout:
                // Tapping the background hides the soft keyboard.
                CommonUtils.hideKeyboard(mActivity, passwordEditText);
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.timeButton:
                String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showCenter("请输入手机号码");
                    return;
                }

                // Only the length is checked, not the characters. For example, a ten-digit entry
                // is rejected, while any eleven-character entry is sent.
                if (phone.length() != 11) {
                    ToastUtil.showCenter("请输入11位手机号码");
                    return;
                }
                send(NetWorkApi.getApi().getSmsCode(phone), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {

                    @Override
                    public void onSuccess(BaseHttpData data) {
                        // timeButton.start runs only after the server accepts the request. A
                        // failure just shows the message.
                        timeButton.start();
                        ToastUtil.showCenter("已发送");
                        codeEditText.requestFocus();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showCenter(message);
                    }
                });
                break;
            case R.id.submitButton:
                // Reuses the phone variable declared in the timeButton case, since both cases
                // share one switch scope.
                phone = phoneEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String verifyCode = codeEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showCenter("请输入手机号码");
                    return;
                }

                if (phone.length() != 11) {
                    ToastUtil.showCenter("请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showCenter("请输入您需要重置的密码");
                    return;
                }
                // Inclusive range: 6 and 20 characters pass, while 5 or 21 are rejected.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.showCenter("请输入6-20位长度的密码");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showCenter("请输入验证码");
                    return;
                }
                // A copy kept for use in the anonymous callback below.
                String finalPhone = phone;
                // The password passes through NormalUtil.getPassword before it is sent. The raw
                // password is kept for the login call in onSuccess.
                send(NetWorkApi.getApi().forgetPassword(phone, verifyCode, NormalUtil.getPassword(password)),
                        new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {

                            @Override
                            public void onSuccess(BaseHttpData data) {
                                ToastUtil.showCenter("找回密码成功");
                                finish(1000L);
                                // Starts a login with the phone and the raw new password, after
                                // finish has been requested for this screen.
                                LoginAcitivity.login(mActivity, password, finalPhone);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // A failed reset shows the server message in a dialog rather than
                                // a toast.
                                DialogFactory.show(mContext, "提示", message, "确定", null);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Each widget is released before super.onDestroy, and the null checks skip any field that
        // is not bound.
        if (timeButton != null) {
            timeButton.destory();
            timeButton = null;
        }
        if (phoneEditText != null) {
            phoneEditText.destory();
        }
        if (passwordEditText != null) {
            passwordEditText.destory();
        }
        if (codeEditText != null) {
            codeEditText.destory();
        }
        super.onDestroy();
    }
}
