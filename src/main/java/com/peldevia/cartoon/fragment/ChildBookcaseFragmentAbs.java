/*
 * Shared base for the bookcase list tabs. It sets up the list and leaves the adapter, the paged
 * request and the edit actions to subclasses. On every resume after the first it reloads from page
 * one. It listens on the default EventBus from init until onDestroy, and each LoadEventBus it
 * receives triggers the list's refresh listener.
 */
package com.peldevia.cartoon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ChildBookcaseFragmentAbs extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<BookcaseData.Bean> mBaseRecyclerView;

    /**
     * Edit-mode flag, read and written by callers through isEdited and setEdited.
     */
    protected boolean isEdited;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookrack_shoucang;
    }

    /**
     * Makes the first onResume skip the reload; every later resume reloads.
     */
    boolean isFirstIn = true;

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, Color.WHITE));
        initAdapter();
    }

    protected abstract void initAdapter();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus loadEventBus) {
        // Delivered on the main thread, so it can drive the list's refresh listener directly.
        mBaseRecyclerView.callRefreshListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstIn) {
            isFirstIn = false;
            return;
        }
        // The page index is reset before page "1" is requested, so later page loads continue from
        // page one.
        mBaseRecyclerView.setPageIndex(1);
        sendHttp("1");
    }

    protected abstract void sendHttp(String pageIndex);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    protected abstract boolean edit();

    protected abstract void selectAll();

    protected abstract void delete();

    protected View mFooterView;

    /**
     * 获取最底下一个占位符
     */
    public View getFooterView() {
        if (mFooterView == null) {
            mFooterView = new View(mContext);
            // Full width and 11 dp tall, created once and reused.
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeTool.dp2px(11)));
        }
        return mFooterView;
    }
}
