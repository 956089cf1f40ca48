/*
 * Shows one category's cartoon list in a paged recycler view and opens a cartoon's cover screen
 * when a row is tapped. getInstance stores the category string in the fragment arguments. init
 * reads it back and hands the adapter and a paging callback to the recycler view. setEvent adds
 * the tap handling.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.CartoonTypeListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;

public class SonCartoonTypeFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    private CartoonTypeListAdapter mAdapter;
    private String mType;

    /**
     * Factory that puts the category under the "type" key of the arguments bundle, so it survives
     * re-creation of the fragment.
     */
    public static SonCartoonTypeFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        SonCartoonTypeFragment fragment = new SonCartoonTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // Without arguments the method stops before it creates the adapter or sets up the recycler
        // view.
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getString("type");
        // The adapter starts with no data; rows arrive later through the recycler view's loading
        // callbacks.
        mAdapter = new CartoonTypeListAdapter(null);

        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Items are requested in pages of 20.
                baseRecyclerView.setPageSize(20);
            }

            @Override
            public void loadData(boolean isRefresh, String nextPage) {
                // Each page request forwards the next-page token that the recycler view hands in.
                sendHttp(nextPage);
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's current data list, and the bean's
                // numeric id is turned into a string for the cover screen.
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));
            }
        });
    }

    private void sendHttp(String nextPage) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_type_list;
    }
}
