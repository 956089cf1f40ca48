/*
 * Lets a logged-in user change the account name. The submit button reads the entered name, checks
 * it locally, then sends it to the server through the base activity's send helper. On success the
 * cached login data is updated and a LoadEventBus event is posted on the default EventBus so that
 * subscribers can reload. The screen then closes.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ChangeUsernameAcitivity extends BaseActivity {


    /**
     * The name is read from the view with id password2.
     */
    @BindView(R.id.password2)
    EditText usernameEditText;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_change_username_acitivity;
    }

    @Override
    public void init(Bundle bundle) {
        initToolBar("修改用户名");
    }

    @Override
    public void setListener(Bundle bundle) {

    }

    @OnClick({R.id.submitButton})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submitButton) {
            // Trimmed first, so surrounding spaces count toward neither the empty check nor the
            // length rule. For example, "  abc12 " becomes "abc12", which has five characters and
            // is rejected by the six-character minimum.
            String username = usernameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtil.show("请输入用户名");
                return;
            }
            if (username.length() < 6) {
                ToastUtil.show("用户名长度至少6位");
                return;
            }
            send(NetWorkApi.getApi().changeUserName(username),
                    new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {

                        @Override
                        public void onSuccess(BaseHttpData data) {
                            // The local copy of the account changes only after the server accepts,
                            // so a failed request leaves it untouched.
                            AppConfig.getLoginData().setAccount(username);
                            EventBus.getDefault().post(new LoadEventBus());
                            ToastUtil.show("用户名修改成功");
                            finish(300L);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            // On failure the screen stays open and shows the server's message, so
                            // the user can edit the name and retry.
                            ToastUtil.show(message);
                        }
                    });
        }
    }
}
