// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout, not served): an arrow (a
// spinner while refreshing) beside a title that follows the refresh state; the texts are the static REFRESH_HEADER_*
// fields, read each time the state changes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final TextView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private int mFinishDuration = 500;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        mArrowView = new TextView(context);
        // The arrow is a text glyph that onStateChanged swaps between ↓ and ↑, while the library's
        // header rotates an arrow image instead.
        mArrowView.setText("↓");
        mArrowView.setGravity(Gravity.CENTER);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        mLastUpdateText = new TextView(context);
        // The last-update line stays hidden until the first successful onFinish gives it a time,
        // while the library's header shows a last-update time from the start when it is enabled.
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        center.addView(mArrowView, new LinearLayout.LayoutParams(0, 0));
        center.addView(mProgressView, new LinearLayout.LayoutParams(0, 0));
        center.addView(texts);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(center, params);
        setTextColor(Color.parseColor("#666666"));
        setTextSizeTitle(16);
        setDrawableSize(20);
        setDrawableMarginRight(20);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void setTextColor(int color) {
        mArrowView.setTextColor(color);
        mTitleText.setTextColor(color);
        mLastUpdateText.setTextColor(color);
    }

    public ClassicsHeader setAccentColor(int accentColor) {
        setTextColor(accentColor);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastUpdateText.length() > 0 ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size * 0.75f);
        return this;
    }

    public ClassicsHeader setDrawableSize(float size) {
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        for (View view : new View[]{mArrowView, mProgressView}) {
            view.getLayoutParams().width = dp(size);
            view.getLayoutParams().height = dp(size);
            view.requestLayout();
        }
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float margin) {
        int px = dp(margin);
        ((LinearLayout.LayoutParams) mArrowView.getLayoutParams()).rightMargin = px;
        ((LinearLayout.LayoutParams) mProgressView.getLayoutParams()).rightMargin = px;
        mArrowView.requestLayout();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                showTitle(REFRESH_HEADER_PULLING, "↓", false);
                break;
            case ReleaseToRefresh:
                showTitle(REFRESH_HEADER_RELEASE, "↑", false);
                break;
            case Refreshing:
                showTitle(REFRESH_HEADER_REFRESHING, null, true);
                break;
            case Loading:
                showTitle(REFRESH_HEADER_LOADING, null, true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        showTitle(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED, null, false);
        if (success) {
            mLastUpdateText.setText(new SimpleDateFormat("上次更新 M-d HH:mm", Locale.getDefault()).format(new Date()));
            setEnableLastTime(mEnableLastTime);
        }
        return mFinishDuration;
    }

    private void showTitle(String title, String arrow, boolean progress) {
        mTitleText.setText(title);
        mArrowView.setVisibility(arrow == null ? GONE : VISIBLE);
        if (arrow != null) {
            mArrowView.setText(arrow);
        }
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
    }
}
