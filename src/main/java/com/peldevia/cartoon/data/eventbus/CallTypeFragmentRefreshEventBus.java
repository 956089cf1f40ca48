package com.peldevia.cartoon.data.eventbus;

/**
 * 通知分类页面刷新数据.
 */

public class CallTypeFragmentRefreshEventBus {
}
