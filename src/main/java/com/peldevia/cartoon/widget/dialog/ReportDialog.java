/*
 * Shows a bottom-anchored, full-width dialog that lists report options added through addData. When
 * the cancel-labelled button is tapped, the whole option list goes to the OnSubmitListener. The
 * RecyclerView and its CommonSelectAdapter are created over mList on the first show(). Window
 * placement, animation and the transparent background are applied again on every show().
 */
package com.peldevia.cartoon.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CommonSelectAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.CommonSelectData;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog {

    private AlertDialog mAlertDialog;

    private BaseActivity mBaseActivity;
    private OnSubmitListener mOnSubmitListener;
    /**
     * Option list given to the adapter on the first show() and passed as the same reference to the
     * submit callback.
     */
    private List<CommonSelectData> mList;

    public ReportDialog(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        mList = new ArrayList<>();
    }

    public void show() {
        if (mAlertDialog == null) {
            // create() builds the dialog without showing it, so the view and window settings below
            // are in place before the first display.
            mAlertDialog = new AlertDialog.Builder(mBaseActivity, R.style.DefaultDialogStyle).create();
            View layout = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_report_dialog, null);
            RecyclerView menu1RecyclerView = layout.findViewById(R.id.menu1RecyclerView);
            CommonSelectAdapter commonSelectAdapter = new CommonSelectAdapter(mList);
            menu1RecyclerView.setAdapter(commonSelectAdapter);
            menu1RecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
            // Dismisses first, then passes mList to the listener; with no listener set, the button
            // only closes the dialog.
            layout.findViewById(R.id.cancleTextView).setOnClickListener(v -> {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (null != mOnSubmitListener) {
                    mOnSubmitListener.submit(mList);
                }
            });

            mAlertDialog.setView(layout);
        }

        Window window = mAlertDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.DialogButtomIn_500ms);
            WindowManager.LayoutParams lp = window.getAttributes();
            // BOTTOM gravity with MATCH_PARENT width makes the dialog span the full screen width
            // at the bottom edge. The transparent drawable replaces the window's default
            // background behind the layout.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mAlertDialog.show();
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public void addData(String key, String name) {
        mList.add(new CommonSelectData(key, name));
    }

    public interface OnSubmitListener {
        void submit(List<CommonSelectData> list);
    }

}
