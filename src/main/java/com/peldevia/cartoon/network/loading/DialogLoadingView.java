/*
 * Adapts the activity's loading dialog to ILoadingView. show and dismiss forward to the activity
 * and do nothing when it is null.
 */
package com.peldevia.cartoon.network.loading;

import com.peldevia.cartoon.base.BaseActivity;

public class DialogLoadingView implements ILoadingView {

    private BaseActivity mBaseActivity;
    private String loadingText;

    public DialogLoadingView(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    /**
     * The text is passed to showLoadingView, and the single-argument constructor leaves it null.
     */
    public DialogLoadingView(BaseActivity baseActivity, String loadingText) {
        this.mBaseActivity = baseActivity;
        this.loadingText = loadingText;
    }

    @Override
    public void show() {
        if (mBaseActivity != null) {
            mBaseActivity.showLoadingView(loadingText);
        }
    }

    @Override
    public void dismiss() {
        if (mBaseActivity != null) {
            mBaseActivity.hideLoadingView();
        }
    }

}
