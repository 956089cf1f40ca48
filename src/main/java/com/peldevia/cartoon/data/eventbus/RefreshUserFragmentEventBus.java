package com.peldevia.cartoon.data.eventbus;

//通知我的页面重新刷新数据
public class RefreshUserFragmentEventBus {
}
