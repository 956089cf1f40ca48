/*
 * Renders the recommendation feed as a multi-type list in which each item's type picks a layout
 * and a binding branch. The types are section titles, banners, book cells in 3:4 or square form,
 * see-more rows and a horizontal VIP strip. Items must be the data classes each branch casts to,
 * so callers must build the list with matching types. Clicks on the more and change buttons go
 * through the adapter's child-click listener. Taps on books in the VIP strip reach
 * OnScrollViewTypeItemClickListener through onClick instead. Pixel sizes are computed once in the
 * constructor and reused on every bind.
 */
package com.peldevia.cartoon.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.util.AutoSizeTool;

import java.util.List;

public class CartoonRecommandListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements View.OnClickListener {


    /**
     * Item type codes returned by getItemType; the constructor registers each one to a layout.
     */
    public static final int TYPE_TITLE = 1;//标题
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_ITEM_NUM3 = 3;
    public static final int TYPE_ITEM_NUM2 = 4;
    public static final int TYPE_REFRESH = 5;
    public static final int TYPE_SCROLLVIEW = 6;


    /**
     * dp sizes converted to pixels once, for the cover sizes and margins that setPadding applies.
     */
    private int mDp6, mDp8, mDp15, mDp139, mDp159, mDp105;

    public CartoonRecommandListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.layout_recommand_title);
        addItemType(TYPE_BANNER, R.layout.layout_recommand_banner);
        // Both book cell types share one layout. setPadding and the chosen request options make
        // them look different.
        addItemType(TYPE_ITEM_NUM3, R.layout.layout_recommand_cartoon_adapter);
        addItemType(TYPE_ITEM_NUM2, R.layout.layout_recommand_cartoon_adapter);
        addItemType(TYPE_REFRESH, R.layout.layout_recommand_seemore);
        addItemType(TYPE_SCROLLVIEW, R.layout.layout_recommand_vip_area);

        mDp6 = AutoSizeTool.dp2px(6);
        mDp8 = AutoSizeTool.dp2px(8);
        mDp15 = AutoSizeTool.dp2px(15);
        mDp105 = AutoSizeTool.dp2px(105);
        mDp139 = AutoSizeTool.dp2px(139);
        mDp159 = AutoSizeTool.dp2px(159);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE: {
                // This cast needs a RecommendBean for this type; any other class throws
                // ClassCastException.
                CartoonRecommandListData.RecommendBean recommendBean = (CartoonRecommandListData.RecommendBean) item;
                FakeBoldTextView view = helper.getView(R.id.title);
                view.setBoldText(recommendBean.getTitle());
                // Taps on more reach the adapter's item-child click listener, not onClick.
                helper.addOnClickListener(R.id.more);
            }
            break;
            case TYPE_BANNER: {
                ImageView imageView = helper.getView(R.id.image);
                CartoonRecommandListData.RecommendBean.BannerBean bannerBean = (CartoonRecommandListData.RecommendBean.BannerBean) item;
                Glide.with(helper.itemView.getContext())
                        .load(bannerBean.getMyGlideUrlData())
                        .apply(AppConfig.getRoundRequestOptions_3_1())
                        .into(imageView);
            }
            break;
            case TYPE_ITEM_NUM2:
            case TYPE_ITEM_NUM3: {
                CartoonRecommandListData.RecommendBean.BooksBean booksBean = (CartoonRecommandListData.RecommendBean.BooksBean) item;
                setPadding(helper, item, booksBean);
                helper.setText(R.id.point, booksBean.getScore());
                // An empty author shows an anonymous-author label.
                helper.setText(R.id.author, TextUtils.isEmpty(booksBean.getAuthor()) ? "匿名作者" : booksBean.getAuthor());
                FakeBoldTextView nameFake = helper.getView(R.id.name);
                nameFake.setBoldText(booksBean.getTitle());
                ImageView imageView = helper.getView(R.id.image);
                // Three-per-row cells use 3:4 covers and two-per-row cells use square ones.
                RequestOptions requestOptions = item.getItemType() == TYPE_ITEM_NUM3 ?
                        AppConfig.getRoundRequestOptions_3_4() : AppConfig.getRoundRequestOptions_1_1();
                Glide.with(helper.itemView.getContext())
                        .load(booksBean.getMyGlideUrlData())
                        .apply(requestOptions)
                        .into(imageView);

            }
            break;
            case TYPE_REFRESH: {
                helper.addOnClickListener(R.id.change);
                CartoonRecommandListData.RecommendBean recommendBean = (CartoonRecommandListData.RecommendBean) item;
                // The change button is removed entirely when the bean says no change is offered.
                helper.setGone(R.id.change, recommendBean.isChange());
            }
            break;
            case TYPE_SCROLLVIEW: {
                CartoonRecommandListData.RecommendBean recommendBean = (CartoonRecommandListData.RecommendBean) item;
                LinearLayout contentLayout = helper.getView(R.id.contentLayout);
                // A recycled row still holds the children from its last bind, so they are cleared
                // before the strip is rebuilt.
                contentLayout.removeAllViews();
                helper.addOnClickListener(R.id.more);
                for (int i = 0; i < recommendBean.getBooks().size(); i++) {
                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = recommendBean.getBooks().get(i);
                    // One child view is inflated for each book on every bind, so the strip length
                    // equals the size of the books list.
                    View view = View.inflate(mContext, R.layout.layout_recommand_vip_area2, null);
                    // Only the first child gets a 12dp left margin, which indents the start of the
                    // strip. The others use the default layout params from addView.
                    if (i == 0) {
                        LinearLayout.LayoutParams layoutParams = new
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = AutoSizeTool.dp2px(12);
                        view.setLayoutParams(layoutParams);
                    }
                    contentLayout.addView(view);
                    ImageView imageView = view.findViewById(R.id.logo);
                    TextView title = view.findViewById(R.id.title);
                    title.setText(booksBean.getTitle());
                    TextView author = view.findViewById(R.id.author);
                    author.setText(booksBean.getAuthor());
                    TextView point = view.findViewById(R.id.point);
                    point.setText(booksBean.getScore());
                    Glide.with(helper.itemView.getContext())
                            .load(booksBean.getMyGlideUrlData())
                            .apply(AppConfig.getRoundRequestOptions_3_4())
                            .into(imageView);
                    // The bean is stored as the view's plain tag so onClick can read it back.
                    view.setTag(booksBean);
                    view.setOnClickListener(this);
                }
            }
            break;
        }
    }


    /**
     * Sets the cover size and horizontal margins for a book cell; despite its name, it does not
     * touch padding. Three-per-row cells are 105×139dp, with 15dp on the outer side of edge cells
     * and 8dp on both sides of the middle cell. Two-per-row cells are 159dp square, with 15dp on
     * the outer side and 6dp toward the neighbour.
     */
    private void setPadding(BaseViewHolder helper, MultiItemEntity item, CartoonRecommandListData.RecommendBean.BooksBean booksBean) {
        if (item.getItemType() == TYPE_ITEM_NUM3) {
            ImageView imageView = helper.getView(R.id.image);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = mDp139;
            layoutParams.width = mDp105;
            if (booksBean.isLeft()) {
                layoutParams.setMargins(mDp15, 0, 0, 0);
            } else if (booksBean.isRight()) {
                layoutParams.setMargins(0, 0, mDp15, 0);
            } else {
                layoutParams.setMargins(mDp8, 0, mDp8, 0);
            }
            imageView.setLayoutParams(layoutParams);
        } else {
            ImageView imageView = helper.getView(R.id.image);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = mDp159;
            layoutParams.width = mDp159;
            // Only left and right cells get new margins here; a cell flagged as neither keeps
            // whatever margins its layout params already hold.
            if (booksBean.isLeft()) {
                layoutParams.setMargins(mDp15, 0, mDp6, 0);
            } else if (booksBean.isRight()) {
                layoutParams.setMargins(mDp6, 0, mDp15, 0);
            }

            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Only strip children carry a BooksBean tag and this listener, so the cast holds for every
        // view that reaches here.
        CartoonRecommandListData.RecommendBean.BooksBean booksBean = (CartoonRecommandListData.RecommendBean.BooksBean) v.getTag();
        // Strip taps do nothing while no listener is registered.
        if (mOnScrollViewTypeItemClickListener != null) {
            mOnScrollViewTypeItemClickListener.itemClick(booksBean);
        }
    }


    /**
     * Callback for taps on books inside the VIP strip, which are plain child views outside the
     * list's own click handling.
     */
    public interface OnScrollViewTypeItemClickListener {
        void itemClick(CartoonRecommandListData.RecommendBean.BooksBean booksBean);
    }

    private OnScrollViewTypeItemClickListener mOnScrollViewTypeItemClickListener;

    public void setOnScrollViewTypeItemClickListener(OnScrollViewTypeItemClickListener onScrollViewTypeItemClickListener) {
        mOnScrollViewTypeItemClickListener = onScrollViewTypeItemClickListener;
    }
}
