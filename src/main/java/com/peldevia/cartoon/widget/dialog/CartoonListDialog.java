/*
 * Shows a centred single-choice list dialog built from name/value pairs added with addData().
 * show() refuses to open on an empty list and resets the selection to the first entry. On its
 * first call it also inflates the layout, binds a CommonSelectListAdapter over the list and
 * creates the AlertDialog. Tapping a row moves the single selection there. Submit looks up the
 * selected row and passes its key and name to the listener, cancel calls its own listener, and
 * both then dismiss. A dismiss listener set before the first show() is attached through a
 * DetachableDismissListener wrapper.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CommonSelectListAdapter;
import com.peldevia.cartoon.data.CommonSelectListData;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.leak.DetachableDismissListener;

import java.util.ArrayList;
import java.util.List;

public class CartoonListDialog  implements View.OnClickListener{
    private Activity mActivity;
    private String mTitleName;
    private int mHintImageResId;
    private String mcancleName = "取消";
    private String mSubmitName = "确定";
    RecyclerView mRecyclerView;
    private CommonSelectListAdapter mTypeAdapter;
    private AlertDialog mAlertDialog;
    /**
     * Filled by addData(); show() needs at least one entry and hands this list to the adapter on
     * its first call.
     */
    private List<CommonSelectListData> mList;
    TextView mCancelTextView;
    TextView mSubmitTextView;
    FakeBoldTextView mTitleTextView;
    ImageView mHintImageView;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DetachableDismissListener mWrappedDismissListener;

    private OnDialogSubmitListener mDialogSubmitListener;
    private OnDialogCancleListener mDialogCancleListener;

    public CartoonListDialog(Activity activity) {
        this.mActivity = activity;
        this.mList = new ArrayList<>();
    }

    public CartoonListDialog(Activity activity, String name, CartoonListDialog.OnDialogSubmitListener dialogSubmitListener) {
        this.mActivity = activity;
        this.mList = new ArrayList<>();
        this.mTitleName = name;
        mSubmitName = "确定";
        mcancleName = "取消";
        this.mDialogSubmitListener = dialogSubmitListener;
    }

    /**
     * Appends one row; rows keep the order of calls, and the first one added is the row show()
     * preselects.
     */
    public void addData(String name, String value){
        mList.add(new CommonSelectListData(name, value));
    }

    public void show(){
        // With no rows there is nothing to preselect, so a toast is shown and the dialog is not
        // opened.
        if (mList == null || mList.isEmpty()){
            ToastUtil.show("请传入 list");
            return;
        }

        // Each call clears the selection and marks the first item alone, so a reshow starts from
        // the first item again.
        for (CommonSelectListData data : mList) {
            data.setSelected(false);
        }
        mList.get(0).setSelected(true);
        // On a reshow the adapter already exists and is told to redraw the reset selection.
        if (mTypeAdapter != null) {
            mTypeAdapter.notifyDataSetChanged();
        }
        if (mAlertDialog == null){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_cartoon_list, null);

            mRecyclerView = view.findViewById(R.id.recyclerView);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mCancelTextView = view.findViewById(R.id.cancelTextView);
            mSubmitTextView = view.findViewById(R.id.submitTextView);
            mHintImageView = view.findViewById(R.id.hintImageView);


            mTitleTextView.setBoldText(mTitleName);
            mCancelTextView.setText(mcancleName);
            mSubmitTextView.setText(mSubmitName);
            mHintImageView.setImageResource(mHintImageResId);
            if (mHintImageResId == 0){
                mHintImageView.setVisibility(View.GONE);
            }
            mTypeAdapter = new CommonSelectListAdapter(mList);
            mRecyclerView.setAdapter(mTypeAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // Keeps exactly one row selected by clearing every row before marking the tapped one.
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (CommonSelectListData data : mTypeAdapter.getData()) {
                        data.setSelected(false);
                    }
                    mTypeAdapter.getData().get(position).setSelected(true);
                    mTypeAdapter.notifyDataSetChanged();
                }
            });
            mCancelTextView.setOnClickListener(this);
            mSubmitTextView.setOnClickListener(this);


            // No setCancelable call, so the builder's default applies and the back key or an
            // outside tap can close the dialog.
            mAlertDialog= new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .show();

            // The wrapper is made only here, so a dismiss listener first set after the first
            // show() is never attached. The lambda reads mOnDismissListener when it fires, so
            // replacing a listener that was already attached takes effect.
            if ( mOnDismissListener != null){
                mWrappedDismissListener =  DetachableDismissListener.wrap((di) -> mOnDismissListener.onDismiss(di));
                 mAlertDialog.setOnDismissListener( mWrappedDismissListener );
            }
            Window window = mAlertDialog.getWindow();
            if(window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!mAlertDialog.isShowing()){
            mAlertDialog.show();
        }
        // Runs after each show() whenever a wrapper exists, with the dialog already showing.
        if ( mWrappedDismissListener != null){
            mWrappedDismissListener.clearOnDetach(mAlertDialog);
        }
    }


    public CartoonListDialog setHintImageResId(int hintImageResId) {
        this.mHintImageResId = hintImageResId;
        return this;
    }



    public CartoonListDialog setTitleName(String titleName) {
        if (!TextUtils.isEmpty(titleName)){
            this.mTitleName = titleName;
        }
        return this;
    }


    /**
     * Empty input is ignored, so unlike CartoonDialog the cancel button always keeps a text.
     */
    public CartoonListDialog setCancleName(String cancleName) {
        if (!TextUtils.isEmpty(cancleName)){
            this.mcancleName = cancleName;
        }
        return this;
    }

    public CartoonListDialog setSubmitName(String submitName) {
        if (!TextUtils.isEmpty(submitName)){
            this.mSubmitName = submitName;
        }
        return this;
    }


    public CartoonListDialog setDialogCancleListener(OnDialogCancleListener dialogCancleListener){
        mDialogCancleListener = dialogCancleListener;
        return this;
    }
    public CartoonListDialog setDialogSubmitListener(OnDialogSubmitListener dialogSubmitListener){
        mDialogSubmitListener = dialogSubmitListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelTextView:
                if (mDialogCancleListener != null){
                    mDialogCancleListener.cancle();
                }
                if (mAlertDialog != null && mAlertDialog.isShowing()){
                    mAlertDialog.dismiss();
                }
                break;
            case R.id.submitTextView:
                // Without an adapter, which exists only after show(), submit does nothing and does
                // not dismiss.
                if (mList == null   || mTypeAdapter == null ){
                    return;
                }
                int selectedPosition = -1;
                // The last selected index wins. With no selection, selectedPosition stays -1, and
                // get(-1) below throws.
                for (int  i = 0; i < mTypeAdapter.getData().size(); i++) {
                    CommonSelectListData data = mTypeAdapter.getData().get(i);
                    if (data.isSelected()) {
                        selectedPosition = i;
                    }
                }
                if (mDialogSubmitListener != null){
                    // The listener receives the row's getKey() first and its getName() second.
                    mDialogSubmitListener.submit( mList.get(selectedPosition).getKey(),mList.get(selectedPosition).getName());
                }
                if (mAlertDialog != null && mAlertDialog.isShowing()){
                    mAlertDialog.dismiss();
                }
                break;

        }
    }
    public interface OnDialogSubmitListener{
        void submit(String name, String value);
    }
    public interface OnDialogCancleListener{
        void cancle();
    }

    public CartoonListDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Drops the wrapper reference only while a dialog exists; after that, show() no longer calls
     * clearOnDetach, and the dialog still holds the wrapper it was given.
     */
    public void destory(){
        if (mWrappedDismissListener != null && mAlertDialog != null ){
            mWrappedDismissListener = null;
        }
    }
}
