/*
 * Settings screen that shows the version text, lets a logged-in user switch push notifications and
 * a buy setting stored as AppConfig.isReadingDirectly, check for updates, and log out. init seeds
 * the two RadioImageView switches from AppConfig, and the listeners attached in setListener write
 * each change back to AppConfig. Logging out runs from onClick to exitLoad's confirmation dialog
 * and then to exit, which clears the login data and posts a LoadEventBus whatever the server
 * answers. clickCount is the only state kept between calls, and it counts taps on the description
 * text.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.BuildConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.RadioImageView;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.recivePushImageView)
    RadioImageView mRecivePushImageView;
    @BindView(R.id.versionTextView)
    TextView mVersionTextView;
    @BindView(R.id.submitButton)
    Button mSubmitButton;
    @BindView(R.id.pushBlock)
    View mPushBlock;
    @BindView(R.id.pushLayout)
    RelativeLayout mPushLayout;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.buyImageView)
    RadioImageView mBuyImageView;
    @BindView(R.id.buyLayout)
    RelativeLayout mBuyLayout;
    @BindView(R.id.checkUpdateRelativeLayout)
    RelativeLayout mCheckUpdateRelativeLayout;
    /**
     * Number of taps on mDescTextView so far. It is never reset, so once the hidden info has
     * appeared, each further tap builds and sets it again.
     */
    private int clickCount = 0;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("设置");
        mVersionTextView.setText("3.7.6");
        mRecivePushImageView.setChecked(AppConfig.isAcchivePushId());
        // A stored value of 1 shows the switch on. Any other value, including the 2 written when
        // the user switches it off, shows it off.
        mBuyImageView.setChecked(AppConfig.isReadingDirectly() == 1);
        if(!AppConfig.isLogin()){
            //未登录时隐藏退出按钮、推送设置和购买设置
            mSubmitButton.setVisibility(View.GONE);
            mPushBlock.setVisibility(View.GONE);
            mPushLayout.setVisibility(View.GONE);
            mBuyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Switching asks the PushAgent to enable or disable delivery, which answers through a
        // callback. The AppConfig flag that init reads is updated only in onSuccess. A failed call
        // leaves the flag as it was and just logs the error code and message.
        mRecivePushImageView.setOnCheckChangeListener((buttonView, isChecked) -> {
            PushAgent pushAgent = PushAgent.getInstance(SettingActivity.this.mActivity);
            if (!isChecked) {
                pushAgent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        LL.i("设置不接受成功");
                        AppConfig.setisAcchivePushId(false);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        LL.i(errorCode + "," + errorMessage);
                    }
                });
            } else {
                pushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        LL.i("设置接受成功");
                        AppConfig.setisAcchivePushId(true);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        LL.i(errorCode + "," + errorMessage);
                    }
                });
            }
        });
        // The switch maps on to 1 and off to 2. The value is saved to AppConfig straight away,
        // with no server call, and a toast confirms it.
        mBuyImageView.setOnCheckChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                AppConfig.setIsReadingDirectly(2);
            } else {
                AppConfig.setIsReadingDirectly(1);
            }
            ToastUtil.show("设置成功");
        });
        mDescTextView.setOnClickListener(view -> {
            // 连续点击超过12次后显示配置信息
            if (clickCount++ < 12) {
                // The test uses the count before it is incremented. Taps one to twelve see 0 to 11
                // and return here, so the thirteenth tap (count 12) is the first to reach the code
                // below.
                return;
            }
            // The two Umeng values are looked up by key through NormalUtil.getData. The rest are
            // constants or BuildConfig.NEED_TKIO, and all are joined into one block that replaces
            // the description text.
            String umengAppKey = NormalUtil.getData("UMENG_APPKEY", "");
            String umengChannel = NormalUtil.getData("UMENG_CHANNEL", "");
            String channelName = "xiaomi_com.mon.qucartoon";
            String applicationId = "com.mon.qucartoon";
            String showText = "channelName：" + channelName + "\n" +
                    "applicationId：" + applicationId + "\n" +
                    "\n" +
                    "UMENG_APPKEY：" + umengAppKey +
                    "\n" +
                    "UMENG_CHANNEL：" + umengChannel +
                    "\n" +
                    "\n" +
                    "BAIDU_APP_KEY：" + "YOUR_BAIDU_APP_KEY" +
                    "\n" +
                    "\n" +
                    "QQ_SHARE_APP_ID：" + "YOUR_QQ_SHARE_APP_ID" +
                    "\n" +
                    "QQ_ID：" + "YOUR_QQ_ID" +
                    "\n" +
                    "QQ_KEY：" + "YOUR_QQ_KEY" +
                    "\n" +
                    "\n" +
                    "NEED_TKIO：" + BuildConfig.NEED_TKIO +
                    "\n";
            mDescTextView.setText(showText);
        });
    }

    @OnClick({R.id.submitButton, R.id.checkUpdateRelativeLayout})
    public void onClick(View view) {
        // Both ids are wired to this method by SettingActivity_ViewBinding, so the clicked view's
        // id selects the action.
        switch (view.getId()) {
            case R.id.submitButton:
                exitLoad();
                break;
            case R.id.checkUpdateRelativeLayout:
                // Fetches BaseInfoData and passes it to NormalUtil.checkUpdate with false. On
                // failure, the server's error message is shown in a dialog with a single confirm
                // button.
                send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
                    @Override
                    public void onSuccess(BaseInfoData data) {
                        NormalUtil.checkUpdate(mActivity, false, data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        DialogFactory.show(mContext, "提示", errorMsg, "确定", null);
                    }
                });
                break;
        }
    }

    private void exitLoad() {
        // An account with acc_modified set gets a plain confirmation that calls exit. For a guest
        // account, the submit button opens ChangePasswordAcitivity instead of logging out, and
        // only the cancel action labelled to continue exiting calls exit.
        if (AppConfig.getLoginData().isAcc_modified()) {
            //修改过密码输入确认框
            new CartoonDialog(mActivity, "提示", "确认退出登录", this::exit).show();
        } else {
            //游客身份
            new CartoonDialog(mActivity, "提示", "您正在使用游客身份，为防止账号丢失，在退出前请截图保存或修改账户名密码。",
                    () -> goActivity(ChangePasswordAcitivity.class)).setDialogCancleListener(this::exit)
                    .setShowCloseImageView(true)
                    .setSubmitName("修改密码")
                    .setCancleName("继续退出")
                    .show();

        }
    }

    public void exit() {
        // Sends setPushId(1, "clear") through sendWithoutLoading. Both callbacks do the same work,
        // so local login data is cleared, a LoadEventBus is posted and finish(300) is called
        // whether the request succeeds or fails.
        sendWithoutLoading(NetWorkApi.getApi().setPushId(1, "clear"), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                AppConfig.setLoginData(null);
                EventBus.getDefault().post(new LoadEventBus());
                finish(300);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                AppConfig.setLoginData(null);
                EventBus.getDefault().post(new LoadEventBus());
                finish(300);
            }
        });
    }
}
