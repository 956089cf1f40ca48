package com.peldevia.cartoon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.MyHomeTabData;
import com.peldevia.cartoon.data.eventbus.ClickPushEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.fragment.A1_HomeFragment;
import com.peldevia.cartoon.fragment.A2_CartoonTypeFragment;
import com.peldevia.cartoon.fragment.A3_RankingFragment;
import com.peldevia.cartoon.fragment.A4_BookcaseFragment;
import com.peldevia.cartoon.fragment.A5_UserInfoFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.MeiqiaUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.SetPushDeviceTokenUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.tool.UrlRoute;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class HomepageActivity extends BaseActivity {
  @BindView(R.id.commonTabLayout)
  CommonTabLayout mCommonTabLayout;
  @BindView(R.id.welcomeView)
  View mWelcomeView;

  /**
   * The titles, both icon arrays and fragments share indices 0 to 4. initView indexes the icon
   * arrays by title position, so each array must hold at least five entries.
   */
  private String[] mTitles = {"首页", "分类", "排行", "书架", "我的"};
  private int[] mIconUnselectRes = Constants.getHomeImageNotSelected();
  private int[] mIconSelectRes = Constants.getHomeImageSelected();

  /**
   * Each slot stays null until its tab is first shown.
   */
  private Fragment[] fragments = new Fragment[mTitles.length];

  Subscription mTaskSubscription;
  HomepageActivityPresent mHomepageActivityPresent;

  private SetPushDeviceTokenUtil mSetPushDeviceTokenUtil;
  private MeiqiaUtil mMeiqiaUtil;

  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  /**
   * -1 matches no tab, so the first showFragment call always goes ahead.
   */
  private int mLastPosition = -1;

  @Override
  public int getBaseLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    EventBus.getDefault().register(this);

    mOutmosterRelativeLayout.setFitsSystemWindows(false);
    setStatusBarFullTransparent();
    removeToolBar();

    mWelcomeView.setBackgroundResource(Constants.getStartImage());

    NormalUtil.getHttpUrlConstants(this::initView);
    // Compares the string from getSignMd5Str with a fixed value and only shows a warning dialog on
    // a mismatch; startup continues either way.
    boolean equals = CommonUtils.getSignMd5Str(HomepageActivity.this).equals("483210563a1627e60f9ae883d154ecd2");
    if (!equals) {
      DialogFactory.show(mContext, "提示", "警告，签名不一致！！！", "确定", null);
    }
  }

  private void initView() {
    String url = getIntent().getStringExtra("jump_url");
    LL.i("推送", "HomePageActivity接收到参数：" + url);
    // A launch intent may carry a "jump_url" extra, which is routed like a clicked push; a missing
    // or empty value does nothing.
    onClickPush(new ClickPushEventBus(url));
    // Called directly with a new event so the token helper starts once at launch, not only after a
    // login event.
    setPushId(new LoadEventBus());
    mMeiqiaUtil = new MeiqiaUtil();
    mMeiqiaUtil.init(HomepageActivity.this);

    if (mCommonTabLayout != null) {
      mCommonTabLayout.setTextSelectColor(Constants.getTabTextColor());
      mCommonTabLayout.setTextUnselectColor(0xff626a6c);
      for (int i = 0; i < mTitles.length; i++) {
        mTabEntities.add(new MyHomeTabData(mTitles[i], mIconSelectRes[i], mIconUnselectRes[i]));
      }

      mCommonTabLayout.setTabData(mTabEntities);
    }

    sendWithoutLoading(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
      @Override
      public void onSuccess(BaseInfoData data) {
        Constants.setLoadImageWidthLowMemory(data.getLow_image_width());
        showFragment(0);
        //将当前用户的机器时间与服务器计算出偏移时间，以服务器时间为准
        AppConfig.getInstance().setServiceTime(NormalUtil.getTimeLong(data.getServer_time()) - System.currentTimeMillis());
        AppConfig.setBaseInfoData(data);
        // The welcome cover stays one more second after the first fragment is added. The null
        // check skips the change if the view has been unbound by then.
        mWelcomeView.postDelayed(() -> {
          if (mWelcomeView != null) {
            mWelcomeView.setVisibility(View.GONE);
            setWhiteStatusBar();
          }
        }, 1000);

        // The presenter is created only once, so a repeated base-info reply reuses it and only
        // starts its task again.
        if (mHomepageActivityPresent == null) {
          mHomepageActivityPresent = new HomepageActivityPresent(HomepageActivity.this, data);
        }
        mTaskSubscription = mHomepageActivityPresent.startTask();
      }

      @Override
      public void onFail(int status, String info) {
        ToastUtil.show(info);
      }
    });
  }

  @Override
  public void setListener(Bundle savedInstanceState) {
    mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        showFragment(position);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Intents delivered to the already running activity have their jump_url routed the same way as
    // at launch.
    onClickPush(new ClickPushEventBus(intent.getStringExtra("jump_url")));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClickPush(ClickPushEventBus clickPushEventBus) {
    if (!TextUtils.isEmpty(clickPushEventBus.getUrl())) {
      UrlRoute.jump(this, clickPushEventBus.getUrl());
    }
  }

  public void showFragment(int position) {
    // Selecting the current index returns early, so no empty transaction is committed and the
    // status bar is left unchanged.
    if (position == mLastPosition) {
      return;
    }
    mLastPosition = position;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    //隐藏所有fragment
    for (Fragment fr : fragments) {
      if (fr != null) {
        transaction.hide(fr);
      }
    }
    // On its first visit a fragment is added with its index as tag; later visits only show it,
    // which keeps its state.
    if (fragments[position] == null) {
      createFragment(position);
      transaction.add(R.id.contentFrameLayout, fragments[position], "" + position);
    } else {
      transaction.show(fragments[position]);
    }
    try {
      // commitAllowingStateLoss lets the switch go through even after state has been saved, for
      // example when an event arrives while the activity is in the background.
      transaction.commitAllowingStateLoss();
      mCommonTabLayout.setCurrentTab(position);
      // Tab 4 gets a transparent bar with light text. Other tabs turn white with dark text only
      // after the welcome view is gone, so during the welcome image the bar keeps its transparent
      // look.
      if (position == 4) {
        setStatusBarColor(Color.TRANSPARENT);
        setStatusBarTextLightStyle();
      } else if (mWelcomeView.getVisibility() == View.GONE) {
        setStatusBarColor(Color.WHITE);
        setStatusBarTextDarkStyle();
      }
    } catch (IllegalStateException e) {
      ToastUtil.show("未知错误");
      LL.i("切换fragment异常");
    }
  }

  private void createFragment(int position) {
    // Only indices 0 to 4 are handled, matching the five-slot array that showFragment indexes
    // before calling this.
    switch (position) {
      case 0:
        fragments[position] = new A1_HomeFragment();
        break;
      case 1:
        fragments[position] = new A2_CartoonTypeFragment();
        break;
      case 2:
        fragments[position] = new A3_RankingFragment();
        break;
      case 3:
        fragments[position] = new A4_BookcaseFragment();
        break;
      case 4:
        fragments[position] = new A5_UserInfoFragment();
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back moves the whole task to the background instead of finishing this activity, so the
    // fragments and the presenter stay alive.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      moveTaskToBack(true);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdate(ShowHomepageIndexEventBus bus) {
    showFragment(bus.getPosition());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setPushId(LoadEventBus loadEventBus) {
    LL.i("友盟", "homePageActivity接收到登陆通知");
    // On later login events the existing helper is stopped with destory and started again rather
    // than recreated, so one instance is reused.
    if (mSetPushDeviceTokenUtil != null) {
      mSetPushDeviceTokenUtil.destory();
    } else {
      mSetPushDeviceTokenUtil = new SetPushDeviceTokenUtil(mActivity);
    }
    mSetPushDeviceTokenUtil.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Unsubscribes only a live subscription. Then the presenter is destroyed and dropped,
    // Tracking.exitSdk is called, and MeiqiaUtil is released if it was created.
    if (mTaskSubscription != null && !mTaskSubscription.isUnsubscribed()) {
      mTaskSubscription.unsubscribe();
    }
    if (mHomepageActivityPresent != null) {
      mHomepageActivityPresent.destory();
      mHomepageActivityPresent = null;
    }
    Tracking.exitSdk();
    if (mMeiqiaUtil != null) {
      mMeiqiaUtil.destory();
    }
  }
}
