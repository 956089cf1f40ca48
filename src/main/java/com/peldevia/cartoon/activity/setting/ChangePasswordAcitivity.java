/*
 * Lets the user set the account name and password together. The name field is prefilled with the
 * stored account. On submit, the trimmed name must be at least 6 characters, the password 6 to 20
 * characters, and both password fields equal. An unchanged name goes straight to the password
 * call. A new name is sent first, and only when the server accepts it is it stored locally and
 * followed by the password call, so a rejected name stops before the password changes. Once the
 * password is accepted, the login data is marked modified, a reload event is posted and a success
 * screen shows the name and password.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改账户名密码
 */
public class ChangePasswordAcitivity extends BaseActivity {

    @BindView(R.id.userNameEditText)
    ClearEditText mUserNameEditText;
    @BindView(R.id.passwordEditText)
    ClearEditText mPasswordEditText;
    @BindView(R.id.password2EditText)
    ClearEditText mPassword2EditText;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.wufaTextView)
    TextView mWufaTextView;
    @BindView(R.id.hintTextView)
    TextView mHintTextView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_change_password_acitivity;
    }

    @Override
    public void init(Bundle bundle) {
        initToolBar("修改账户名密码");
        mUserNameEditText.setText(AppConfig.getLoginData().getAccount());
    }

    @Override
    public void setListener(Bundle bundle) {

    }

    @OnClick({R.id.submitTextView})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.submitTextView) {
            return;
        }
        // The name is trimmed but the passwords are not, so spaces count toward the password
        // length and must match in both fields.
        String username = mUserNameEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString();
        String password2 = mPassword2EditText.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show("请输入用户名");
            return;
        }
        if (username.length() < 6) {
            ToastUtil.show("用户名长度至少6位");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Both bounds are inclusive: 6 and 20 characters are accepted, 5 and 21 are rejected.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.show("请输入6-20位长度的密码");
            return;
        }
        if (!password.equals(password2)) {
            ToastUtil.show("两次输入的密码不一样哦~");
            return;
        }
        // The name is sent only when it differs from the current one; the password follows it.
        if (username.equals(AppConfig.getLoginData().getAccount())) {
            changePassword(username, password);
            return;
        }
        send(NetWorkApi.getApi().changeUserName(username), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                LoginData loginData = AppConfig.getLoginData();
                loginData.setAccount(username);
                AppConfig.setLoginData(loginData);
                // The new name is also saved as the last login account, apart from the login data.
                AppConfig.setLastLoadAccount(username);
                changePassword(username, password);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void changePassword(String username, String password) {
        // The server receives the result of NormalUtil.getPassword, not the typed text. The typed
        // text still appears on the success screen.
        send(NetWorkApi.getApi().changePassword(NormalUtil.getPassword(password)), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                LoginData loginData = AppConfig.getLoginData();
                loginData.setAcc_modified(true);
                AppConfig.setLoginData(loginData);
                EventBus.getDefault().post(new LoadEventBus());
                ChangeSuccessfullyAcitivity.languch(mActivity, String.format("请牢记您的账户名和密码\n账户名：%s\n密码：%s", username, password));
                // This screen closes once the success screen has been launched.
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserNameEditText != null)
            mUserNameEditText.destory();

        if (mPasswordEditText != null)
            mPasswordEditText.destory();

        if (mPassword2EditText != null)
            mPassword2EditText.destory();
    }
}
