/*
 * Gives app screens a shared activity base: onCreate builds the view tree, binds views, then hands
 * control to init and setListener. Helpers then act on that tree: status-bar styling, show and
 * hide toggles for the toolbar and content, and lazily built overlays that block touches. A
 * permission check keeps one pending listener and title between checkPermission and
 * onRequestPermissionsResult. Network sends, a lazily made main-looper Handler and view bindings
 * each leave state that onDestroy releases before calling super.
 */
package com.peldevia.cartoon.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.network.loading.ILoadingView;
import com.peldevia.cartoon.network.loading.MaskingLoadingView;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * 基础的activity,在此封装各个功能
 * <p>
 * The screen is built in code: a RelativeLayout holding a toolbar with a back arrow, a divider
 * under it and the getBaseLayoutId() layout below both. Loading, masking and extra views are laid
 * over it when shown. ButterKnife binds the subclass before init runs, then setListener runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Tags the request made by checkPermission; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x1001;
    /**
     * Shared by the toolbar title and the back arrow so both draw in the same dark grey.
     */
    private static final int TEXT_COLOR = 0xff333333;

    /**
     * Both are set to this at the start of onCreate, before init runs, so subclasses can pass them
     * where an activity or context is needed.
     */
    public BaseActivity mActivity;
    public Context mContext;

    /**
     * Fits system windows, so the content stays below the status bar until a subclass turns that
     * off to draw under a transparent status bar.
     */
    protected RelativeLayout mOutmosterRelativeLayout;
    protected Toolbar mToolbar;
    protected View mDividerView;
    protected View mInflateView;
    /**
     * Subclasses with a data-binding layout store the binding they create on mInflateView here,
     * so it is unbound with the activity.
     */
    protected ViewDataBinding mViewDataBinding;
    /**
     * Every subscriber returned by the send methods is added here and never removed; onDestroy
     * unsubscribes those still active.
     */
    protected List<Subscriber> mSubscriberList;

    /**
     * Set in onCreate after setContentView; nulled once onDestroy has unbound it.
     */
    private Unbinder mUnbinder;
    private Handler mHandler;
    private TextView mMenuTextView;
    /**
     * mLoadingView and mLoadingTextView are built together on the first showLoadingView call and
     * reused after that.
     */
    private View mLoadingView;
    private TextView mLoadingTextView;
    private View mMaskingView;
    /**
     * Unlike the loading and masking views, this one is removed and nulled, so the next
     * addExtraView builds a fresh one.
     */
    private View mExtraView;

    /**
     * Set only when checkPermission actually has to request something; cleared as soon as a
     * matching result arrives.
     */
    private OnCheckPermissionListener mOnCheckPermissionListener;
    /**
     * Only read to fill the refusal toast.
     */
    private String mPermissionTitle;

    /**
     * Inflated with the root RelativeLayout as parent, so the layout's own layout_ attributes
     * apply and it is placed below the divider.
     */
    public abstract int getBaseLayoutId();

    /**
     * Runs after setContentView and ButterKnife binding, so bound fields, the toolbar and
     * mInflateView are all ready; setListener runs right after.
     */
    public abstract void init(Bundle savedInstanceState);

    public abstract void setListener(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife looks views up in the window, so binding must follow
        // setContentView, and init needs both.
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        mSubscriberList = new ArrayList<>();
        // Every screen starts with a white status bar and dark icons; a subclass can change this
        // in init.
        setWhiteStatusBar();
        setContentView(createContentView());
        mUnbinder = ButterKnife.bind(this);
        init(savedInstanceState);
        setListener(savedInstanceState);
    }

    /**
     * The toolbar height comes from the theme's actionBarSize; if that were 56dp on a density-3
     * screen the toolbar would be 168 px tall.
     */
    private View createContentView() {
        mOutmosterRelativeLayout = new RelativeLayout(this);
        mOutmosterRelativeLayout.setFitsSystemWindows(true);

        mToolbar = new Toolbar(this);
        // Views made in code have no id, and the BELOW rules for the divider, content and masking
        // view need one to refer to.
        mToolbar.setId(View.generateViewId());
        mToolbar.setBackgroundColor(Color.WHITE);
        mToolbar.setTitleTextColor(TEXT_COLOR);
        DrawerArrowDrawable backArrow = new DrawerArrowDrawable(this);
        // Progress 1 draws the arrow shape rather than the three-line menu shape.
        backArrow.setProgress(1f);
        backArrow.setColor(TEXT_COLOR);
        mToolbar.setNavigationIcon(backArrow);
        mToolbar.setNavigationOnClickListener(this::leftOnClickListener);
        TypedValue actionBarSize = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true);
        mOutmosterRelativeLayout.addView(mToolbar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.complexToDimensionPixelSize(actionBarSize.data, getResources().getDisplayMetrics())));

        mDividerView = new View(this);
        mDividerView.setId(View.generateViewId());
        mDividerView.setBackgroundColor(0xffeeeeee);
        // The divider is 1 physical pixel high, not 1dp.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(RelativeLayout.BELOW, mToolbar.getId());
        mOutmosterRelativeLayout.addView(mDividerView, dividerParams);

        // attachToRoot is false so the view is not added yet, but the parent still produces
        // RelativeLayout.LayoutParams, which the cast below needs.
        mInflateView = getLayoutInflater().inflate(getBaseLayoutId(), mOutmosterRelativeLayout, false);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) mInflateView.getLayoutParams();
        contentParams.addRule(RelativeLayout.BELOW, mDividerView.getId());
        mOutmosterRelativeLayout.addView(mInflateView, contentParams);
        return mOutmosterRelativeLayout;
    }

    /**
     * The toolbar's back arrow calls this; it closes the screen.
     */
    protected void leftOnClickListener(View leftView) {
        finish();
    }

    /**
     * Also makes the toolbar and divider visible again after removeToolBar.
     */
    public void initToolBar(String title) {
        mToolbar.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        mToolbar.setTitle(title);
    }

    /**
     * A text button at the right end of the toolbar; a second call replaces the first.
     */
    public void initMenu(String title, int textColor, View.OnClickListener onClickListener) {
        if (mMenuTextView == null) {
            mMenuTextView = new TextView(this);
            mMenuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMenuTextView.setGravity(Gravity.CENTER);
            mMenuTextView.setPadding(dp2px(15), 0, dp2px(15), 0);
            // Toolbar.LayoutParams with END gravity pins the text to the right edge, across the
            // full toolbar height.
            mToolbar.addView(mMenuTextView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        mMenuTextView.setText(title);
        mMenuTextView.setTextColor(textColor);
        mMenuTextView.setOnClickListener(onClickListener);
    }

    /**
     * Hides the toolbar and its divider, so the content moves up to the top.
     */
    public void removeToolBar() {
        mToolbar.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
    }

    /**
     * The content is hidden until showViewStub, e.g. while its data loads.
     */
    public void hideViewStub() {
        mInflateView.setVisibility(View.GONE);
    }

    public void showViewStub() {
        mInflateView.setVisibility(View.VISIBLE);
    }

    /**
     * Lays the status bar over the window with a transparent background; the window draws under
     * it only where fitsSystemWindows is off.
     */
    public void setStatusBarFullTransparent() {
        // Below Android 5.0 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A translucent status bar flag would override the colour set below, so it is cleared
            // first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // The current flags are ORed in, so a dark-text setting made earlier is kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only the colour changes; the layout flags stay as they are.
     */
    public void setTransparentStatusBar() {
        setStatusBarColor(Color.TRANSPARENT);
    }

    public void setWhiteStatusBar() {
        setStatusBarColor(Color.WHITE);
        setStatusBarTextDarkStyle();
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only shows while the window draws the system bar backgrounds
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Dark status bar icons and text, for light backgrounds; from Android 6.0 on.
     */
    public void setStatusBarTextDarkStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // OR sets just the light-status-bar bit and leaves the other flags alone.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setStatusBarTextLightStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // ANDing with the complement clears only the light-status-bar bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Each call adds the status bar height again, so call it once per view; the view's layout
     * params must be MarginLayoutParams or the cast fails. With a 10 px margin and a 72 px status
     * bar the margin becomes 82 px.
     */
    public void setBelowStatusBarMargin(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin += ScreenUtils.getStatusBarHeight();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the status bar height to the current top padding on each call, keeping the other three
     * sides.
     */
    public void setBelowStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * A loading box over the whole screen that blocks touches; a null text shows the default one.
     */
    public void showLoadingView(String text) {
        if (mLoadingView == null) {
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(dp2px(20), dp2px(16), dp2px(20), dp2px(16));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xcc000000);
            background.setCornerRadius(dp2px(8));
            box.setBackground(background);
            box.addView(new ProgressBar(this));
            mLoadingTextView = new TextView(this);
            mLoadingTextView.setTextColor(Color.WHITE);
            mLoadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLoadingTextView.setPadding(0, dp2px(8), 0, 0);
            box.addView(mLoadingTextView);
            FrameLayout loadingView = new FrameLayout(this);
            // Clickable, so touches stop here instead of reaching the views underneath.
            loadingView.setClickable(true);
            loadingView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = loadingView;
            mOutmosterRelativeLayout.addView(mLoadingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLoadingTextView.setText(text == null ? "加载中..." : text);
        // Overlays added later would draw above it, so it is raised every time it is shown.
        mLoadingView.bringToFront();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        showLoadingView(null);
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            // Only hidden, so the next show reuses the same view and text.
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * A spinner over the content area only, so the toolbar stays usable.
     */
    public void showMaskingView() {
        if (mMaskingView == null) {
            mMaskingView = createProgressView(0x33000000);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Starting below the divider leaves the toolbar and its back arrow uncovered.
            layoutParams.addRule(RelativeLayout.BELOW, mDividerView.getId());
            mOutmosterRelativeLayout.addView(mMaskingView, layoutParams);
        }
        mMaskingView.bringToFront();
        mMaskingView.setVisibility(View.VISIBLE);
    }

    public void hideMaskingView() {
        if (mMaskingView != null) {
            mMaskingView.setVisibility(View.GONE);
        }
    }

    /**
     * Covers the whole page with a spinner while a request runs without a loading box.
     */
    public void addExtraView() {
        // A second call while the view exists changes nothing; it is not raised above overlays
        // added since.
        if (mExtraView == null) {
            mExtraView = createProgressView(0x80000000);
            mOutmosterRelativeLayout.addView(mExtraView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Takes the extra view away, then runs the action.
     */
    public void removeExtraView(Runnable afterRemoved) {
        if (mExtraView != null) {
            // Removed from the tree rather than hidden; calling this when nothing was added is
            // harmless.
            mOutmosterRelativeLayout.removeView(mExtraView);
            mExtraView = null;
        }
        // The action runs whether or not a view was removed.
        if (afterRemoved != null) {
            afterRemoved.run();
        }
    }

    /**
     * Clickable so the overlay takes every touch over the area it covers.
     */
    private View createProgressView(int backgroundColor) {
        FrameLayout progressView = new FrameLayout(this);
        progressView.setBackgroundColor(backgroundColor);
        progressView.setClickable(true);
        progressView.addView(new ProgressBar(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return progressView;
    }

    /**
     * Calls success at once when every permission is held. Otherwise they are requested; if any is
     * refused, fail is called, and when it returns false a toast names the title.
     */
    public void checkPermission(String title, OnCheckPermissionListener onCheckPermissionListener, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        // Only permissions not yet granted are collected and requested; if camera is held and
        // storage is not, only storage is asked for.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // An empty permissions argument also lands here and reports success.
        if (deniedPermissions.isEmpty()) {
            onCheckPermissionListener.success();
            return;
        }
        // A second check before the first result arrives replaces both values, so only the latest
        // listener hears back.
        mPermissionTitle = title;
        mOnCheckPermissionListener = onCheckPermissionListener;
        ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Super passes the result on to fragments that made their own requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mOnCheckPermissionListener == null) {
            return;
        }
        OnCheckPermissionListener listener = mOnCheckPermissionListener;
        // Cleared before the listener runs, so a listener that starts another check is not wiped
        // afterwards.
        mOnCheckPermissionListener = null;
        // An empty result array, as when the request is interrupted, starts granted at false and
        // counts as refused.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.success();
        } else if (!listener.fail()) {
            ToastUtil.show(String.format("您拒绝了%s所需的权限，请在系统设置中开启", mPermissionTitle));
        }
    }

    // 跳转
    public void goActivity(Class cls, Bundle bundle) {
        NormalUtil.goActivity(this, cls, bundle);
    }

    // 跳转
    public void goActivity(Class cls) {
        // Passes a null bundle.
        goActivity(cls, null);
    }

    /**
     * 替换Fragment
     */
    protected void replaceFragment(int id, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(id, fragment);
        // Does not throw when called after the state has been saved, but such a change may be lost
        // if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Created on first use on the main looper; whatever is still posted is dropped in onDestroy.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        return mHandler;
    }

    public void postDelayed(long delayMillis, Runnable runnable) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Posted on the activity's handler, so the delayed finish is dropped if onDestroy runs first.
     */
    public void finish(long delayMillis) {
        getHandler().postDelayed(this::finish, delayMillis);
    }

    /**
     * 有对话框遮罩
     */
    public <T extends BaseHttpData> Subscriber sendWithMasking(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        return send(new MaskingLoadingView(this), observable, onNetworkResponseListener);
    }

    /**
     * 默认加载框，对话框形式
     */
    public <T extends BaseHttpData> Subscriber send(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        return send(new DialogLoadingView(this), observable, onNetworkResponseListener);
    }

    /**
     * Each send overload ends here or in sendWithoutLoading, which record the subscriber for
     * onDestroy.
     */
    public <T extends BaseHttpData> Subscriber send(ILoadingView iLoadingView, Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        Subscriber subscriber = NetworkUtil.send(this, iLoadingView, observable, onNetworkResponseListener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * 无加载框
     */
    public <T extends BaseHttpData> Subscriber sendWithoutLoading(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> onNetworkResponseListener) {
        Subscriber subscriber = NetworkUtil.sendWithoutLoading(this, observable, onNetworkResponseListener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * Requests still running are unsubscribed and the bound views released before the subclass's
     * own onDestroy code after super, so bound fields are null there.
     */
    @Override
    protected void onDestroy() {
        for (Subscriber subscriber : mSubscriberList) {
            // Null entries and subscribers that are already done are skipped.
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
        if (mHandler != null) {
            // A null token removes every pending runnable and message, including delayed finish
            // and postDelayed work.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mViewDataBinding != null) {
            mViewDataBinding.unbind();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Super runs last, after the base's own cleanup.
        super.onDestroy();
    }

    /**
     * The float result is truncated: 15dp at density 1.5 gives 22.5, returned as 22.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
