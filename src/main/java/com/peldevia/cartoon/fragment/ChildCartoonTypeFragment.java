/*
 * Shows a paged list of comics for one category, given as a type string when the fragment is
 * created through getInstance. init reads that type from the arguments, sets up the list adapter
 * and paging widget, and forwards each page request to sendHttp. A tap opens the tapped comic's
 * cover screen by its id.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;

public class ChildCartoonTypeFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    private CartoonListAdapter mAdapter;
    /**
     * Category read from the "type" argument in init.
     */
    private String mType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_type_list;
    }

    /**
     * Stores the type in the arguments Bundle so that init can read it back under the same "type"
     * key.
     */
    public static ChildCartoonTypeFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ChildCartoonTypeFragment fragment = new ChildCartoonTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        // Without arguments, init returns before the adapter is created or the widget is set up.
        if (getArguments() == null)
            return;
        mType = getArguments().getString("type");

        mAdapter = new CartoonListAdapter(null);
        // The divider is removed before init sets the widget up.
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Pages are requested 20 items at a time.
                baseRecyclerView.setPageSize(20);
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendHttp(page);
            }
        });
    }

    @Override
    public void setEvent(View fragmentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes straight into the adapter's data list, and the
                // bean's id selects the cover screen.
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverActivity.launch(mActivity, String.valueOf(bean.getId()));
            }
        });
    }

    private void sendHttp(String page) {
    }

}
