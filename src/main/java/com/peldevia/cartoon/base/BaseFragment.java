/*
 * Abstract fragment base that inflates the layout from getLayoutId, binds its views with
 * ButterKnife, and then calls init followed by setEvent, so subclasses find bound views and
 * mContext/mActivity already set in both hooks. Each send variant passes the request to
 * NetworkUtil and keeps the returned Subscriber in mSubscriberList. onDestroyView unsubscribes
 * those subscribers and cancels every Call in mCallList, so responses stop reaching a view that is
 * gone. Child fragments are replaced, shown or hidden through a cached child FragmentManager. When
 * needCount is set, onResume and onPause report page start and end to StatService under the
 * concrete class's simple name.
 */
package com.peldevia.cartoon.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.network.loading.ILoadingView;
import com.peldevia.cartoon.network.loading.MaskingLoadingView;
import com.peldevia.cartoon.util.NormalUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;

/**
 * 基础的fragment,在此封装各个功能
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Host activity, cast to BaseActivity in onCreateView; hosting this fragment in any other
     * activity type throws ClassCastException there.
     */
    public BaseActivity mActivity;
    protected View mInflateView;
    /**
     * Retrofit calls cancelled in onDestroyView; a new empty list is made each time onCreateView
     * runs.
     */
    protected List<Call> mCallList;
    /**
     * Filled by every send variant and unsubscribed in onDestroyView; also recreated empty in each
     * onCreateView.
     */
    protected List<Subscriber> mSubscriberList;


    public Context mContext;

    private FragmentManager mFragmentManager;

    private Unbinder mUnbinder;
    /**
     * False from view creation until onDestroyView sets it true, so asynchronous callbacks can
     * test whether the view still exists.
     */
    protected boolean isDestoryed;

    /**
     * When a subclass sets this true, onResume and onPause send page start and end events to
     * StatService.
     */
    protected boolean needCount=false;   //track：统计信息

    /**
     * Created lazily by getHandler on the activity's main looper and reused afterwards.
     */
    private Handler mHandler;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not turned
        // into LayoutParams against the container.
        mInflateView = inflater.inflate(getLayoutId(), null);
        //绑定解绑
        mUnbinder = ButterKnife.bind(this, mInflateView);
        // Context and activity are captured before init so subclasses can use them there.
        mContext = getContext();
        mActivity = (BaseActivity) getActivity();
        //用来停止切页面的时候用
        mCallList = new ArrayList<>();
        mSubscriberList = new ArrayList<>();
        // Reset on every view creation because the fragment instance can outlive one view and get
        // a new one.
        isDestoryed = false;
        // init runs before setEvent, both after binding, so listeners set in setEvent can use
        // views and state prepared in init.
        init(mInflateView,bundle);
        setEvent(mInflateView);
        return mInflateView;
    }



    //初始化
    public abstract void init(final View view,Bundle bundle);
    //事件处理
    public abstract void setEvent(final View view);
    //布局
    public abstract int getLayoutId();

    // 跳转
    protected void goActivity(Class cls, Bundle bundle) {
        // Starts the activity through NormalUtil from the host activity; the bundle may be null,
        // as the one-argument overload passes it.
        NormalUtil.goActivity(getActivity(), cls, bundle);
    }

    // 跳转
    protected void goActivityForResult(Class cls, Bundle bundle,
                                       int requestCode) {
        NormalUtil.goActivityForResult(getActivity(), cls, bundle, requestCode);
    }

    // 跳转
    protected void goActivityForResult(Class cls, int requestCode) {
        goActivityForResult(cls, null, requestCode);
    }

    // 跳转
    protected void goActivity(Class cls) {
        goActivity(cls, null);
    }

    /**
     * Creates one Handler on the main looper on first use and returns the same instance
     * afterwards; the first call needs the fragment attached, because getActivity() is
     * dereferenced.
     */
    protected final Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getActivity().getMainLooper());
        }
        return mHandler;
    }



    /**
     * Hides or shows the whole inflated root; usable only after onCreateView has set mInflateView.
     */
    protected void hideView() {
        mInflateView.setVisibility(View.GONE);
    }

    protected void showView() {
        mInflateView.setVisibility(View.VISIBLE);
    }

    /**
     * Only from Lollipop up. Pads the first child of the root (or the root itself if it has no
     * children) by the status bar height and grows a fixed height by the same amount, so the content
     * keeps its size; a MATCH_PARENT or WRAP_CONTENT height is left as it is. The root must be a
     * ViewGroup.
     */
    protected void setBelowStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup viewGroup = (ViewGroup) mInflateView;
            View child;
            if (viewGroup.getChildAt(0) != null) {
                child = viewGroup.getChildAt(0);
            } else {
                child = mInflateView;
            }
            // Sets left, right and bottom padding to zero; only the top gets the status bar
            // height.
            child.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and skipped. Example: a 200px
            // height with a 60px status bar becomes 260px, leaving 200px under the padding.
            if (layoutParams.height > 0) {
                layoutParams.height += ScreenUtils.getStatusBarHeight();
            }
            child.setLayoutParams(layoutParams);
        }
    }

    /**
     * On Lollipop and above, assigns the status bar height as the top margin of the root's first
     * child, or of the root if it has no children, replacing any margin it had; the layout params
     * must be MarginLayoutParams or the cast throws.
     */
    protected void setBelowStatusBarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup viewGroup = (ViewGroup) mInflateView;
            View view;
            if (viewGroup.getChildAt(0) != null) {
                view = viewGroup.getChildAt(0);
            } else {
                view = mInflateView;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the status bar height to the view's current top margin instead of assigning it.
     * Example: a 10px margin with a 60px status bar becomes 70px, and a second call makes it
     * 130px.
     */
    public void setBelowStatusBarMargin(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin += ScreenUtils.getStatusBarHeight();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the status bar height to the view's current top padding and keeps the other three
     * paddings, unlike the no-argument version, which sets them to zero.
     */
    public void setBelowStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 替换Fragment
     */
    protected void replaceFragment(int id, Fragment fragment) {
        // Uses the child fragment manager, so id must name a container inside this fragment's
        // layout; commitAllowingStateLoss lets the commit run after state is saved, but the change
        // may then be lost on restore.
        FragmentTransaction fragmentTransaction = getFragmentManager2().beginTransaction();
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     */
    protected void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager2().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    protected void hideFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager2().beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /*清空menu*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu passed in, including items already added to it; a subclass that wants
        // items must inflate them after calling super.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so start and end events pair up by
        // class.
        if (needCount) {
            StatService.onPageStart(getContext(), this.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needCount) {
            StatService.onPageEnd(getContext(), this.getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check and reset stop a second unbind, and skip the call when onCreateView never
        // ran.
        if(mUnbinder!=null){
            mUnbinder.unbind();
            mUnbinder=null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestoryed = true;
        // Null entries are skipped; the loop needs the list that onCreateView creates.
        for (Call call : mCallList) {
            if (call != null)
                call.cancel();
        }
        //取消订阅，取消请求调用
        if (mSubscriberList != null) {
            for (Subscriber subscriber : mSubscriberList) {
                if (subscriber != null)
                    subscriber.unsubscribe();
            }
        }
    }

    /**
     * 有对话框遮罩
     */
    public <T extends BaseHttpData> Subscriber sendWithMasking(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        // Shows a MaskingLoadingView while the request runs and keeps the returned subscriber so
        // onDestroyView unsubscribes it; mActivity and the list must already be set by
        // onCreateView.
        Subscriber subscriber = NetworkUtil.send(mActivity, new MaskingLoadingView(mActivity), observable, onNetworkResponseListener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * 默认加载框，对话框形式
     */
    public <T extends BaseHttpData> Subscriber send(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        // Same flow, with a DialogLoadingView as the loading indicator.
        Subscriber subscriber = NetworkUtil.send(mActivity, new DialogLoadingView(mActivity), observable, onNetworkResponseListener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * Same flow, with a loading view supplied by the caller.
     */
    public <T extends BaseHttpData> Subscriber send(ILoadingView iLoadingView, Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        Subscriber subscriber = NetworkUtil.send(mActivity, iLoadingView, observable, onNetworkResponseListener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * 无加载框
     */
    public <T extends BaseHttpData> Subscriber sendWithoutLoading(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        // Shows no loading indicator; the subscriber is still kept for unsubscribing.
        Subscriber subscriber = NetworkUtil.sendWithoutLoading(mActivity, observable, onNetworkResponseListener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }
    /**
     * Caches getChildFragmentManager on first use; replaceFragment, showFragment and hideFragment
     * all go through it, so they manage fragments nested in this one.
     */
    protected FragmentManager getFragmentManager2() {
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        return mFragmentManager;
    }
}
