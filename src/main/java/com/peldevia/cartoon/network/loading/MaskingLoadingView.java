/*
 * Adapts the activity's masking view to ILoadingView. Calls are forwarded to the activity, or
 * skipped when it is null.
 */
package com.peldevia.cartoon.network.loading;

import com.peldevia.cartoon.base.BaseActivity;

/**
 * @description <局部加载 LoadingView>
 */

public class MaskingLoadingView implements ILoadingView {

    private BaseActivity mBaseActivity;

    public MaskingLoadingView(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    @Override
    public void show() {
        if (mBaseActivity != null) {
            mBaseActivity.showMaskingView();
        }
    }

    @Override
    public void dismiss() {
        if (mBaseActivity != null) {
            mBaseActivity.hideMaskingView();
        }
    }

}
