/*
 * Binds a phone number to the logged-in account in two steps. The time button asks the server to
 * send an SMS code to the typed number and starts its countdown; the submit button then sends the
 * number and code to the server. Both buttons first require an 11-character number. A text watcher
 * on both fields enables submit only while both fields are non-empty. On success the stored login
 * data is marked as bound, a LoadEventBus event is posted, and the screen closes after 300 ms.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TimeButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneAcitivity extends BaseActivity {

    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.codeEditText)
    EditText codeEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;
    @BindView(R.id.submitButton)
    TextView submitButton;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void init(Bundle bundle) {
        initToolBar("绑定手机号");
        // Both fields start empty, so submit starts disabled; the watcher updates it from here on.
        submitButton.setEnabled(false);
    }

    @Override
    public void setListener(Bundle bundle) {
        codeEditText.addTextChangedListener(watcher);
        phoneEditText.addTextChangedListener(watcher);
    }

    /**
     * This field initializer runs at construction, so watcher exists before setListener attaches
     * it. It fires after every edit in either field.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText().toString()) &&
                    !TextUtils.isEmpty(phoneEditText.getText().toString()));
        }
    };

    @OnClick({R.id.timeButton, R.id.submitButton})
    public void onViewClicked(View view) {
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCenter("请输入手机号码");
            return;
        }
        // Only the length is checked. A 10-character entry is rejected, and an 11-character one
        // passes on to the switch.
        if (phone.length() != 11) {
            ToastUtil.showCenter("请输入11位手机号码");
            return;
        }
        switch (view.getId()) {
            case R.id.timeButton:
                send(NetWorkApi.getApi().getSmsCode(phone), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable.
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
            case R.id.submitButton:
                String code = codeEditText.getText().toString();
                // The code is checked again here, because the click handler does not rely on the
                // button's enabled state.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showCenter("请输入验证码");
                    return;
                }
                send(NetWorkApi.getApi().bindPhone(phone, code), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        // Login data is read, changed and written back, so later reads from
                        // AppConfig see the bound flag; the event lets listeners reload.
                        LoginData loginData = AppConfig.getLoginData();
                        loginData.setBind_mobile(true);
                        AppConfig.setLoginData(loginData);
                        EventBus.getDefault().post(new LoadEventBus());
                        ToastUtil.showCenter("绑定成功");
                        finish(300L);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showCenter(msg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views are null-checked before destory is called.
        if (timeButton != null)
            timeButton.destory();

        if (phoneEditText != null)
            phoneEditText.destory();
    }
}
