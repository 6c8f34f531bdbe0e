package org.renvora.huawei;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;

/**
 * Builds the view of a native ad from its own content, one layout for each creative type that
 * Plugin.createNativeView tells apart.
 */
public class NativeViewFactory {

  /** One large image. */
  public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView) {
    LinearLayout view = layout(parentView, LinearLayout.VERTICAL);
    view.addView(image(nativeAd, 0, parentView), ViewGroup.LayoutParams.MATCH_PARENT, dp(parentView, 200));
    return view;
  }

  /** The title above one large image. */
  public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView) {
    LinearLayout view = (LinearLayout) createImageOnlyAdView(nativeAd, parentView);
    view.addView(title(nativeAd, parentView), 0);
    return view;
  }

  /** The title above three images side by side. */
  public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parentView) {
    LinearLayout view = layout(parentView, LinearLayout.VERTICAL);
    view.addView(title(nativeAd, parentView));
    LinearLayout images = layout(parentView, LinearLayout.HORIZONTAL);
    for (int i = 0; i < 3; i++) {
      images.addView(image(nativeAd, i, parentView), new LinearLayout.LayoutParams(0, dp(parentView, 80), 1));
    }
    view.addView(images);
    return view;
  }

  /** A small image beside the title. */
  public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView) {
    LinearLayout view = layout(parentView, LinearLayout.HORIZONTAL);
    view.addView(image(nativeAd, 0, parentView), dp(parentView, 80), dp(parentView, 60));
    view.addView(title(nativeAd, parentView));
    return view;
  }

  /** A small image and the title, then a button with the ad's call to action. */
  public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView) {
    LinearLayout view = (LinearLayout) createSmallImageAdView(nativeAd, parentView);
    Button download = new Button(parentView.getContext());
    download.setText(nativeAd.getCallToAction());
    view.addView(download);
    return view;
  }

  private static LinearLayout layout(ViewGroup parentView, int orientation) {
    LinearLayout layout = new LinearLayout(parentView.getContext());
    layout.setOrientation(orientation);
    return layout;
  }

  private static TextView title(NativeAd nativeAd, ViewGroup parentView) {
    TextView title = new TextView(parentView.getContext());
    title.setText(nativeAd.getTitle());
    return title;
  }

  private static ImageView image(NativeAd nativeAd, int index, ViewGroup parentView) {
    ImageView image = new ImageView(parentView.getContext());
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    image.setImageDrawable(nativeAd.getImages().get(index).getDrawable());
    return image;
  }

  private static int dp(ViewGroup parentView, int dp) {
    return (int) (dp * parentView.getResources().getDisplayMetrics().density);
  }
}
