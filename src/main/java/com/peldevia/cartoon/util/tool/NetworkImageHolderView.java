/*
 * Holds one banner page. createView builds the page's ImageView and the request options that the
 * page reuses. UpdateUI then loads a page's data into that same view through Glide. createView
 * must run before UpdateUI, since UpdateUI uses both fields.
 */
package com.peldevia.cartoon.util.tool;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;

public class NetworkImageHolderView<T> implements Holder<T> {
    private ImageView imageView;
    private RequestOptions mMyOptions;

    @Override
    public View createView(Context context) {

        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        // Built once per holder and reused for each BannerBean load, with the same drawable as
        // placeholder and error image.
        mMyOptions = new RequestOptions()
                .transform(new CenterCrop())
                .placeholder(R.drawable.glide_place_holder_dp0)
                .error(R.drawable.glide_place_holder_dp0);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        // Plain String URLs get only a center crop, with no placeholder or error drawable.
        // BannerBean data uses the shared options and its Glide URL object. Any other type leaves
        // the image unchanged.
        if (data instanceof String) {
            RequestOptions options = RequestOptions
                    .bitmapTransform(new CenterCrop());
            Glide.with(context)
                    .load((String) data)
                    .apply(options)
                    .into(imageView);
        } else if (data instanceof CartoonRecommandListData.BannerBean) {
            CartoonRecommandListData.BannerBean bannerBean = (CartoonRecommandListData.BannerBean) data;
            Glide.with(context)
                    .load(bannerBean.getMyGlideUrlData())
                    .apply(mMyOptions)
                    .into(imageView);
        }

    }
}
