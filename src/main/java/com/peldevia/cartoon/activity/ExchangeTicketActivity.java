package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.ExchangeTicketActivityData;
import com.peldevia.cartoon.data.UserActiveCardData;
import com.peldevia.cartoon.databinding.ActivityExchangeTicketBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

public class ExchangeTicketActivity extends BaseActivity {
  @BindView(R.id.keyEditText)
  ClearEditText mKeyEditText;
  @BindView(R.id.submitTextView)
  TextView mSubmitTextView;
  @BindView(R.id.descTextView)
  TextView mDescTextView;

  private ExchangeTicketActivityData mBindingData;

  @Override
  public void init(Bundle savedInstanceState) {
    mViewDataBinding = ActivityExchangeTicketBinding.bind(mInflateView);
    mBindingData = new ExchangeTicketActivityData();
    ((ActivityExchangeTicketBinding) mViewDataBinding).setData(mBindingData);

    initToolBar("兑换通道");
    mDescTextView.setText(Html.fromHtml(getString(R.string.excharge_desc)));
    String key = getIntent().getStringExtra("key");
    // A missing or empty extra leaves the field blank and the button in its layout state;
    // otherwise the button is enabled directly so the prefilled key can be submitted without
    // typing.
    if (!TextUtils.isEmpty(key)) {
      mKeyEditText.setText(key);
      // Puts the cursor after the last character, for example at index 8 for an 8-character key.
      mKeyEditText.setSelection(key.length());
      mSubmitTextView.setEnabled(true);
    }
  }

  @Override
  public void setListener(Bundle savedInstanceState) {
    mKeyEditText.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Reads the field itself rather than s; an empty field disables the button, so a click
        // cannot send an empty key.
        mSubmitTextView.setEnabled(!TextUtils.isEmpty(mKeyEditText.getText().toString()));
      }
    });
  }

  @Override
  public int getBaseLayoutId() {
    return R.layout.activity_exchange_ticket;
  }

  @OnClick(R.id.submitTextView)
  public void onClick() {
    send(NetWorkApi.getApi().exchargeKey(mKeyEditText.getText().toString()),
        new NetworkUtil.OnNetworkResponseListener<UserActiveCardData>() {
          @Override
          public void onSuccess(UserActiveCardData data) {
            // Type 1 reports coins, type 2 reading vouchers, and type 3 a VIP voucher shown in a
            // dialog. Any other type shows nothing but still clears the field. gift_count fills
            // the %s, so a count of 50 produces a "50 coins arrived" message.
            if (data.getGift_type() == 1) {
              ToastUtil.showLong(String.format("兑换成功，%s金币已到账", data.getGift_count()));
            } else if (data.getGift_type() == 2) {
              ToastUtil.showLong(String.format("兑换成功，获取%s张阅读体验券", data.getGift_count()));
            } else if (data.getGift_type() == 3) {
              String message = String.format("%s小时VIP抵用券已放到到您的卡包", data.getGift_count());
              // Only the "use now" button has an action: it opens MyTicketActivity with 0 and
              // closes this screen. The other button gets null.
              CartoonDialog.show(mActivity, "兑换成功", message, "暂不使用", null, "立即使用", () -> {
                MyTicketActivity.launch(mActivity, 0);
                finish();
              });
            }
            // Runs after every successful reply, before any dialog button is tapped. Through the
            // watcher, the cleared text also disables the submit button.
            mKeyEditText.setText("");
          }

          @Override
          public void onFail(int status, String info) {
            // On failure the server's info text is shown as is, and the key stays in the field for
            // editing.
            ToastUtil.show(info);
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The guard skips the release when the field was never bound or has already been cleared.
    if (mKeyEditText != null) {
      mKeyEditText.destory();
    }
  }

  @Override
  protected void leftOnClickListener(View leftView) {
    // Hides the keyboard for the key field before the base toolbar handling runs.
    CommonUtils.hideKeyboard(mActivity, mKeyEditText);
    super.leftOnClickListener(leftView);
  }
}
