/*
 * Binds the multimedia_component layout, giving typed access to an image view, a title text view
 * and a WebView. The inflate overloads build the tree and call bind. bind resolves the three
 * children by id in the order ivImageViewer, tvTitle, wvWebViewVideoPlayer, then either returns
 * the binding or throws naming the first one missing. The binding only holds references: it
 * neither configures the WebView nor loads content into it.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class MultimediaComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImageViewer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A framework android.webkit.WebView. The cast in bind accepts a subclass, and any other type
   * throws ClassCastException.
   */
  @NonNull
  public final WebView wvWebViewVideoPlayer;

  private MultimediaComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImageViewer, @NonNull AppCompatTextView tvTitle,
      @NonNull WebView wvWebViewVideoPlayer) {
    this.rootView = rootView;
    this.ivImageViewer = ivImageViewer;
    this.tvTitle = tvTitle;
    this.wvWebViewVideoPlayer = wvWebViewVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultimediaComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultimediaComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.multimedia_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultimediaComponentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivImageViewer;
      AppCompatImageView ivImageViewer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImageViewer == null) {
        break missingId;
      }

      // Searched only after ivImageViewer is found. If both views are absent, the error names
      // ivImageViewer.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvWebViewVideoPlayer;
      WebView wvWebViewVideoPlayer = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvWebViewVideoPlayer == null) {
        break missingId;
      }

      return new MultimediaComponentBinding((ConstraintLayout) rootView, ivImageViewer, tvTitle,
          wvWebViewVideoPlayer);
    }
    // id still holds the last value assigned, which is the lookup that returned null. If only the
    // WebView is absent, the name ends in id/wvWebViewVideoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
