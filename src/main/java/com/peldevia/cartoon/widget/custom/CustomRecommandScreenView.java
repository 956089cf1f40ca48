/*
 * A filter header that lets the user pick one option in each of four grids (category, progress,
 * pay type, sort) and keeps the current choices in a single Params object that callers read
 * through getParams. Category options come from the comma-separated list in the app's base info;
 * the other grids use fixed options, and each grid starts with its first option selected and
 * copied into Params. An item click writes that option's key into Params and calls the
 * OnSelectParamsListener, and reset puts every grid back on its first option. Tapping the toggle
 * shows or hides the progress and pay grids, and after each such change the next layout reports
 * the view's new height once through OnCompleteListener.
 */
package com.peldevia.cartoon.widget.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CartoonTypeMenuAdapter;
import com.peldevia.cartoon.data.CartoonTypeMenuAdapterData;

import java.util.HashMap;

/**
 * Implements the global-layout callback itself so it can register and unregister as a height
 * listener on its own view tree.
 */
public class CustomRecommandScreenView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private Unbinder mUnbinder;

    private Context mContext;

    @BindView(R.id.menuRecyclerView)
    RecyclerView mMenu1RecyclerView;
    @BindView(R.id.menu2RecyclerView)
    RecyclerView mMenu2RecyclerView;
    @BindView(R.id.menu3RecyclerView)
    RecyclerView mMenu3RecyclerView;
    @BindView(R.id.menu4RecyclerView)
    RecyclerView mMenu4RecyclerView;

    @BindView(R.id.showShaixuanImageView)
    ImageView mShowShaixuanImageView;
    @BindView(R.id.showShaixuanView)
    LinearLayout mShowShaixuanView;

    private final CartoonTypeMenuAdapter mMenuClassfiyAdapter;
    private final CartoonTypeMenuAdapter mMenuProgressAdapter;
    /**
     * Not final because initVipMenu builds it only when the VIP flag is set. It stays null
     * otherwise, and reset skips it.
     */
    private CartoonTypeMenuAdapter mMenuPayAdapter;
    private final CartoonTypeMenuAdapter mMenuSortAdapter;

    /**
     * One shared instance that is changed in place, so a Params reference a caller got earlier
     * always sees the latest choices.
     */
    private Params mParams;

    public CustomRecommandScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_recommand_header_view, this);
        // Binding must follow inflation, because the bound RecyclerViews exist only once the
        // layout has been added to this view.
        mUnbinder = ButterKnife.bind(this);
        mContext = context;
        mParams = new Params();
        mMenuClassfiyAdapter = new CartoonTypeMenuAdapter(null);
        // Each comma-separated entry becomes one option whose key and name are the same text; for
        // example, "A,B,C" gives three options, A is preselected and Params.classfiy starts as
        // "A".
        String[] classify = AppConfig.getBaseInfoData().getClassify().split(",");
        for (String typeData : classify) {
            mMenuClassfiyAdapter.getData().add(new CartoonTypeMenuAdapterData(typeData, typeData));
        }
        if (mMenuClassfiyAdapter.getData().size() > 0) {
            CartoonTypeMenuAdapterData adapterData = mMenuClassfiyAdapter.getData().get(0);
            adapterData.setSelected(true);
            mParams.setClassfiy(adapterData.getKey());
        }
        mMenu1RecyclerView.setAdapter(mMenuClassfiyAdapter);
        mMenu1RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));

        mMenuProgressAdapter = new CartoonTypeMenuAdapter(R.layout.layout_cartoon_type_menu_adapter2, null);
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("连载", "2"));
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("完结", "3"));
        mMenu2RecyclerView.setAdapter(mMenuProgressAdapter);
        mMenu2RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mParams.setProgress(mMenuProgressAdapter.getData().get(0).getKey());

        // Called before the sort grid is built so that Params.type is always set by the end of
        // construction, either to the first pay option or to "1".
        initVipMenu();
        mMenuSortAdapter = new CartoonTypeMenuAdapter(R.layout.layout_cartoon_type_menu_adapter2, null);
        mMenuSortAdapter.getData().add(new CartoonTypeMenuAdapterData("最近更新", "1", true));
        mMenuSortAdapter.getData().add(new CartoonTypeMenuAdapterData("总点击", "2"));
        mMenu4RecyclerView.setAdapter(mMenuSortAdapter);
        mMenu4RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mParams.setSort(mMenuSortAdapter.getData().get(0).getKey());

        // Clicks only record the key and display name and notify the listener; the adapter owns
        // the highlight state.
        mMenuClassfiyAdapter.setOnItemClickListener(adapterData -> {

            mParams.setClassfiy(adapterData.getKey());
            mClassifyDesc = adapterData.getName();
            if (onSelectParamsListener != null) {
                onSelectParamsListener.onSelect();
            }
        });
        mMenuProgressAdapter.setOnItemClickListener(adapterData -> {

            mParams.setProgress(adapterData.getKey());
            mProgressDesc = adapterData.getName();
            if (onSelectParamsListener != null) {
                onSelectParamsListener.onSelect();
            }
        });

        // Unlike the other grids, a sort click stores no display name, so getDescString never
        // includes the sort choice.
        mMenuSortAdapter.setOnItemClickListener(adapterData -> {

            mParams.setSort(adapterData.getKey());
            if (onSelectParamsListener != null) {
                onSelectParamsListener.onSelect();
            }
        });
        // Waits for the first layout so the height reported to OnCompleteListener is the measured
        // one.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // If no complete listener is set yet, this layout's height is not reported. The listener
        // is removed anyway, so the next report comes only after the next toggle.
        if (mOnCompleteListener != null) {
            mOnCompleteListener.complete(CustomRecommandScreenView.this.getHeight());
        }
        // Removing itself keeps the callback from firing on every later layout pass; onClick
        // registers it again.
        CustomRecommandScreenView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Public so it can be called again later; once the pay adapter exists, a repeat call returns
     * early and keeps the current pay selection in Params.
     */
    public void initVipMenu() {

        if (AppConfig.isBaseInfoDataVip()) {
            if (mMenuPayAdapter != null) {
                return;
            }
            mMenuPayAdapter = new CartoonTypeMenuAdapter(R.layout.layout_cartoon_type_menu_adapter2, null);
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("VIP", "2"));
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("付费", "3"));
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("免费", "4"));
            mMenu3RecyclerView.setAdapter(mMenuPayAdapter);
            mMenu3RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
            mParams.setType(mMenuPayAdapter.getData().get(0).getKey());

            mMenuPayAdapter.setOnItemClickListener(adapterData -> {
                mPayDesc = adapterData.getName();
                mParams.setType(adapterData.getKey());
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            });
        } else {
            // Without VIP, type is fixed at "1", the same key the first pay option would have had.
            mParams.setType("1");
        }
    }

    @OnClick({R.id.showShaixuanView})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.showShaixuanView:
                // The progress grid's visibility decides the direction of the toggle, and the pay
                // grid follows it. When the review flag is set, the pay grid stays hidden even on
                // expand.
                if (mMenu2RecyclerView.getVisibility() == View.GONE) {
                    mMenu2RecyclerView.setVisibility(View.VISIBLE);
                    if (AppConfig.getBaseInfoData().isIs_review()) {
                        mMenu3RecyclerView.setVisibility(View.GONE);
                    } else {
                        mMenu3RecyclerView.setVisibility(View.VISIBLE);
                    }
                    mShowShaixuanImageView.setImageResource(R.mipmap.icon_arrow_top_black);
                } else {
                    mMenu2RecyclerView.setVisibility(View.GONE);
                    mMenu3RecyclerView.setVisibility(View.GONE);
                    mShowShaixuanImageView.setImageResource(R.mipmap.icon_arrow_bottom_black);
                }
                // Registers again so the height after this expand or collapse is reported once on
                // the next layout.
                CustomRecommandScreenView.this.getViewTreeObserver().addOnGlobalLayoutListener(this);
                break;
        }
    }

    /**
     * Releases the bound views; the null check makes a second call a no-op, which matters because
     * Unbinder.unbind throws if called twice.
     */
    public void destory() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Puts each grid back on its first option and writes that key into Params. It does not call
     * OnSelectParamsListener, so any reload after a reset must be started by the caller.
     */
    public void reset() {

        if (mMenuClassfiyAdapter != null && mMenuClassfiyAdapter.getData().size() > 0) {

            for (CartoonTypeMenuAdapterData adapterData : mMenuClassfiyAdapter.getData()) {
                adapterData.setSelected(false);
            }
            mMenuClassfiyAdapter.getData().get(0).setSelected(true);
            mParams.setClassfiy(mMenuClassfiyAdapter.getData().get(0).getKey());
            mMenuClassfiyAdapter.notifyDataSetChanged();
        }

        // When the pay grid was never built, Params.type keeps its current value, which is "1"
        // from initVipMenu.
        if (mMenuPayAdapter != null && mMenuPayAdapter.getData().size() > 0) {

            for (CartoonTypeMenuAdapterData adapterData : mMenuPayAdapter.getData()) {
                adapterData.setSelected(false);
            }
            mMenuPayAdapter.getData().get(0).setSelected(true);
            mParams.setType(mMenuPayAdapter.getData().get(0).getKey());
            mMenuPayAdapter.notifyDataSetChanged();
        }

        if (mMenuProgressAdapter != null && mMenuProgressAdapter.getData().size() > 0) {

            for (CartoonTypeMenuAdapterData adapterData : mMenuProgressAdapter.getData()) {
                adapterData.setSelected(false);
            }
            mMenuProgressAdapter.getData().get(0).setSelected(true);
            mParams.setProgress(mMenuProgressAdapter.getData().get(0).getKey());
            mMenuProgressAdapter.notifyDataSetChanged();
        }

        if (mMenuSortAdapter != null && mMenuSortAdapter.getData().size() > 0) {

            for (CartoonTypeMenuAdapterData adapterData : mMenuSortAdapter.getData()) {
                adapterData.setSelected(false);
            }
            mMenuSortAdapter.getData().get(0).setSelected(true);
            mParams.setSort(mMenuSortAdapter.getData().get(0).getKey());
            mMenuSortAdapter.notifyDataSetChanged();
        }
    }

    private OnSelectParamsListener onSelectParamsListener;

    public void setOnSelectParamsListener(OnSelectParamsListener onSelectParamsListener) {
        this.onSelectParamsListener = onSelectParamsListener;
    }

    public Params getParams() {
        return mParams;
    }

    public interface OnSelectParamsListener {
        void onSelect();
    }

    /**
     * Set only by item clicks, so each stays null until the user picks something in that grid.
     */
    private String mClassifyDesc, mProgressDesc, mPayDesc;

    /**
     * Joins the non-empty names with "&" in the order category, progress, pay; for example,
     * category "A" and pay "B" with no progress choice give "A&B". If no name has been recorded,
     * it returns the fixed fallback label.
     */
    public String getDescString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mClassifyDesc)) {
            stringBuilder.append(mClassifyDesc).append("&");
        }
        if (!TextUtils.isEmpty(mProgressDesc)) {
            stringBuilder.append(mProgressDesc).append("&");
        }
        if (!TextUtils.isEmpty(mPayDesc)) {
            stringBuilder.append(mPayDesc).append("&");
        }
        // Drops the trailing "&" that the last append left behind.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String result = stringBuilder.toString();
        return TextUtils.isEmpty(result) ? "分类" : result;
    }

    private OnCompleteListener mOnCompleteListener;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void complete(int height);
    }

    /**
     * Holds the request parameters: the category, progress and sort keys set by this view, a type,
     * and the page index and size that callers set.
     */
    public static class Params {
        private String classfiy;
        private String progress;
        private String sort;
        private String type;
        private String page_index;
        private String page_size;

        /**
         * Created once and reused, so every toHashMap call returns the same map object.
         */
        private HashMap<String, String> map;

        /**
         * Overwrites all six keys on each call; fields never set are stored as null values, for
         * example page_index before setPage_index is called.
         */
        public HashMap<String, String> toHashMap() {
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("classfiy", classfiy);
            map.put("progress", progress);
            map.put("sort", sort);
            map.put("type", type);
            map.put("page_index", page_index);
            map.put("page_size", page_size);
            return map;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClassfiy() {
            return classfiy;
        }

        /**
         * Package-private, so only code in this package, such as the view's click handlers and
         * reset, can change category, progress and sort; type and paging have public setters.
         */
        void setClassfiy(String classfiy) {
            this.classfiy = classfiy;
        }

        void setProgress(String progress) {
            this.progress = progress;
        }

        void setSort(String sort) {
            this.sort = sort;
        }

        public void setPage_index(String page_index) {
            this.page_index = page_index;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }
    }

}
