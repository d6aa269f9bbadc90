/*
 * Binds one star item layout, made of a star image and a label, to two typed fields under a
 * LinearLayoutCompat root. inflate feeds bind, which finds both ids and throws if either is
 * missing. The private constructor then stores them for callers to read.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class StarItemViewComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * Private; reached only from bind, after both lookups succeeded.
   */
  private StarItemViewComponentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivStar, @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StarItemViewComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarItemViewComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound. The parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.star_item_view_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarItemViewComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivStar;
      AppCompatImageView ivStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat, so the item layout's top element must be that type
      // or a ClassCastException follows.
      return new StarItemViewComponentBinding((LinearLayoutCompat) rootView, ivStar, tvLabel);
    }
    // Reports the image id if both views are missing, since the image is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
