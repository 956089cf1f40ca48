/*
 * Supplies banner pages. createView builds one ImageView and the Glide options, and UpdateUI loads
 * each page's data into that view. createView must run first, because UpdateUI uses the view and
 * options it stores.
 */
package com.peldevia.cartoon.util;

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
        mMyOptions = new RequestOptions()
                .transform(new CenterCrop())
                .placeholder(R.mipmap.icon_place_holder_8_5)
                .error(R.mipmap.icon_place_holder_8_5);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        // A plain string is loaded as a URL with center crop only, without the placeholder or
        // error image.
        if (data instanceof String) {
            RequestOptions options = RequestOptions.bitmapTransform(new CenterCrop());
            Glide.with(context)
                    .load((String) data)
                    .apply(options)
                    .into(imageView);
        }else if (data instanceof CartoonRecommandListData.BannerBean) {
            // A banner bean is loaded through its MyGlideUrlData, with the placeholder and error
            // image set in createView; data of any other type leaves the view unchanged.
            CartoonRecommandListData.BannerBean bannerBean = (CartoonRecommandListData.BannerBean) data;
            Glide.with(context)
                    .load(bannerBean.getMyGlideUrlData())
                    .apply(mMyOptions)
                    .into(imageView);
        }
    }
}
