/*
 * Measures each comic page image once through Glide so its height-to-width ratio can be stored on
 * the item before the list lays it out. Each request gets its own target, which stays in a shared
 * list until it succeeds or fails. Results are written back onto the item as a scale and a status
 * code, and reported to the listener by position. cancle() clears every pending target and drops
 * the list, and the next start() creates a new one.
 */
package com.peldevia.cartoon.util.tool;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用:加载动漫卷轴,为了获取图片原图高度作为显示依据
 */

public class RecyclerViewLoadImageUtil {
    /**
     * Built once in the constructor and applied to every request: nothing is read from or written
     * to the disk cache, and loads run at low priority.
     */
    private RequestOptions mRequestOptions;
    private BaseActivity mBaseActivity;


    /**
     * Targets whose loads are still pending. The list is created lazily on the first start() and
     * set back to null by cancle(), so it only holds requests issued since the last cancel.
     */
    private List<Target> mTargetList;


    public RecyclerViewLoadImageUtil(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.LOW);
    }

    /**
     * Results are reported by list position. success and fail come from Glide's callbacks, while
     * err only comes when building the request throws, right after a fail for the same position.
     */
    public interface OnCallbackListener {
        void success(int position);

        void fail(int position);

        void err();

    }


    /**
     * Issues one request per item, using the item's index in the list as its position; results
     * arrive later through the listener.
     */
    public void start(List<MyGlideUrlData> myGlideUrlDatas, OnCallbackListener onCallbackListener) {
        for (int i = 0; i < myGlideUrlDatas.size(); i++) {
            start(myGlideUrlDatas.get(i), i, onCallbackListener);
        }
    }

    public void start(final MyGlideUrlData myGlideUrlData, final int position, final OnCallbackListener onCallbackListener) {
        try {
            if (mTargetList == null) {
                mTargetList = new ArrayList<>();
            }
            //先加载一次图片,取得原图的高宽比
            LL.i("start get url:" + myGlideUrlData.getUrl());
            SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Height divided by width of the decoded image, e.g. 800 wide and 1200 high
                    // gives 1.5; a zero width yields Infinity under float division.
                    float scale = (float) resource.getIntrinsicHeight() / 1f / resource.getIntrinsicWidth();
                    myGlideUrlData.setScale(scale);
                    LL.i("onResourceReady,position:" + (position + 1) + " sacle:" + myGlideUrlData.getScale());
                    // Status 1 marks a measured item; failures set 2 in onLoadFailed below, or 3
                    // for out-of-memory in the request listener.
                    myGlideUrlData.setStatus(1);
                    if (onCallbackListener != null) {
                        onCallbackListener.success(position);
                    }
                    // Removing the finished target keeps cancle() from clearing requests that are
                    // already done.
                    mTargetList.remove(this);
                }


                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    LL.i("onLoadFailed");
                    myGlideUrlData.setStatus(2);
                    if (onCallbackListener != null) {
                        onCallbackListener.fail(position);
                    }
                    mTargetList.remove(this);
                }


                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                    LL.i("onLoadCleared");
                }
            };
            // Registered before the load starts, so cancle() can reach it even if the load never
            // completes.
            mTargetList.add(simpleTarget);
            // Any exception thrown while building or starting the request lands in the catch
            // below.
            Glide.with(mBaseActivity).
                    load(myGlideUrlData).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (e != null) {
                                // Returning true stops Glide from calling the target's
                                // onLoadFailed, so the target is removed here. Status then stays 3
                                // and fail() is reported only once for this position.
                                if (e.getMessage().contains("OutOfMemoryError")) {
                                    myGlideUrlData.setStatus(3);
                                    if (onCallbackListener != null) {
                                        onCallbackListener.fail(position);
                                    }
                                    mTargetList.remove(simpleTarget);
                                    return true;
                                }
                            }
                            // Any other failure returns false, letting Glide call the target's
                            // onLoadFailed, which sets status 2.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false leaves delivery of the image to the target's
                            // onResourceReady.
                            return false;
                        }
                    }).apply(mRequestOptions)

                    .into(simpleTarget);
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown exception reports fail for the position and then err, with status 2 set in
            // between.
            if (onCallbackListener != null) {
                onCallbackListener.fail(position);
            }
            LL.i("onLoadErr");
            myGlideUrlData.setStatus(2);
            if (onCallbackListener != null) {
                onCallbackListener.err();
            }
        }
    }

    public void cancle() {
        if (mTargetList != null) {
            for (Target target : mTargetList) {
                try {
                    // Cleared through the application context rather than mBaseActivity, which
                    // clearBaseActivity() may already have set to null.
                    Glide.with(MyApplication.getInstance()).clear(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Dropping the list means a later start() begins with a fresh, empty list.
            mTargetList = null;
        }
    }


    /**
     * Drops the activity reference held since construction; start() passes this field to
     * Glide.with, so it belongs after the last start() call.
     */
    public void clearBaseActivity() {
        mBaseActivity = null;
    }

}
