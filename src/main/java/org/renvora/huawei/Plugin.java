/*
 * Connects the Huawei game and ad SDKs to the SdkPlugin contract. init inflates the native and
 * banner ad layouts and initializes the JosApps client; on success it shows the floating buoy,
 * checks for an app update and starts a silent sign-in. A successful sign-in fetches the game
 * player and calls _init, which loads the first rewarded ad. Rewarded, native, banner and
 * interstitial ads are then shown on request: the rewarded ad is reloaded after each close or show
 * failure, and the native ad refreshes itself through a Timer. Interactive sign-in goes through
 * startActivityForResult and comes back in onActivityResult under SIGN_IN_INTENT.
 */
package org.renvora.huawei;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.xfx.ads.libhuawei.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.pf.SdkPlugin;
import org.renvora.sdk.xfxsdk;

public class Plugin extends SdkPlugin {

  /**
   * Request code for the interactive sign-in activity; onActivityResult ignores results that carry
   * any other code.
   */
  private final static int SIGN_IN_INTENT = 3000;
  private static String photoUri = null;

  int mInterstitialAdDelay = 3000;
  long mInterstitialAdShowTime = 0;
  long bannerTimer = 0;

  /**
   * Held weakly so the plugin does not keep the activity reachable; checkUpdate reads it and skips
   * the update dialog when the context has already been collected.
   */
  private WeakReference<Context> mContextWeakReference;

  /**
   * Guards _init so the rewarded ad is loaded from it once, even though loginSuccess runs on every
   * onResume and after each sign-in.
   */
  private boolean is_init = false;
  /**
   * Inflated once in init and reused; showNative looks up the scroll view inside it on each call.
   */
  private View nativeAdLayout;
  private View bannerAdLayout;

  RewardAd rewardAd = null;
  /**
   * True while a rewarded ad is being shown, so repeated showReward calls return early; every
   * status callback sets it back to false.
   */
  boolean isRewardShowed = false;


  /**
   * Pending refresh or retry timer for the native ad; showNative cancels it before a new request
   * and closeNative cancels it on close.
   */
  Timer nativeTimer = null;
  /**
   * Native ad currently on screen; destroyed when a newer ad with a usable view replaces it.
   */
  NativeAd mNativeAd = null;
  /**
   * Native requests since the last successful load; onAdFailed retries only while it is below 4,
   * so one run makes at most four attempts before the toast.
   */
  int loadAdCount = 0;
  //nativeAd
  NativeAdLoader.Builder builder;
  /**
   * Time of the last dislike or _closeNative; showNative returns at once for 30 s afterwards,
   * including refreshes fired by the timer.
   */
  long closeTime = 0;


  //加载广告回调
  private AdListener adListener =
      new AdListener() {

        /**  Ad loading success callback. */
        @Override
        public void onAdLoaded() {
          showToast("Ad loaded.");
        }

        /** Ad loading failure callback. */
        @Override
        public void onAdFailed(int errorCode) {
          showToast(
              String.format(Locale.ROOT, "Ad failed to load with error code %d.", errorCode));
        }

        /** Ad opened callback. */
        @Override
        public void onAdOpened() {
          showToast("Ad opened ");
        }

        /** Ad click callback. */
        @Override
        public void onAdClicked() {
          showToast("Ad clicked");
        }

        /** Ad leave callback. */
        @Override
        public void onAdLeave() {
          showToast("Ad Leave");
        }

        /** Ad close callback. */
        @Override
        public void onAdClosed() {
          showToast("Ad closed");
        }
      };

  /**
   * Start of the 60 s window in which showBanner returns without loading; it starts at 0, so the
   * first call always passes the check.
   */
  long bannerCloseTime = 0;


  //登录成功
  private void loginSuccess() {
    //获取当前登录用户信息
    Games.getPlayersClient(xfxsdk.getContext()).getGamePlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
      @Override
      public void onSuccess(Player player) {
        // Only the success path is handled; a failed player fetch leaves _init uncalled until a
        // later onResume or sign-in succeeds.
        _init();
      }
    });
  }

  //静默登录
  private void silentLogin() {
    // Game-scoped sign-in params; the service built from them is also captured by the failure
    // dialog to get the interactive sign-in intent.
    AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    final AccountAuthService service = AccountAuthManager.getService(xfxsdk.getContext(),
            authParams);
    // Tries to sign in without any UI; the outcome arrives asynchronously at the two listeners
    // below.
    Task<AuthAccount> task = service.silentSignIn();
    task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
      @Override
      public void onSuccess(AuthAccount result) {
        Log.i(TAG, "displayName:" + result.getDisplayName());
        Log.i(TAG, "accountFlag:" + result.getAccountFlag());

        loginSuccess();
      }
    });

    task.addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        // Only ApiException failures get the dialog; other exceptions are dropped with no retry.
        if (e instanceof ApiException) {
          // The first button retries with the interactive sign-in, whose result arrives in
          // onActivityResult; the second ends the process.
          xfxsdk.showMessage("提示", "登录失败，请选择？", "重新登录", "退出游戏", new Runnable() {
            @Override
            public void run() {
              // startActivityForResult is posted to the UI thread so it runs there whichever
              // thread invokes the dialog callback.
              xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  xfxsdk.getContext().startActivityForResult(service.getSignInIntent(), SIGN_IN_INTENT);
                }
              });
            }
          }, new Runnable() {
            @Override
            public void run() {
              System.exit(-1);
            }
          });
        }
      }
    });
  }

  //检查更新
  private void checkUpdate() {
    // Asks the update service for a newer version; the answer arrives as an Intent in
    // onUpdateInfo, and a null Intent is ignored.
    JosApps.getAppUpdateClient(xfxsdk.getContext()).checkAppUpdate(xfxsdk.getContext(), new CheckUpdateCallBack() {
      @Override
      public void onUpdateInfo(Intent intent) {
        if (null != intent) {
          // the return of the method is UpdateStatus.
          int status = intent.getIntExtra("status", -99);
          Log.i(TAG, "check update status is:" + status);
          // the error code of the method
          int rtnCode = intent.getIntExtra("failcause", -99);
          // the description of error code
          String rtnMessage = intent.getStringExtra("failreason");
          // if the application should be exited when Update is canceled in compulsive update situation.
          boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
          Log.i(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
          Serializable info = intent.getSerializableExtra("updatesdk_update_info");
          // A newer version exists only when this extra is an ApkUpgradeInfo; the dialog is shown
          // through the weakly held context.
          if (info instanceof ApkUpgradeInfo) {
            Context context = mContextWeakReference.get();
            if (null != context) {
              JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
            }
            Log.i(TAG, "check update success and there is a new update");
          }
          Log.i(TAG, "check update isExit=" + isExit);
          // Exits after a cancelled compulsory update; the extra defaults to false, so an Intent
          // without it never exits.
          if (isExit) {
            System.exit(0);
          }
        }
      }

      // Market and store errors are received but not acted on.
      @Override
      public void onMarketInstallInfo(Intent intent) {
      }

      @Override
      public void onMarketStoreError(int i) {
      }

      @Override
      public void onUpdateStoreError(int i) {
      }

    });
  }

  @Override
  public void init() {
    // Captured first because checkUpdate, reached later from the init success listener, reads this
    // reference.
    mContextWeakReference = new WeakReference<>(xfxsdk.getContext());

    //初始化原生广告布局
    insertNativeLayout();

    // Both ad containers start hidden; showNative and showBanner reveal them through
    // showBottomLayout and showBannerLayout unless auto-refreshing.
    nativeAdLayout = xfxsdk.getContext().getLayoutInflater().inflate(R.layout.activity_native, null);
    bottomLayout.addView(nativeAdLayout);
    bottomLayout.setVisibility(View.GONE);

    //初始化banner广告布局
    bannerAdLayout = xfxsdk.getContext().getLayoutInflater().inflate(R.layout.activity_banner, null);
    bannerLayout.addView(bannerAdLayout);
    bannerLayout.setVisibility(View.GONE);


    Log.v(TAG, "plugin 初始化");

    AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

    JosAppsClient appsClient = JosApps.getJosAppsClient(xfxsdk.getContext());
    ResourceLoaderUtil.setmContext(xfxsdk.getContext());
    // The anti-addiction callback ends the process when its onExit fires.
    appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
      @Override
      public void onExit() {
        System.exit(0);
      }
    }))
        .addOnSuccessListener(new OnSuccessListener<Void>() {
          @Override
          public void onSuccess(Void result) {
            // Buoy, update check and silent login all wait for client init to succeed, so sign-in
            // never begins before it.
            Log.e(TAG, "init success");
            //显示浮标
            Games.getBuoyClient(xfxsdk.getContext()).showFloatWindow();

            //检查更新
            checkUpdate();
            //登录
            silentLogin();
          }
        })
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(Exception e) {
            // Non-ApiException failures are ignored. Code 7401 and any unlisted code show a toast,
            // finish the activity and exit; 7002 only logs and 907135003 does nothing, so the app
            // keeps running without sign-in.
            if (e instanceof ApiException) {
              ApiException apiException = (ApiException) e;
              int retCode = apiException.getStatusCode();
              if (retCode == 7401) {
                Log.i(TAG, "has reject the protocol");
                Toast.makeText(xfxsdk.getContext(), "请先安装HMS", Toast.LENGTH_SHORT).show();
                xfxsdk.getContext().finish();
                System.exit(0);
              } else if (retCode == 7002) {
                Log.i(TAG, "Network error");
              } else if (retCode == 907135003) {
              } else {
                Toast.makeText(xfxsdk.getContext(), "出错了：" + apiException.getMessage(), Toast.LENGTH_SHORT).show();
                xfxsdk.getContext().finish();
                System.exit(0);
              }
            }
          }});

  }


  public void _init() {
    // is_init is set to true and never set back to false, so only the first successful login loads
    // a rewarded ad from here.
    if (is_init)
      return;

    is_init = true;

    Log.v(TAG, "_init");


    //加载激励视频广告
    loadReward();
  }

  public void loadReward() {
    // Replaces rewardAd with a new instance for the slot id stored under metadata key
    // _rewardPosId; the listener only logs, so showReward checks readiness through isLoaded.
    rewardAd = new RewardAd(xfxsdk.getContext(), SdkHelper.getMetaData("_rewardPosId"));
    RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener(){
      @Override
      public void onRewardedLoaded(){
        Log.e(TAG, "激励广告加载成功");
      }

      @Override
      public void onRewardAdFailedToLoad(int errorCode) {
        Log.e(TAG, "激励广告加载失败, " + errorCode);
      }
    };
    rewardAd.loadAd(new AdParam.Builder().build(),rewardAdLoadListener);
  }

  @Override
  public void showReward(final String posId) {
    // The posId argument is not used; the slot comes from metadata in loadReward.
    if (isRewardShowed) {
      return;
    }
    // With no loaded ad, a new load starts instead and nothing is shown for this call.
    if (rewardAd != null && rewardAd.isLoaded()) {
      this.isRewardShowed = true;
      rewardAd.show(xfxsdk.getContext(), new RewardAdStatusListener() {
        @Override
        public void onRewardAdOpened() {
          // The flag clears as soon as the ad opens, so it blocks a second show only between show
          // and open.
          isRewardShowed = false;
        }

        @Override
        public void onRewardAdFailedToShow(int errorCode) {
          isRewardShowed = false;
          //加载广告
          loadReward();

        }

        @Override
        public void onRewardAdClosed() {
          isRewardShowed = false;

          //通知广告已关闭
          SdkHelper.nativeCloseRewardAd();

          //加载广告
          loadReward();
        }

        @Override
        public void onRewarded(Reward reward) {
          // Reward verification is reported separately from the close; the next load waits for
          // onRewardAdClosed.
          isRewardShowed = false;

          //通知奖励验证
          SdkHelper.nativeVerifyRewardAd();
        }
      });
    } else {
      loadReward();
    }
  }


  /**
   * Runs on every resume; loginSuccess fetches the player again, but _init returns early after its
   * first run.
   */
  @Override
  public void onResume() {
    //获取浮标管理器
    Games.getBuoyClient(xfxsdk.getContext()).showFloatWindow();
    //登录
    loginSuccess();
  }

  @Override
  public void onPause() {
    //获取浮标管理器
    Games.getBuoyClient(xfxsdk.getContext()).hideFloatWindow();
  }


  //原生广告
  private View createNativeView(NativeAd nativeAd,ViewGroup parentView) {
    // Create different views based on the creative type supported by the ad.
    int createType = nativeAd.getCreativeType();
    Log.i(TAG, "Native ad createType is " + createType);
    // Creative type pairs map to builders: 2/102 image only, 3/6 medium, 8/108 three images, 7/107
    // small image, 103/106 app download button; any other type returns null and the ad is not
    // placed.
    if (createType == 2 || createType == 102) {
      return NativeViewFactory.createImageOnlyAdView(nativeAd, parentView);
    } else if (createType == 3 || createType == 6) {
      return NativeViewFactory.createMediumAdView(nativeAd, parentView);
    } else if (createType == 8 || createType == 108) {
      return NativeViewFactory.createThreeImagesAdView(nativeAd, parentView);
    } else if (createType == 7 || createType == 107) {
      return NativeViewFactory.createSmallImageAdView(nativeAd, parentView);
    } else if (createType == 103 || createType == 106) {
      return NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parentView);
    }
    return null;
  }

  @Override
  public void showNative(final String posId, final Boolean autoRefresh) {
    // Returning here schedules no new timer, so a timer refresh that lands inside the 30 s window
    // ends the refresh chain.
    if(System.currentTimeMillis() - closeTime < 30*1000) {
      return;
    }

    // Auto-refresh calls skip showBottomLayout and leave the layout as it is.
    if(!autoRefresh) {
      //显示整体布局
      showBottomLayout();
    }


    //取消计时器
    if(nativeTimer != null) {
      nativeTimer.cancel();
    }

    // Incremented per request; reset to 0 by onAdLoaded or after the fourth failure.
    loadAdCount = loadAdCount+1;

    ScrollView adScrollView = nativeAdLayout.findViewById(R.id.scroll_view_ad);

    NativeAdLoader.Builder builder = new NativeAdLoader.Builder(xfxsdk.getContext(), posId);
    builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

      @Override
      public void onNativeAdLoaded(NativeAd nativeAd) {
        // An unsupported creative type leaves the previous ad on screen, but the next refresh is
        // still scheduled.
        View nativeView = createNativeView(nativeAd, adScrollView);
        if(nativeView != null) {
          // Register for a dislike for an ad. The ad will not be displayed if a user clicks Dislike.
          nativeAd.setDislikeAdListener(
              new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                  Log.e(TAG,"触发不喜欢广告");
                  closeTime = System.currentTimeMillis();
                  //关闭广告
                  closeNative();
                }
              });
          // The old ad is destroyed only after a replacement view exists, so the slot is never
          // left empty.
          if(mNativeAd != null) {
            mNativeAd.destroy();
          }
          mNativeAd = nativeAd;
          adScrollView.removeAllViews();
          adScrollView.addView(nativeView);
        }

        //重新开始计时器
        nativeTimer = new Timer();
        nativeTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            showNative(posId, true);
          }
        }, 30*1000);

      }
    }).setAdListener( new AdListener() {
      @Override
      public void onAdLoaded() {
        Log.v(TAG,"原生视频加载成功");
        loadAdCount = 0;
      }
      @Override
      public void onAdFailed(int errorCode) {
        Log.v(TAG,"原生视频加载失败," + errorCode);

        // Example: the first request sets loadAdCount to 1; failures at counts 1, 2 and 3 retry
        // after 5 s, and the failure at count 4 shows the toast and resets the count.
        if(loadAdCount < 4) {
          nativeTimer = new Timer();
          nativeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
              showNative(posId, true);
            }
          }, 5*1000);
        } else {
          Toast.makeText(xfxsdk.getContext(), "暂无广告", Toast.LENGTH_SHORT).show();
          loadAdCount = 0;
        }
      }
    });

    VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
        .setStartMuted(true)
        .build();

    // Requests a 360x240 ad size with muted video and multiple images, and passes 2 as the choices
    // position.
    NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
        .setAdSize(new AdSize(360,240))
        .setRequestCustomDislikeThisAd(false)
        .setChoicesPosition(2)
        .setVideoConfiguration(videoConfiguration)
        .setRequestMultiImages(true)
        .build();

    NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
    nativeAdLoader.loadAd(new AdParam.Builder().build());
  }

  public void _closeNative () {
    // Unlike closeNative alone, this also stamps closeTime, so showNative stays blocked for 30 s.
    closeNative();
    closeTime = System.currentTimeMillis();
  }

  @Override
  public void closeNative() {
    // Hides the layout and stops any pending refresh or retry; callers that need the 30 s block
    // set closeTime themselves.
    hideBottomLayout();
    if(nativeTimer != null) {
      nativeTimer.cancel();
    }
  }


  //原生视频广告
  @Override
  public void showNativeVideo(String posId, Boolean autoRefresh) {

  }

  @Override
  public void showNativeImageText(String posId, Boolean autoRefresh) {

  }

  //显示banner广告
  @Override
  public void showBanner(String posId, Boolean autoRefresh) {
    if(System.currentTimeMillis() - bannerCloseTime < 60*1000) {
      return;
    }

    if(!autoRefresh) {
      //显示整体布局
      showBannerLayout();
    }

    // Reuses the one BannerView from the inflated layout; each call sets its slot id, size and a
    // refresh interval of 60, then loads again.
    BannerView mBanner = bannerAdLayout.findViewById(R.id.hw_banner_view);
    mBanner.setAdId(posId);
    mBanner.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
    mBanner.setBannerRefresh(60);

    //设置广告状态监听
    mBanner.setAdListener(adListener);

    AdParam adParam = new AdParam.Builder().build();
    mBanner.loadAd(adParam);
  }

  @Override
  public void closeBanner() {
    hideBannerLayout();
  }

  //显示插页
  @Override
  public void showInterstitial(final String posId) {
    // A new InterstitialAd is created per call and shown from onAdLoaded, so nothing appears when
    // loading fails.
    InterstitialAd interstitialAd = new InterstitialAd(xfxsdk.getContext());
    interstitialAd.setAdId(posId);

    AdParam adParam = new AdParam.Builder().build();
    interstitialAd.loadAd(adParam);

    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        interstitialAd.show(xfxsdk.getContext());
      }

      @Override
      public void onAdFailed(int errorCode) {

      }

      @Override
      public void onAdOpened() {

      }

      @Override
      public void onAdClicked() {

      }

      @Override
      public void onAdClosed() {

      }

      @Override
      public void onAdLeave() {

      }

      @Override
      public void onAdImpression(){

      }

    });
  }


  //全屏视频广告
  Boolean mInterstitialAdIsLoadSuccess;

  public void createInterstitialAd() {

  }
  //全屏视频广告
  @Override
  public void showAllScreenVideo(final String posId) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == SIGN_IN_INTENT) {
      Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
      // On success the player fetch runs and can reach _init; on failure silent sign-in runs
      // again, which brings back the retry dialog if it also fails.
      if (authAccountTask.isSuccessful()) {
        // The sign-in is successful, and the user's ID information and authorization code are obtained.
        AuthAccount authAccount = authAccountTask.getResult();
        Log.i(TAG, "serverAuthCode:" + authAccount.getAuthorizationCode());
        loginSuccess();
      } else {
        // The sign-in failed. The app outputs a log to record the failure cause.
        Log.e(TAG, "sign in failed:" + ((ApiException) authAccountTask.getException()).getStatusCode());
        silentLogin();
      }
    }
  }

  private void showToast(String info) {
  }


}
