/*
 * Image loader for the banner library: it turns each banner item into a model Glide can load and
 * shows it with 8 dp rounded corners, a placeholder and a 30 second timeout.
 */
package com.peldevia.cartoon.util.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.LL;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A BannerBean is replaced by its getMyGlideUrlData value, a String passes through
        // unchanged, and any other type becomes an empty string.
        if (path instanceof CartoonRecommandListData.BannerBean) {
            path = ((CartoonRecommandListData.BannerBean) path).getMyGlideUrlData();
        } else if (!(path instanceof String)) {
            path = "";
        }
        LL.i("path:" + path);

        // The same drawable serves as both placeholder and error image, and the rounded-corner
        // transform uses a margin of 0.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.glide_place_holder_dp0)
                .error(R.drawable.glide_place_holder_dp0)
                .timeout(30 * 1000)
                .transform(new RoundedCornersTransformation(AutoSizeTool.dp2px(8), 0));
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
