/*
 * A filter header that builds four tappable menus (classification, progress, pay type, sort),
 * keeps the current choice of each in a shared Params object, and tells a listener after every
 * tap. The constructor must inflate the layout and bind views before any menu is set up, because
 * each menu writes into a RecyclerView found by binding. Each adapter's first item starts selected
 * and its key seeds Params, so getParams is usable before any tap. reset puts every menu back to
 * its first item, getDescString builds a label from the names tapped so far, and destory releases
 * the view bindings.
 */
package com.peldevia.cartoon.widget.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
 * 筛选列表
 */
public class CustomRecommandHeaderView extends LinearLayout {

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

    /**
     * Held so destory can release the bindings once; it is nulled afterwards.
     */
    private Unbinder mUnbinder;
    private Context mContext;
    /**
     * Not final because initVipMenu may create it after construction, and it stays null while the
     * VIP check fails.
     */
    private CartoonTypeMenuAdapter mMenuPayAdapter;
    private final CartoonTypeMenuAdapter mMenuClassfiyAdapter;
    private final CartoonTypeMenuAdapter mMenuProgressAdapter;
    private final CartoonTypeMenuAdapter mMenuSortAdapter;

    /**
     * One instance for the view's lifetime; taps and reset change its fields in place, so callers
     * holding getParams see later changes.
     */
    private Params mParams;

    /**
     * Set only by taps and never cleared, not even by reset, so getDescString keeps showing
     * earlier picks after a reset.
     */
    private String mClassifyDesc;
    private String mProgressDesc;
    private String mPayDesc;


    public CustomRecommandHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_recommand_header_view, this);
        mUnbinder = ButterKnife.bind(this);
        mContext = context;

        mParams = new Params();

        mMenuClassfiyAdapter = new CartoonTypeMenuAdapter(null);
        // Items come from a comma-separated string, for example "a,b,c" gives three items whose
        // name and key are the same text.
        String classfiyString = AppConfig.getBaseInfoData().getClassify();

        String[] classifies = classfiyString.split(",");
        for (String classify : classifies) {
            mMenuClassfiyAdapter.getData().add(new CartoonTypeMenuAdapterData(classify, classify));
        }
        // Selects the first classification and stores its key so Params starts with a value
        // matching what is shown as selected.
        if (mMenuClassfiyAdapter.getData().size() > 0) {
            CartoonTypeMenuAdapterData adapterData = mMenuClassfiyAdapter.getData().get(0);
            adapterData.setSelected(true);
            mParams.setClassfiy(adapterData.getKey());
        }
        mMenu1RecyclerView.setAdapter(mMenuClassfiyAdapter);
        mMenu1RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));

        mMenuProgressAdapter = new CartoonTypeMenuAdapter(null);
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("连载", "2"));
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("完结", "3"));
        mMenu2RecyclerView.setAdapter(mMenuProgressAdapter);
        mMenu2RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        // Progress keys are "1" to "3", and the first one, "1", is the starting value.
        mParams.setProgress(mMenuProgressAdapter.getData().get(0).getKey());

        // Runs between progress and sort setup and may leave the third menu without an adapter
        // when the VIP check fails.
        initVipMenu();

        mMenuSortAdapter = new CartoonTypeMenuAdapter(null);
        mMenuSortAdapter.getData().add(new CartoonTypeMenuAdapterData("最近更新", "1", true));
        mMenuSortAdapter.getData().add(new CartoonTypeMenuAdapterData("总点击", "2"));
        mMenu4RecyclerView.setAdapter(mMenuSortAdapter);
        mMenu4RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Sort keys are "1" and "2", and the first is the starting value.
        mParams.setSort(mMenuSortAdapter.getData().get(0).getKey());

        mMenuClassfiyAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setClassfiy(data.getKey());
                // The description is updated only on a tap. The three descriptions stay null until
                // the user picks something, so getDescString falls back to its default text.
                mClassifyDesc = data.getName();
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
        mMenuProgressAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setProgress(data.getKey());
                mProgressDesc = data.getName();
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
        // A sort tap changes Params but sets no description, so getDescString never includes the
        // sort choice.
        mMenuSortAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setSort(data.getKey());
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
    }

    /**
     * Public so it can be called again once VIP state changes: the pay menu is built at most once,
     * and a non-VIP call forces type to "1" every time.
     */
    public void initVipMenu() {
        if (!AppConfig.isBaseInfoDataVip()) {
            mParams.setType("1");
            return;
        }
        // Guards a repeat call from adding a second adapter and click listener to the same menu.
        if (mMenuPayAdapter != null) {
            return;
        }
        mMenuPayAdapter = new CartoonTypeMenuAdapter(null);
        mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
        mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("VIP", "2"));
        mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("付费", "3"));
        mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("免费", "4"));
        mMenu3RecyclerView.setAdapter(mMenuPayAdapter);
        mMenu3RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        // Pay keys run "1" to "4", so after this the type starts as "1", the same value the
        // non-VIP branch uses.
        mParams.setType(mMenuPayAdapter.getData().get(0).getKey());

        mMenuPayAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {

                mPayDesc = data.getName();
                mParams.setType(data.getKey());


                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
    }

    /**
     * Toggles the progress and pay rows together, using the progress row's visibility as the
     * current state.
     */
    @OnClick(R.id.showShaixuanView)
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.showShaixuanView:

                if (mMenu2RecyclerView.getVisibility() == GONE) {
                    mMenu2RecyclerView.setVisibility(VISIBLE);
                    // While the base info's review flag is true, the pay row stays hidden even
                    // when the filter is expanded.
                    if (AppConfig.getBaseInfoData().isIs_review()) {
                        mMenu3RecyclerView.setVisibility(GONE);
                    } else {
                        mMenu3RecyclerView.setVisibility(VISIBLE);
                    }
                    mShowShaixuanImageView.setImageResource(R.mipmap.btn_fenlei_shuaxuan_shang);
                } else {
                    mMenu2RecyclerView.setVisibility(GONE);
                    mMenu3RecyclerView.setVisibility(GONE);
                    mShowShaixuanImageView.setImageResource(R.mipmap.btn_fenlei_shuaxuan_xia);
                }
                break;
        }
    }

    /**
     * Nulling the unbinder makes a second call do nothing, because unbinding the same binding
     * twice throws; after it the bound view fields are null.
     */
    public void destory() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    /**
     * Each menu is reset the same way: clear every selection, select the first item, copy its key
     * into Params, then refresh that list. It does not notify the listener and leaves the
     * description strings unchanged.
     */
    public void reset() {


        if (mMenuClassfiyAdapter != null && mMenuClassfiyAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuClassfiyAdapter.getData()) {
                data.setSelected(false);
            }
            mMenuClassfiyAdapter.getData().get(0).setSelected(true);
            mParams.setClassfiy(mMenuClassfiyAdapter.getData().get(0).getKey());
            mMenuClassfiyAdapter.notifyDataSetChanged();
        }

        // Skipped when the pay menu was never built, so type keeps whatever initVipMenu last set.
        if (mMenuPayAdapter != null && mMenuPayAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuPayAdapter.getData()) {
                data.setSelected(false);
            }
            mMenuPayAdapter.getData().get(0).setSelected(true);
            mParams.setType(mMenuPayAdapter.getData().get(0).getKey());
            mMenuPayAdapter.notifyDataSetChanged();
        }
        if (mMenuProgressAdapter != null && mMenuProgressAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuProgressAdapter.getData()) {
                data.setSelected(false);
            }

            mMenuProgressAdapter.getData().get(0).setSelected(true);
            mParams.setProgress(mMenuProgressAdapter.getData().get(0).getKey());
            mMenuProgressAdapter.notifyDataSetChanged();
        }

        if (mMenuSortAdapter != null && mMenuSortAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuSortAdapter.getData()) {
                data.setSelected(false);
            }

            mMenuSortAdapter.getData().get(0).setSelected(true);
            mParams.setSort(mMenuSortAdapter.getData().get(0).getKey());
            mMenuSortAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSelectParamsListener(OnSelectParamsListener onSelectParamsListener) {
        this.onSelectParamsListener = onSelectParamsListener;
    }

    private OnSelectParamsListener onSelectParamsListener;

    public interface OnSelectParamsListener {

        void onSelect();
    }

    public Params getParams() {
        return mParams;
    }

    /**
     * Joins the tapped names with "&" and trims the trailing one. For example, classification "A"
     * and pay "VIP" with no progress tap give "A&VIP&", then "A&VIP". With no names it returns the
     * default label.
     */
    public String getDescString() {

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(mClassifyDesc)) {
            builder.append(mClassifyDesc);
            builder.append("&");
        }
        if (!TextUtils.isEmpty(mProgressDesc)) {

            builder.append(mProgressDesc);
            builder.append("&");
        }
        if (!TextUtils.isEmpty(mPayDesc)) {

            builder.append(mPayDesc);
            builder.append("&");
        }
        // Every appended name is followed by "&", so when the builder is not empty its last
        // character is always that separator.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        String result = builder.toString();
        if (TextUtils.isEmpty(result)) {
            result = "分类";
        }
        return result;
    }

    /**
     * Request values for the filtered list; the view sets classfiy, progress and sort, while
     * page_index and page_size are set only by callers.
     */
    public static class Params {

        /**
         * Returns the same map on every call, refilled with the current fields, so a map kept by a
         * caller changes on the next call. Fields never set are stored as null values.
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

        private String classfiy;
        private String progress;
        private String sort;
        private String type;
        private String page_index;
        private String page_size;

        private HashMap<String, String> map;
    }
}
