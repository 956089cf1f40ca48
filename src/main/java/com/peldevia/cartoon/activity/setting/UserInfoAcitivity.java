/*
 * Personal-info screen that uses the activity_user_info_acitivity layout, sets its toolbar title
 * and calls hideViewStub. Its two CommonMenu items are bound but not otherwise used, and
 * setListener does nothing.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;

import butterknife.BindView;

import com.a26c.android.frame.widget.CommonMenu;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;

public class UserInfoAcitivity extends BaseActivity {

    @BindView(R.id.realNameStatusCommonItem)
    CommonMenu realNameStatusCommonItem;
    @BindView(R.id.bankCommonItem)
    CommonMenu bankCommonItem;

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("个人信息");
        hideViewStub();


    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_user_info_acitivity;
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
