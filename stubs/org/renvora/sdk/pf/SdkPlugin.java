// Stand-in of the host SDK that loads this plug-in, see README.
package org.renvora.sdk.pf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.renvora.sdk.xfxsdk;

/** A plug-in: the host calls its hooks; it holds the native (bottom) and banner ad containers. */
public abstract class SdkPlugin {
  protected String TAG = "xfxsdk";
  protected ViewGroup bottomLayout;
  protected ViewGroup bannerLayout;

  /** Adds both containers at the bottom of the activity's content. */
  protected void insertNativeLayout() {
    bottomLayout = new FrameLayout(xfxsdk.getContext());
    bannerLayout = new FrameLayout(xfxsdk.getContext());
    for (ViewGroup layout : new ViewGroup[] {bottomLayout, bannerLayout}) {
      xfxsdk.getContext().addContentView(layout, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
  }

  protected void showBottomLayout() { bottomLayout.setVisibility(View.VISIBLE); }
  protected void hideBottomLayout() { bottomLayout.setVisibility(View.GONE); }
  protected void showBannerLayout() { bannerLayout.setVisibility(View.VISIBLE); }
  protected void hideBannerLayout() { bannerLayout.setVisibility(View.GONE); }

  /** The hooks the host calls. */
  public abstract void init();
  public abstract void onResume();
  public abstract void onPause();
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
  public abstract void showReward(String posId);
  public abstract void showNative(String posId, Boolean autoRefresh);
  public abstract void closeNative();
  public abstract void showNativeVideo(String posId, Boolean autoRefresh);
  public abstract void showNativeImageText(String posId, Boolean autoRefresh);
  public abstract void showBanner(String posId, Boolean autoRefresh);
  public abstract void closeBanner();
  public abstract void showInterstitial(String posId);
  public abstract void showAllScreenVideo(String posId);
}
