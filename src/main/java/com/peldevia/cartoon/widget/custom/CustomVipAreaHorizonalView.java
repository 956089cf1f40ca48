/*
 * A titled horizontal grid of books for one VIP area. initView sets the title and requests that
 * area's books through the host activity without a loading indicator. On success it wraps each
 * cover URL, fills a two-row horizontal grid and makes the view visible. Tapping a book opens the
 * cover screen for that book's id. If the view's context is not a BaseActivity, initView does
 * nothing.
 */
package com.peldevia.cartoon.widget.custom;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.VipAreaAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.VipAreaData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class CustomVipAreaHorizonalView extends ConstraintLayout {

    private FakeBoldTextView mTitleTextView;

    private RecyclerView mRecyclerView;

    private BaseActivity mBaseActivity;

    private VipAreaAdapter mAdapter;

    public CustomVipAreaHorizonalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_custom_viparea_view, this);
        mTitleTextView = findViewById(R.id.titleTextView);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Kept only when the context is a BaseActivity, because both the request and the later
        // launch go through that activity.
        if (context instanceof BaseActivity) {
            mBaseActivity = ((BaseActivity) context);
        }
    }

    public void initView(int id, String title) {

        if (mBaseActivity == null) {
            return;
        }

        mTitleTextView.setBoldText(title);
        mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().getVipArea(String.valueOf(id), "1", "100"), new NetworkUtil.OnNetworkResponseListener<VipAreaData>() {
            @Override
            public void onSuccess(VipAreaData data) {
                // Each book gets its cover wrapped in MyGlideUrlData before the adapter is
                // created, so the data handed to the adapter already has it set.
                for (int i = 0; i < data.getBooks().size(); i++) {
                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = data.getBooks().get(i);
                    booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
                }

                mAdapter = new VipAreaAdapter(data.getBooks());
                mRecyclerView.setAdapter(mAdapter);
                // The grid scrolls sideways with items laid out in two rows.
                mRecyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 2, GridLayoutManager.HORIZONTAL, false));
                // The view is shown only after a successful load; on failure a toast is shown and
                // the visibility is left as it was.
                CustomVipAreaHorizonalView.this.setVisibility(VISIBLE);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.show(message);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mAdapter is null until the response arrives, so taps before then are ignored.
                if (mBaseActivity != null && mAdapter != null) {
                    CartoonCoverActivity.launch(mBaseActivity, String.valueOf(mAdapter.getData().get(position).getId()));
                }
            }
        });
    }
}
