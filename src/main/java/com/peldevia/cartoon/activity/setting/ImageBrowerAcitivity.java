/*
 * Displays one image from a URL handed over by the caller. languch puts the URL into a Bundle
 * under the key "url" and starts this screen through NormalUtil.goActivity, and setListener later
 * reads the same extra from the intent and has Glide load it into mImageView.
 */
package com.peldevia.cartoon.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * 图片浏览
 *
 */
public class ImageBrowerAcitivity extends BaseActivity {
    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_image_brower_acitivity;
    }

    @BindView(R.id.imageView)
    ImageView mImageView;

    public static void languch(Activity activity, String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        NormalUtil.goActivity(activity, ImageBrowerAcitivity.class, bundle);
    }

    @Override
    public void init(Bundle bundle) {
        initToolBar("图片");
    }

    @Override
    public void setListener(Bundle bundle) {
        // The intent extra key read here must stay identical to the one written in languch, or
        // nothing is found.
        Glide.with(this)
                .load(getIntent().getStringExtra("url"))
                .into(mImageView);
    }
}
