package com.peldevia.cartoon.network.loading;

/**
 * @description <加载UI，共两个实现类, DialogLoadingView、 MaskingLoadingView >
 */

public interface ILoadingView {
    /**
     * Callers pair each show with a dismiss.
     */
    void show();

    void dismiss();
}
