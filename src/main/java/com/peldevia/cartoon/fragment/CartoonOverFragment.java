/*
 * Drives the overlay shown over the comic reader: a title bar and a bottom menu bar that are shown
 * or hidden together with the status bar style, and whose buttons all go through one click
 * handler. Most actions are handed to the reader activity, which is held through a weak reference
 * set by setCartoonDetailAcitivityWeakReference; that must happen before any button that uses the
 * activity is tapped. Adding to or removing from the shelf and giving a score go to the network.
 * Their results update the local shelf flag and the score icon, and are posted on the default
 * EventBus.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.eventbus.AddLoveEventBus;
import com.peldevia.cartoon.data.eventbus.GiveScoreToCartoonEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CustomScoreDialog;
import com.peldevia.cartoon.widget.dialog.SettingScreenLightDialog;
import com.peldevia.cartoon.widget.dialog.ShareDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 漫画阅读界面底部布局相关
 */
public class CartoonOverFragment extends BaseFragment {
    /**
     * 标题
     */
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    /**
     * 收藏图标
     */
    @BindView(R.id.shoucangImageView)
    ImageView mShoucangImageView;
    /**
     * 收藏文字
     */
    @BindView(R.id.shoucangTextView)
    TextView mShoucangTextView;
    /**
     * 收藏
     */
    @BindView(R.id.shoucangMenu)
    LinearLayout mShoucangMenu;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.pingfenImageView)
    ImageView mPingfenImageView;
    @BindView(R.id.shareImageView)
    ImageView mShareImageView;
    /**
     * 是否已经收藏
     */
    private boolean mIsCollection;
    /**
     * 设置屏幕亮度弹窗
     */
    private SettingScreenLightDialog mSettingScreenLightDialog;

    /**
     * Rebuilt on every rating tap and kept only so onDestroy can release it.
     */
    private CustomScoreDialog mCustomScoreDialog;
    /**
     * Comic id taken from the arguments. Shelf calls send it as a string, while scoring parses it
     * to an int, so it must be numeric.
     */
    String mBid;
    /**
     * Weak, so this fragment does not keep the reader activity alive; onDestroy clears it and sets
     * it to null.
     */
    WeakReference<CartoonDetailAcitivity> mCartoonDetailAcitivityWeakReference;
    @BindView(R.id.nextLayout)
    LinearLayout mNextLayout;
    @BindView(R.id.lastLayout)
    LinearLayout mLastLayout;


    public CartoonOverFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_over;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // With no arguments the method stops here, leaving mBid null and the title, the status-bar
        // margin and the share button as the layout set them.
        if (getArguments() == null) return;
        mBid = getArguments().getString("bid");
        mTitleTextView.setText(getArguments().getString("title"));
        // The status bar can be made transparent by updateSettingView, so the title bar is moved
        // below it.
        setBelowStatusBarMargin(mTitleLayout);
        mShareImageView.setVisibility(AppConfig.needShowShare() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEvent(View view) {
    }

    /**
     * One entry point for every overlay button; the branch is picked by the id of the clicked
     * view.
     */
    @OnClick({R.id.backImageView, R.id.shoucangMenu, R.id.topLayout
            , R.id.pingfenMenu, R.id.shareImageView, R.id.shezhiMenu
            , R.id.muluMenu, R.id.fengxiangMenu, R.id.nextLayout, R.id.lastLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                // The reader closes at once when the comic is already on the shelf or the activity
                // is gone; otherwise the activity's showAddLoveDialog runs instead of finishing.
                if (mIsCollection || mCartoonDetailAcitivityWeakReference.get() == null) mActivity.finish();
                else mCartoonDetailAcitivityWeakReference.get().showAddLoveDialog();
                break;
            case R.id.topLayout:
                mCartoonDetailAcitivityWeakReference.get().smoothScrollToTop();
                break;
            case R.id.shoucangMenu:
                // Stays disabled until addLoveListener reports success or failure, so a second tap
                // cannot send an overlapping add or delete request.
                mShoucangMenu.setEnabled(false);
                // The current flag picks the call: on the shelf means delete, not on it means add.
                // Both calls share one listener.
                if (mIsCollection) {
                    send(NetWorkApi.getApi().deleteLove(mBid), addLoveListener);
                } else {
                    send(NetWorkApi.getApi().addLove(mBid), addLoveListener);
                }
                break;

            case R.id.nextLayout:
                mCartoonDetailAcitivityWeakReference.get().getNextCapter();
                // After the activity is asked for the adjacent chapter, Glide's in-memory image
                // cache is cleared.
                Glide.get(mActivity).clearMemory();
                break;
            case R.id.lastLayout:
                mCartoonDetailAcitivityWeakReference.get().getLastCapter();
                Glide.get(mActivity).clearMemory();
                break;
            case R.id.shezhiMenu:
                // A new brightness dialog is made on each tap, and the overlay is hidden behind
                // it.
                mSettingScreenLightDialog = new SettingScreenLightDialog(mActivity);
                mSettingScreenLightDialog.show();
                updateSettingView(false);
                break;
            case R.id.muluMenu:
                updateSettingView(false);
                // The overlay is hidden before the activity shows the chapter list.
                mCartoonDetailAcitivityWeakReference.get().showCapterFragment();
                break;
            case R.id.pingfenMenu:
                // Returns silently when no activity is attached, because the current score is read
                // from it.
                if (mCartoonDetailAcitivityWeakReference == null || mCartoonDetailAcitivityWeakReference.get() == null)
                    return;
                int myScore = mCartoonDetailAcitivityWeakReference.get().getMyScore();
                // 特殊分值表示当前不能评分
                if (myScore == -21000) return;
                // The dialog opens with the user's existing score.
                mCustomScoreDialog = new CustomScoreDialog(mActivity, myScore);
                mCustomScoreDialog.setOnSubmitListener(score -> {
                    // The score is sent through the activity's send. The comic id is parsed to an
                    // int here, so a non-numeric mBid throws NumberFormatException when the user
                    // submits.
                    mActivity.send(NetWorkApi.getApi().giveScoreToCartoon(Integer.parseInt(mBid), score)
                            , new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                                @Override
                                public void onSuccess(BaseHttpData data) {
                                    // On success the new score is stored in the activity, posted
                                    // to EventBus subscribers, and shown as the selected rating
                                    // icon.
                                    mCartoonDetailAcitivityWeakReference.get().setMyScore(score);
                                    EventBus.getDefault().post(new GiveScoreToCartoonEventBus
                                            (Integer.parseInt(mBid), score));
                                    ToastUtil.show("评分成功");
                                    updatePingfenView(true);
                                }

                                @Override
                                public void onFail(int code, String error) {
                                    ToastUtil.show(error);
                                }
                            });
                });
                mCustomScoreDialog.show();
                break;
            case R.id.shareImageView:
                // Created on the first tap and reused on later ones.
                if (mShareDialog == null) mShareDialog = new ShareDialog(mActivity);
                mShareDialog.show();
                break;
        }
    }

    private ShareDialog mShareDialog;


    /**
     * Shared by add and delete. On success it flips mIsCollection through updateCollectionView
     * before the toast and the event read it. For example, false before the tap becomes true, the
     * toast reports the comic added to the shelf, and the AddLoveEventBus carries true.
     */
    private NetworkUtil.OnNetworkResponseListener<BaseHttpData> addLoveListener = new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
        @Override
        public void onSuccess(BaseHttpData model) {
            updateCollectionView(!mIsCollection);
            ToastUtil.show(mIsCollection ? "加入书架成功" : "已从书架取出");
            EventBus.getDefault().post(new AddLoveEventBus(mIsCollection));
            mShoucangMenu.setEnabled(true);
        }

        @Override
        public void onFail(int code, String error) {
            // The menu is enabled again on failure as well, undoing the disable done before the
            // request was sent.
            ToastUtil.show(error);
            mShoucangMenu.setEnabled(true);
        }
    };


    /**
     * 更新收藏布局文字
     */
    public void updateCollectionView(boolean isCollection) {
        // Public, so the initial shelf state can be set without a request; only the flag, icon and
        // label change.
        mIsCollection = isCollection;
        if (isCollection) {
            mShoucangImageView.setImageResource(R.mipmap.icon_yuedu_jiaru_selected);
            mShoucangTextView.setText("已加入书架");
        } else {
            mShoucangImageView.setImageResource(R.mipmap.icon_yuedu_jiaru_normal);
            mShoucangTextView.setText("加入书架");
        }
    }

    /**
     * 用于activity调用，显示或隐藏状态栏的同时，显示或隐藏标题
     */
    public void updateSettingView() {
        // Uses the title bar's visibility as the current state; the bottom bar simply follows it
        // and is not checked itself.
        if (mTitleLayout.getVisibility() == View.VISIBLE) {
            mActivity.setTransparentStatusBar();
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mActivity.setWhiteStatusBar();
            mTitleLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Explicit form of the toggle above: true shows both bars with a white status bar, and false
     * hides them with a transparent one.
     */
    public void updateSettingView(boolean isShow) {
        if (isShow) {
            mActivity.setWhiteStatusBar();
            mTitleLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mActivity.setTransparentStatusBar();
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    public void updatePingfenView(boolean isPingfen) {
        // The null check makes this a no-op once the bound views have been cleared.
        if (mPingfenImageView != null)
            mPingfenImageView.setImageResource(isPingfen ? R.mipmap.icon_yuedu_pingfen_selected : R.mipmap.icon_yuedu_pingfen_normal);
    }


    /**
     * The overlay counts as shown when its title bar is visible.
     */
    public boolean isShow() {
        return mTitleLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBottomLayoutShow() {
        return mBottomLayout.getVisibility() == View.VISIBLE;
    }

    public void setCartoonDetailAcitivityWeakReference(CartoonDetailAcitivity cartoonDetailAcitivity) {
        mCartoonDetailAcitivityWeakReference = new WeakReference<>(cartoonDetailAcitivity);
    }

    public void setNextLastLayoutEnable(boolean enabled) {
        // Each null check makes the call a no-op for a view that is not bound.
        if (mNextLayout != null)
            mNextLayout.setEnabled(enabled);
        if (mLastLayout != null)
            mLastLayout.setEnabled(enabled);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference and destroys the brightness dialog; the score and share
        // dialogs are only released.
        if (mCartoonDetailAcitivityWeakReference != null) {
            mCartoonDetailAcitivityWeakReference.clear();
            mCartoonDetailAcitivityWeakReference = null;
        }
        if (mSettingScreenLightDialog != null) {
            mSettingScreenLightDialog.destory();
            mSettingScreenLightDialog = null;
        }
        if (mCustomScoreDialog != null) {
            mCustomScoreDialog = null;
        }
        if (mShareDialog != null) {
            mShareDialog = null;
        }
    }
}
