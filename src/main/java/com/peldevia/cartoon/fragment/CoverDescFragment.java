/*
 * Shows a description string, passed in through the fragment arguments, in a single text view;
 * there are no events to wire up.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;

public class CoverDescFragment extends BaseFragment {
    @BindView(R.id.descTextView)
    TextView mDescTextView;

    /**
     * The text is stored in the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static CoverDescFragment getInstance(String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        CoverDescFragment fragment = new CoverDescFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mDesc;

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        // With no arguments mDesc stays null, and setText then shows empty text.
        if (getArguments() != null) {
            mDesc = getArguments().getString("desc");
        }
        mDescTextView.setText(mDesc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cover_desc;
    }

    @Override
    public void setEvent(View contentView) {

    }
}
