/*
 * Lists updated favourites from the "list" argument in a grid, with a count message and three
 * exits. Tapping a book opens its cover screen and switches the home page to index 0. The submit
 * button posts bookcase position 1 and home page index 3, and the close icon only dismisses.
 * onStart styles the window once it exists, and onDestroy reports the dismissal to an optional
 * listener and releases the view bindings.
 */
package com.peldevia.cartoon.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.TodayUpdateAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.TodayUpdateAdapterData;
import com.peldevia.cartoon.data.eventbus.ShowBookcasePositionEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows updated favourites as a three-column grid. mActivity is set through setActivity before
 * showing; an instance the system recreates takes the activity it is attached to.
 */
public class ToadyUpdateCartoonDialogFragment extends DialogFragment {

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.contentLayout)
    ConstraintLayout mContentLayout;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.closeImageView)
    ImageView mCloseImageView;
    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    private DialogInterface.OnDismissListener onDismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be dropped before the content view is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mActivity == null) {
            // Fallback when setActivity was not called; the host must be a BaseActivity, or this
            // cast throws.
            mActivity = (BaseActivity) getActivity();
        }
        View view = View.inflate(mActivity, R.layout.dialog_toady_update_cartoon_dialog, null);
        mUnbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without a "list" argument the grid stays empty and none of the click handlers below
            // get wired, so even the close icon does nothing.
            ArrayList<TodayUpdateAdapterData.BooksBean> list = arguments.getParcelableArrayList("list");

            if (list != null) {
                for (TodayUpdateAdapterData.BooksBean booksBean : list) {
                    // Each book gets its cover wrapped in MyGlideUrlData before the adapter
                    // receives the list.
                    booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
                }

                final TodayUpdateAdapter adapter = new TodayUpdateAdapter(list);
                mRecyclerView.setAdapter(adapter);
                // Three columns, so 7 books lay out as rows of 3, 3 and 1.
                mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));

                // The count is the list size; for example, 4 books put 4 into the message.
                mDescTextView.setText(String.format("您收藏的%s本漫画更新了，还不快看看~", list.size()));

                mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Opens the tapped book by its bid as a string, closes the dialog, then
                        // posts index 0 for the home page.
                        CartoonCoverActivity.launch(mActivity, String.valueOf(adapter.getData().get(position).getBid()));

                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }

                        EventBus.getDefault().post(new ShowHomepageIndexEventBus(0));
                    }
                });

                mSubmitTextView.setOnClickListener(v -> {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }

                    // Posted after dismissing, bookcase position first and then home page index 3.
                    EventBus.getDefault().post(new ShowBookcasePositionEventBus(1));
                    EventBus.getDefault().post(new ShowHomepageIndexEventBus(3));
                });

                mCloseImageView.setOnClickListener(v -> {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then; the dialog is centered at full
        // width over a transparent background, with the 250 bottom animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottomAnimation_250);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * The listener is called from onDestroy, not from the dialog's own dismiss callback.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (onDismissListener != null) {
            // Receives a null DialogInterface, so listeners must not rely on their argument.
            onDismissListener.onDismiss(null);
        }

        if (mUnbinder != null) {
            // Nulling mUnbinder keeps a repeated onDestroy from unbinding twice, which would
            // throw.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
