/*
 * Shows a payment dialog with a recharge title, a gift title, a price and a list of payment
 * methods. A PayTypeAdapter takes the method list when the first show() builds the view, so
 * setPayTypeList has to be called before that. Tapping a method passes that item to the
 * OnPayListener and dismisses the dialog; the close icon only dismisses. The dialog is built once
 * and shown again on later calls.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.PayTypeAdapter;
import com.peldevia.cartoon.data.PayTypeAdapterData;

import java.util.ArrayList;
import java.util.List;

public class SelectPayDialog {

    private Activity mActivity;
    private AlertDialog mAlertDialog;
    private OnPayListener onPayListener;
    /**
     * Starts empty, so a show() without setPayTypeList displays no payment methods.
     */
    private List<PayTypeAdapterData> mPayTypeList = new ArrayList<>();
    private String mRechargeTitle;
    private final String mGiftTitle;
    private String mPrice;

    public SelectPayDialog(Activity activity, String rechargeTitle, String giftTitle, String price) {
        mActivity = activity;
        mGiftTitle = giftTitle;
        mRechargeTitle = rechargeTitle;
        mPrice = price;
    }

    public void show() {
        if (null == mAlertDialog) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_pay_dialog, null);
            TextView jinbiTextView = view.findViewById(R.id.jinbiTextView);
            TextView giftTextView = view.findViewById(R.id.giftTextView);
            TextView priceTextView = view.findViewById(R.id.priceTextView);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // The adapter gets whatever list this field holds at the first show(); a later
            // setPayTypeList changes only the field.
            PayTypeAdapter payTypeAdapter = new PayTypeAdapter(mPayTypeList);
            recyclerView.setAdapter(payTypeAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

            jinbiTextView.setText(mRechargeTitle);
            giftTextView.setText(mGiftTitle);
            priceTextView.setText(mPrice);

            // The touch listener sits on the RecyclerView, and position indexes the adapter's
            // data, so tapping the second row passes getData().get(1).
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The callback runs first and the dialog closes after it; with no listener, a
                    // tap just closes the dialog.
                    if (null != onPayListener) {
                        onPayListener.click(payTypeAdapter.getData().get(position));
                    }
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.closeImageView).setOnClickListener(v -> {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            });

            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .show();
            // Builder.show() creates and displays the dialog in one step, so center gravity is
            // applied just after the first display.
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }

    }

    public void setPayTypeList(List<PayTypeAdapterData> payTypeList) {
        mPayTypeList = payTypeList;
    }

    public interface OnPayListener {
        void click(PayTypeAdapterData payTypeAdapterData);
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }
}
