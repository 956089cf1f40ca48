/*
 * Runs the cartoon search screen. Each edit to the keyword field fires a hint request, and the
 * returned titles are shown in a separate list with the typed text coloured. Picking a hint or
 * pressing the keyboard's search action cancels any pending hint request, hides the hints and
 * starts the list's refresh. That refresh is handled in NetworkHandle.loadData, which reads the
 * field's text at that moment. mSearchSubscriber holds the most recent hint request so that every
 * later path can cancel it. The click listeners read adapters created in init, so init must have
 * run before any item can be clicked.
 */
package com.peldevia.cartoon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qq.gdt.action.GDTAction;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.adapter.SearchHintAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.SearchHintAdapterData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import rx.Subscriber;

public class SearchCartoonAcitivity extends BaseActivity {

    @BindView(R.id.cancleTextView)
    TextView mCancleTextView;
    @BindView(R.id.searchLayout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.hintRecyclerView)
    RecyclerView mHintRecyclerView;
    @BindView(R.id.resultTextView)
    TextView mResultTextView;
    @BindView(R.id.keywordEditText)
    ClearEditText mKeywordEditText;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    /**
     * Holds the search results; the result click reads its data by position, so positions must
     * match what the list displays.
     */
    private CartoonListAdapter mAdapter;
    private SearchHintAdapter mSearchHintAdapter;

    /**
     * The no-animation flag matches the cancel button's overridePendingTransition(0, 0), so the
     * screen opens and closes without a transition.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(activity, SearchCartoonAcitivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_search_clue_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The search action is logged only when Constants.isYingyongbao() is true.
        if (Constants.isYingyongbao()) {
            GDTAction.logAction("SEARCH");
        }
        removeToolBar();
        setWhiteStatusBar();
        // Opens the keyboard after a delay so the user can type straight away.
        CommonUtils.showKeyboardDelayed(mActivity, mKeywordEditText);
        // Both adapters start with null data; setNewData and onLoadDataComplete fill them later.
        mSearchHintAdapter = new SearchHintAdapter(null);
        mHintRecyclerView.setAdapter(mSearchHintAdapter);
        mHintRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CartoonListAdapter(null);
        // The handle's init configures the list once; loadData then runs on every refresh and
        // every load-more.
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The search sends the title alone and gets every match at once, so a load-more
                // ends the list; a reply shorter than 15 ends it at once.
                baseRecyclerView.setPageSize(15);
                baseRecyclerView.removeDivider();
                // Only a ClassicsHeader gets the white background; any other header type is left
                // unchanged.
                RefreshHeader header = baseRecyclerView.getRefreshLayout().getRefreshHeader();
                if (header instanceof ClassicsHeader) {
                    ((ClassicsHeader) header).setBackgroundColor(Color.WHITE);
                }
                // The no-data layout appears when a search returns no books; getErrDataView
                // returns null, so no separate error view is supplied.
                mBaseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @Override
                    @SuppressLint("InflateParams")
                    public View getNoDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_search_no_data, null);
                    }

                    @Override
                    public View getErrDataView() {
                        return null;
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // Only a refresh reaches the network; a load-more completes with null straight
                // away, so the page argument is never used.
                if (!isRefresh) {
                    mBaseRecyclerView.onLoadDataComplete(null);
                    return;
                }
                // The key is read when the refresh runs, so a refresh triggered right after
                // setText searches the new text.
                String key = mKeywordEditText.getText().toString();
                sendWithoutLoading(NetWorkApi.getApi().search(key), new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
                    @Override
                    public void onSuccess(CartoonTypeListData baseList) {
                        // Each cover is wrapped in MyGlideUrlData before the books are handed to
                        // the list.
                        for (CartoonTypeListData.Bean bean : baseList.getBooks()) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                        }
                        mBaseRecyclerView.onLoadDataComplete(baseList.getBooks());
                        // The count label is hidden for zero results; with 3 books it reads
                        // 搜索结果（3） and is shown.
                        mResultTextView.setVisibility(baseList.getBooks().size() == 0 ? View.GONE : View.VISIBLE);
                        mResultTextView.setText(String.format("搜索结果（%s）", baseList.getBooks().size()));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure both toasts the message and passes it to the list's error
                        // state.
                        ToastUtil.show(msg);
                        mBaseRecyclerView.onLoadDataCompleteErr(msg);
                    }
                });
            }
        });
    }

    /**
     * Always the latest hint request; it is cancelled by the next edit, by a hint click and by the
     * search action.
     */
    private Subscriber mSearchSubscriber;
    /**
     * Runs after every edit to the field; the hint click detaches it while it sets the text
     * itself.
     */
    private TextWatcherAdapter mTextWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            final String key = mKeywordEditText.getText().toString();
            // Cancel the previous hint request first; without this, replies can arrive out of order
            // and show hints for stale text.
            if (mSearchSubscriber != null && !mSearchSubscriber.isUnsubscribed()) {
                mSearchSubscriber.unsubscribe();
            }
            // An empty field sends no request and hides the hints; any earlier request was already
            // cancelled above.
            if (!TextUtils.isEmpty(key)) {
                mSearchSubscriber = sendWithoutLoading(NetWorkApi.getApi().searchHint(key),
                        new NetworkUtil.OnNetworkResponseListener<SearchHintAdapterData>() {
                            @Override
                            public void onSuccess(SearchHintAdapterData baseList) {
                                // A non-empty reply replaces the hint list; an empty reply only
                                // hides the list, so its old data stays in the adapter unseen.
                                if (baseList.getBooks().size() > 0) {
                                    for (SearchHintAdapterData.BooksBean booksBean : baseList.getBooks()) {
                                        SpannableString ss = new SpannableString(booksBean.getTitle());
                                        // Colours the first case-insensitive match of the key in
                                        // the title; a title that matched on another field is
                                        // shown plain.
                                        int start = booksBean.getTitle().toLowerCase().indexOf(key.toLowerCase());
                                        // For example, with the title "One Piece" and the key
                                        // "pie", indexOf returns 4, so characters 4 to 7 are
                                        // coloured.
                                        if (start >= 0) {
                                            ss.setSpan(new ForegroundColorSpan(0xFFFC765F), start, start + key.length(),
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        booksBean.setSs(ss);
                                    }
                                    mSearchHintAdapter.setNewData(baseList.getBooks());
                                    mHintRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    mHintRecyclerView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
            } else {
                mHintRecyclerView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Opens the cover screen, passing the tapped book's id as a string.
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverActivity.launch(mActivity,String.valueOf(bean.getId()));
            }
        });
        mHintRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHintAdapterData.BooksBean booksBean = mSearchHintAdapter.getData().get(position);
                String key = booksBean.getTitle();
                // The watcher is detached around setText so that filling in the title does not
                // start a new hint request that would show the list again.
                mKeywordEditText.removeTextChangedListener(mTextWatcherAdapter);
                mKeywordEditText.setText(key);
                // Places the cursor after the inserted title.
                mKeywordEditText.setSelection(key.length());
                mKeywordEditText.addTextChangedListener(mTextWatcherAdapter);
                mBaseRecyclerView.setVisibility(View.VISIBLE);
                mHintRecyclerView.setVisibility(View.GONE);
                // Cancels any hint reply still pending, so it cannot show the hints over the
                // results.
                if (mSearchSubscriber != null && !mSearchSubscriber.isUnsubscribed()) {
                    mSearchSubscriber.unsubscribe();
                }
                // Goes through loadData(true, …), which reads the title that was just set.
                mBaseRecyclerView.callRefreshListener();
                CommonUtils.hideKeyboard(mActivity, mKeywordEditText);
            }
        });
        mKeywordEditText.addTextChangedListener(mTextWatcherAdapter);
        mKeywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty field shows a prompt to enter a keyword and starts no search.
                    if (TextUtils.isEmpty(mKeywordEditText.getText().toString())) {
                        ToastUtil.show("请输入关键字");
                    } else {
                        mBaseRecyclerView.setVisibility(View.VISIBLE);
                        mHintRecyclerView.setVisibility(View.GONE);
                        if (mSearchSubscriber != null && !mSearchSubscriber.isUnsubscribed()) {
                            mSearchSubscriber.unsubscribe();
                        }
                        mBaseRecyclerView.callRefreshListener();
                        CommonUtils.hideKeyboard(mActivity, mKeywordEditText);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.cancleTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancleTextView:
                // Hides the keyboard before finishing; passing zero animations removes the exit
                // transition.
                CommonUtils.hideKeyboard(this, mKeywordEditText);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because unbind on the binding class sets this field to null.
        if (mKeywordEditText != null) {
            mKeywordEditText.destory();
        }
    }
}
