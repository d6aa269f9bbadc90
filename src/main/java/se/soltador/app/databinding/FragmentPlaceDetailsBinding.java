/*
 * Gathers the views of one layout, fifteen fields in all. Four of them are bindings for included
 * sub-layouts: header tabs, header summary, header toolbar and a shimmer skeleton, each giving
 * typed access to its own children. Alongside these sit a content ConstraintLayout, a coordinator
 * layout, an error layout, a FrameLayout, two RecyclerViews, three shadow views and a divider. The
 * constructor stores each reference once, and getRoot returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomCoordinatorLayout;
import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomShadowView;

public final class FragmentPlaceDetailsBinding implements ViewBinding {
  @NonNull
  public final CustomFragmentParentLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomCoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomErrorLayout errorLayout;

  /**
   * Reach the views of an included layout through this nested binding, for example
   * headerTabs.getRoot(), rather than through rootView.
   */
  @NonNull
  public final LayoutDetailsHeaderTabsBinding headerTabs;

  @NonNull
  public final LayoutDetailsHeaderSummaryBinding headerSummary;

  @NonNull
  public final LayoutDetailsHeaderToolbarBinding headerToolbar;

  @NonNull
  public final LayoutShimmerPlaceDetailsSkeletonBinding skeletonLayout;

  /**
   * A FrameLayout stacks its children, drawing later ones above earlier ones.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final CustomShadowView firstShadow;

  @NonNull
  public final CustomShadowView secondShadow;

  @NonNull
  public final CustomShadowView thirdShadow;

  @NonNull
  public final View divider;

  /**
   * Four of the parameters are binding objects rather than views, so they must be built from the
   * included layouts before this constructor runs.
   */
  public FragmentPlaceDetailsBinding(@NonNull CustomFragmentParentLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull CustomCoordinatorLayout coordinatorLayout,
      @NonNull CustomErrorLayout errorLayout, @NonNull LayoutDetailsHeaderTabsBinding headerTabs,
      @NonNull LayoutDetailsHeaderSummaryBinding headerSummary,
      @NonNull LayoutDetailsHeaderToolbarBinding headerToolbar,
      @NonNull LayoutShimmerPlaceDetailsSkeletonBinding skeletonLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView servicesList,
      @NonNull RecyclerView reviewsList, @NonNull CustomShadowView firstShadow,
      @NonNull CustomShadowView secondShadow, @NonNull CustomShadowView thirdShadow,
      @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.errorLayout = errorLayout;
    this.headerTabs = headerTabs;
    this.headerSummary = headerSummary;
    this.headerToolbar = headerToolbar;
    this.skeletonLayout = skeletonLayout;
    this.fragmentContainer = fragmentContainer;
    this.servicesList = servicesList;
    this.reviewsList = reviewsList;
    this.firstShadow = firstShadow;
    this.secondShadow = secondShadow;
    this.thirdShadow = thirdShadow;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
