/*
 * Collects static data-binding adapters that the binding framework calls whenever a layout sets
 * the matching attribute. They cover margins, menu text, rating, bold text, images, text,
 * visibility, color and a rounded solid background. setText relies on haveContentsChanged to skip
 * redundant updates.
 */
package com.peldevia.cartoon.util;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.CommonMenu;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.willy.ratingbar.ScaleRatingBar;

public class DataBindingUtil {

    /**
     * 设置底部Margin
     */
    @BindingAdapter("android:layout_marginBottom")
    public static void setMarginBottom(View view, int margin) {
        // The cast requires the parent layout to supply MarginLayoutParams, and any other params
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置上部Margin
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 自定义Menu的右侧Text
     */
    @BindingAdapter("cm_RightText")
    public static void setRightText(CommonMenu commonMenu, CharSequence text) {
        commonMenu.setRightText(text);
    }

    /**
     * 自定义Menu的右侧Text 颜色
     */
    @BindingAdapter("cm_RightTextColor")
    public static void setRightColor(CommonMenu commonMenu, int color) {
        commonMenu.setRightTextColor(color);
    }

    /**
     * 评分除10后按星数换算
     */
    @BindingAdapter("srb_rating")
    public static void setboldText(ScaleRatingBar srb, String text) {
        try {
            float score = Float.parseFloat(text);
            if (srb != null) {
                // The score is on a 0–10 scale, for example "8.5" with 5 stars gives 0.85 * 5 =
                // 4.25. Null or non-numeric text throws inside parseFloat and is swallowed,
                // leaving the rating unchanged.
                srb.setRating((score / 10f) * srb.getNumStars());
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 自定义文字加粗 TextView
     */
    @BindingAdapter("boldText")
    public static void setboldText(FakeBoldTextView ftv, String text) {
        // A null text leaves the previous content in place rather than clearing it.
        if (ftv != null && text != null) {
            ftv.setBoldText(text);
        }
    }

    /**
     * 设置图片资源
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * 加载网络图片
     */
    @BindingAdapter("imageUrl")
    public static void setImageViewResource(ImageView imageView, String imageUrl) {
        // The same drawable is shown while loading and on failure.
        RequestOptions options =   new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.glide_place_holder_dp0)//预加载图片
                .error(R.drawable.glide_place_holder_dp0);//加载错误绑定错误的图片资源

        // The URL is wrapped in MyGlideUrlData before loading, and the image cross-fades in over
        // the placeholder.
        Glide.with(imageView.getContext())
                .load(new MyGlideUrlData(imageUrl)).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into(imageView);//请求图片并into到指定控件
    }

    /**
     * TextView 提高效率
     */
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        // setText is called only when the characters differ, avoiding a redundant update of the
        // view.
        if (haveContentsChanged(text, oldText)) {
            view.setText(text);
        }
    }

    /**
     * visable and gone
     */
    @BindingAdapter("visable")
    public static void setVisable(View view, boolean visable) {
        if (visable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 文字颜色
     */
    @BindingAdapter("textColor")
    public static void setVisable(TextView view, String textColorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty string or a null value.
        view.setTextColor(Color.parseColor(textColorString));
    }

    /**
     * visable and gone
     */
    @BindingAdapter("gone")
    public static void setGone(View view, boolean visable) {
        // Behaves the same as "visable": true shows the view and false makes it GONE.
        view.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    /**
     * Two nulls count as unchanged, and one null counts as changed. Otherwise the texts are
     * compared character by character, so text with the same characters but different spans counts
     * as unchanged.
     */
    private static boolean haveContentsChanged(CharSequence text, CharSequence oldText) {
        if ((text == null) != (oldText == null)) {
            return true;
        } else if (text == null) {
            return false;
        }
        final int length = text.length();
        if (length != oldText.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) != oldText.charAt(i)) {
                return true;
            }
        }
        return false;
    }



    /**
     * With requireAll false, an attribute that is not set arrives as 0, so the background becomes
     * transparent or keeps square corners.
     */
    @BindingAdapter(value = {"background_solidColor","background_radius"},requireAll = false)
    public static void setViewBackground(View view,int solidColor,int radius){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(solidColor);
        // The radius is passed through AutoSizeTool.dp2px before it is applied.
        gd.setCornerRadius(AutoSizeTool.dp2px(radius));
        view.setBackground(gd);
    }

}
