/*
 * Phone-number login screen that uses an SMS code. The timer button validates the number, requests
 * a code and starts its countdown only once that request succeeds. Submit validates the number and
 * the code, then chains registerByPhone, getUserInfo and getBaseInfo, each started from the
 * previous success, and stores the results in AppConfig. When the first response marks a new
 * registration, its account and password are recorded, so the account login screen can prefill the
 * account later. One text watcher drives the submit button's enabled state.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.ClearEditText;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TimeButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录
 *
 */

public class LoginByPhoneAcitivity extends BaseActivity {

    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.usernameLayout)
    RelativeLayout mUsernameLayout;
    @BindView(R.id.codeEditText)
    EditText codeEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;
    @BindView(R.id.codeLayout)
    RelativeLayout mCodeLayout;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.phoneLoginTextView)
    TextView mPhoneLoginTextView;
    @BindView(R.id.forgetPasswordTextView)
    TextView mForgetPasswordTextView;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.contentLayout)
    ConstraintLayout mContentLayout;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    public void init(Bundle bundle) {
        setStatusBarFullTransparent();
        removeToolBar();
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarPadding(mParentLayout);

        // Starts disabled; the watcher enables it once both the phone and code fields hold text.
        submitButton.setEnabled(false);

        SpannableString spannableString = new SpannableString("切换为账号登录");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhoneLoginTextView.setText(spannableString);
    }

    @Override
    public void setListener(Bundle bundle) {
      // The same watcher instance is attached to both fields, so an edit in either one
      // re-evaluates the button.
      codeEditText.addTextChangedListener(watcher);
      phoneEditText.addTextChangedListener(watcher);
    }

    /**
     * Created by a field initializer, so it already exists when setListener attaches it.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText().toString()) &&
                    !TextUtils.isEmpty(phoneEditText.getText().toString()));
        }
    };

    @OnClick({R.id.backImageView, R.id.submitButton, R.id.timeButton, R.id.phoneLoginTextView, R.id.forgetPasswordTextView,R.id.parentLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.submitButton:
                String phone = phoneEditText.getText().toString();
                String code = codeEditText.getText().toString();

                // A number must be non-empty and exactly 11 characters long; a 10-character entry
                // gets the 11-digit message, and the code is checked only after the number passes.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showCenter("请输入手机号码");
                    return;
                }

                if (phone.length() != 11) {
                    ToastUtil.showCenter("请输入11位手机号码");
                    return;
                }

                if(TextUtils.isEmpty(code)){
                    ToastUtil.showCenter("请输入验证码");
                    return;
                }

                // Loading is shown once here, and each branch that ends the chain hides it; the
                // requests themselves use sendWithoutLoading.
                showLoadingView();
                sendWithoutLoading(NetWorkApi.getApi().registerByPhone(phone,code), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        // Stored at once because the final step reads acc, pwd and is_reg back
                        // through AppConfig.getLoginData(); the two later failure paths reset it
                        // to null.
                        AppConfig.setLoginData(loginData);

                        sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                            @Override
                            public void onSuccess(LoginData loginData) {

                                sendWithoutLoading(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
                                    @Override
                                    public void onSuccess(BaseInfoData baseInfoData) {
                                        AppConfig.setBaseInfoData(baseInfoData);

                                        // These reads still see the registerByPhone response,
                                        // because AppConfig's login data is replaced only at the
                                        // setLoginData call below; moving that call earlier would
                                        // make them read the new object instead.
                                        loginData.setAccount(AppConfig.getLoginData().getAcc());
                                        loginData.setUid(AppConfig.getUid());
                                        loginData.setToken(AppConfig.getToken());

                                        // When the first response flags a fresh registration, its
                                        // account and password are kept, and the account becomes
                                        // the one LoginAcitivity prefills.
                                        if(AppConfig.getLoginData().isIs_reg()){
                                            AppConfig.setHasAutoRegister(true);
                                            AppConfig.setLastLoadAccount(AppConfig.getLoginData().getAcc());
                                            AppConfig.setAutoRegisterPassword(AppConfig.getLoginData().getPwd());
                                        }
                                        AppConfig.setLoginData(loginData);

                                        EventBus.getDefault().post(new LoadEventBus());

                                        // Besides this screen, any open LoginAcitivity is closed
                                        // through AppManager, so the login flow ends here.
                                        finish(300L);
                                        hideLoadingView();

                                        AppManager.getAppManager().finishActivity(LoginAcitivity.class);
                                        Tracking.setLoginSuccessBusiness(loginData.getUid());//热云
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        ToastUtil.showCenter(msg);
                                        AppConfig.setLoginData(null);
                                        hideLoadingView();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                ToastUtil.showCenter(msg);
                                AppConfig.setLoginData(null);
                                hideLoadingView();
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showCenter(msg);
                        hideLoadingView();
                    }
                });
                break;
            case R.id.timeButton:
                // The same number checks as submit run before a code is requested, so no request
                // goes out for an empty or wrong-length number.
                String phone1 = phoneEditText.getText().toString();

                if (TextUtils.isEmpty(phone1)) {
                    ToastUtil.showCenter("请输入手机号码");
                    return;
                }

                if (phone1.length() != 11) {
                    ToastUtil.showCenter("请输入11位手机号码");
                    return;
                }

                send(NetWorkApi.getApi().getSmsCode(phone1), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves it unstarted; focus then moves to the code field.
                        timeButton.start();
                        ToastUtil.showCenter("已发送");

                        codeEditText.requestFocus();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showCenter(msg);
                    }
                });

                break;
            case R.id.phoneLoginTextView:
                // Opens the account login screen, whose matching link just finishes it and returns
                // here.
                goActivity(LoginAcitivity.class);
                break;
            case R.id.forgetPasswordTextView:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            case R.id.parentLayout:
                CommonUtils.hideKeyboard(mActivity, phoneEditText);
                break;
        }
    }

    /**
     * TimeButton and ClearEditText each get their destory call here; codeEditText is a plain
     * EditText and needs none, and the null checks cover fields already cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeButton != null)
            timeButton.destory();

        if (phoneEditText != null)
            phoneEditText.destory();
    }
}
