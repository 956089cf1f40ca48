/*
 * Account-and-password login screen. init makes the status bar transparent, prefills the last used
 * account and sets whether submit is enabled, and the two text listeners keep that state current.
 * A submit click validates the input and calls the static login, which chains three requests
 * (login, user info, base info), each started from the previous success. Results are saved into
 * AppConfig, and the login screens are closed at the end. The static login is public and takes any
 * BaseActivity, so other screens can run the same sequence.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.ClearEditText;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆
 *
 */

public class LoginAcitivity extends BaseActivity {

    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.userNameEditText)
    ClearEditText mUserNameEditText;
    @BindView(R.id.usernameLayout)
    RelativeLayout mUsernameLayout;
    @BindView(R.id.passwordEditText)
    ClearEditText mPasswordEditText;
    @BindView(R.id.passwordLayout)
    RelativeLayout mPasswordLayout;
    @BindView(R.id.submitButton)
    TextView mSubmitButton;
    @BindView(R.id.phoneLoginTextView)
    TextView mPhoneLoginTextView;
    @BindView(R.id.forgetPasswordTextView)
    TextView mForgetPasswordTextView;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.contentLayout)
    ConstraintLayout mContentLayout;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_login_acitivity;
    }

    @Override
    public void init(Bundle bundle) {
        // Content is laid out under the transparent status bar, so fitsSystemWindows is turned off
        // on the outer layout and mParentLayout gets a top padding instead; the shared toolbar is
        // removed because this layout carries its own back button.
        setStatusBarFullTransparent();
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarPadding(mParentLayout);
        removeToolBar();

        // The underline span covers the whole text, from index 0 to its length.
        SpannableString spannableString = new SpannableString("切换为验证码登录");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhoneLoginTextView.setText(spannableString);

        // When a previous successful login, or the phone-login auto-registration path, saved an
        // account, it is prefilled and focus moves straight to the password field.
        String lastLoadAccount = AppConfig.getLastLoadAccount();
        if (!TextUtils.isEmpty(lastLoadAccount)) {
            mUserNameEditText.setText(lastLoadAccount);
            mPasswordEditText.requestFocus();
        }

        //设置提交按钮是否可用
        mSubmitButton.setEnabled(!TextUtils.isEmpty(mUserNameEditText.getText().toString())
                && !TextUtils.isEmpty(mPasswordEditText.getText().toString()) ? true : false);
    }

    @Override
    public void setListener(Bundle bundle) {

        // Both listeners apply the same rule as init: the button is enabled only while neither
        // field is empty, so account "abc" with an empty password leaves it disabled.
        mUserNameEditText.setOnTextChangeListener(editable -> {
            mSubmitButton.setEnabled(!TextUtils.isEmpty(mUserNameEditText.getText().toString())
                    && !TextUtils.isEmpty(mPasswordEditText.getText().toString()) ? true : false);
        });

        mPasswordEditText.setOnTextChangeListener(editable -> {
            mSubmitButton.setEnabled(!TextUtils.isEmpty(mUserNameEditText.getText().toString())
                    && !TextUtils.isEmpty(mPasswordEditText.getText().toString()) ? true : false);
        });

    }

    /**
     * The switch link only finishes this screen, which returns to LoginByPhoneAcitivity when this
     * screen was opened from there; tapping the background just hides the keyboard.
     */
    @OnClick({R.id.backImageView, R.id.forgetPasswordTextView, R.id.parentLayout, R.id.phoneLoginTextView, R.id.submitButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.forgetPasswordTextView:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            case R.id.parentLayout:
                CommonUtils.hideKeyboard(mActivity, mPasswordEditText);
                break;
            case R.id.phoneLoginTextView:
                finish();
                break;
            case R.id.submitButton:
                login();
                break;
        }
    }

    /**
     * The empty checks repeat the button's enable rule, so a click is still refused with a toast
     * if the button state is out of step; the username is checked first, so with both fields empty
     * only the username message appears.
     */
    private void login() {
        CommonUtils.hideKeyboard(mActivity, mPasswordEditText);

        String password = mPasswordEditText.getText().toString();
        String username = mUserNameEditText.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showCenter("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCenter("请输入密码");
            return;
        }

        login(this, password, username);
    }

    /**
     * Runs login, then getUserInfo, then getBaseInfo, each inside the previous success callback,
     * so a failure at any step stops the chain. The loading view is shown once here, and each
     * branch that ends the chain hides it.
     */
    public static void login(BaseActivity baseActivity, String password, final String username) {
        baseActivity.showLoadingView("正在登录...");

        // The typed password is passed through NormalUtil.getPassword rather than sent as typed.
        baseActivity.sendWithoutLoading(NetWorkApi.getApi().login(username, NormalUtil.getPassword(password)), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData loginData) {
                // The first response is stored immediately; if either later step fails, it is
                // reset to null, so a half-finished login is not left in AppConfig.
                AppConfig.setLoginData(loginData);

                baseActivity.sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        baseActivity.send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
                            @Override
                            public void onSuccess(BaseInfoData baseInfoData) {
                                AppConfig.setBaseInfoData(baseInfoData);
                                AppConfig.setLastLoadAccount(username);

                                // The user-info object is what finally gets stored, so it is given
                                // the typed account plus AppConfig's current uid and token.
                                loginData.setAccount(username);
                                loginData.setUid(AppConfig.getUid());
                                loginData.setToken(AppConfig.getToken());

                                AppConfig.setLoginData(loginData);

                                // Subscribers to LoadEventBus learn that the login finished before
                                // the screens close.
                                EventBus.getDefault().post(new LoadEventBus());

                                // The calling activity finishes after a 300 ms delay, and
                                // AppManager also closes any open login, phone-login and
                                // forgot-password screens, so the whole login flow disappears
                                // whichever of them started it.
                                baseActivity.finish(300L);
                                AppManager.getAppManager().finishActivity(LoginAcitivity.class);
                                AppManager.getAppManager().finishActivity(LoginByPhoneAcitivity.class);
                                AppManager.getAppManager().finishActivity(ForgetPasswordAcitivity.class);
                                baseActivity.hideLoadingView();

                                Tracking.setLoginSuccessBusiness(loginData.getUid());//热云
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ToastUtil.showCenter(msg);
                                AppConfig.setLoginData(null);
                                baseActivity.hideLoadingView();
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showCenter(msg);
                        AppConfig.setLoginData(null);
                        baseActivity.hideLoadingView();
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // At this first step nothing has been stored yet, so only the message and the
                // loading view are handled.
                ToastUtil.showCenter(msg);
                baseActivity.hideLoadingView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destory is called on both ClearEditText fields; the null checks cover fields that have
        // already been cleared.
        if (mPasswordEditText != null)
            mPasswordEditText.destory();

        if (mUserNameEditText != null)
            mUserNameEditText.destory();
    }
}
