/*
 * Holds fifteen final view references for one layout. These include a Google Maps MapView, a
 * ViewPager2, two ComposeView hosts and two ConstraintLayout Guidelines. The constructor assigns
 * each argument once, and getRoot returns the CustomFragmentParentLayout root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.MapView;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomFragmentParentLayout;

public final class FragmentMapResultsBinding implements ViewBinding {
  @NonNull
  public final CustomFragmentParentLayout rootView;

  @NonNull
  public final CustomBannerInfo bannerInfo;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView filterImage;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy. Its content is
   * supplied through setContent, not by adding child views.
   */
  @NonNull
  public final ComposeView topCompose;

  @NonNull
  public final ComposeView bottomCompose;

  /**
   * Guideline views are never drawn and serve only as anchors for ConstraintLayout constraints.
   * Changing a guideline's position moves every view constrained to it.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView locateImage;

  /**
   * A MapView is an ordinary view that relies on forwarded lifecycle calls. Its owner must call
   * onCreate, onResume, onPause, onDestroy and the related methods itself, or the map does not
   * render.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ViewPager2 resultsPager;

  public FragmentMapResultsBinding(@NonNull CustomFragmentParentLayout rootView,
      @NonNull CustomBannerInfo bannerInfo, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView filterImage, @NonNull ComposeView topCompose,
      @NonNull ComposeView bottomCompose, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull AppCompatImageView locateImage,
      @NonNull MapView mapView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull ViewPager2 resultsPager) {
    this.rootView = rootView;
    this.bannerInfo = bannerInfo;
    this.backImage = backImage;
    this.filterImage = filterImage;
    this.topCompose = topCompose;
    this.bottomCompose = bottomCompose;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.locateImage = locateImage;
    this.mapView = mapView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.resultsPager = resultsPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
