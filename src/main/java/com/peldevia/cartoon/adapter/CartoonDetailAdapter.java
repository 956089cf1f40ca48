/*
 * Binds each reader page image according to the status on its MyGlideUrlData. Pending pages load
 * through Glide at a fixed width. Failed pages show an error layout whose reload button reports
 * through the adapter's child-click listener, and status 3 hides all three views.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

public class CartoonDetailAdapter extends BaseQuickAdapter<MyGlideUrlData, BaseViewHolder> {

    /**
     * Width in pixels requested from Glide. A smaller constant is used when needLoadLowDpi reports
     * a low-memory device.
     */
    private int loadImageWidth = NormalUtil.needLoadLowDpi() ? Constants.LOAD_IMAGE_WIDTH_LOW_MEMORY : 600;

    /**
     * Disk caching is off and the load runs at immediate priority. A placeholder fills the image
     * until the picture arrives.
     */
    private RequestOptions mRequestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.read_image_place_holder)
            .priority(Priority.IMMEDIATE);

    public CartoonDetailAdapter(List<MyGlideUrlData> data) {
        super(R.layout.layout_cartoon_detail_adapter, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyGlideUrlData item) {
        ImageView imageView = helper.getView(R.id.image);
        if (item.getStatus() == 0 || item.getStatus() == 1) {

            helper.setGone(R.id.image, true);
            helper.setGone(R.id.errLayout, false);
            // The spinner shows only for status 0; status 1 loads the same way but without it.
            helper.setGone(R.id.loading, item.getStatus() == 0);
            Glide.with(helper.itemView.getContext())
                    .load(item)
                    .apply(mRequestOptions.override(loadImageWidth, (int) (loadImageWidth * item.getScale())))
                    .into(imageView);
        } else if (item.getStatus() == 2) {
            helper.setGone(R.id.image, false);
            helper.setGone(R.id.errLayout, true);
            helper.setGone(R.id.loading, false);
            helper.addOnClickListener(R.id.reload);
        } else if (item.getStatus() == 3) {
            helper.setGone(R.id.image, false);
            helper.setGone(R.id.errLayout, false);
            helper.setGone(R.id.loading, false);
        }

    }


}
