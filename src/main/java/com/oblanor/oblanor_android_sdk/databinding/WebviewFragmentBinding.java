/*
 * Wraps the webview_fragment layout, exposing its close icon, progress bar, title text,
 * ScrollableWebView and toolbar as typed fields alongside the root. The inflate overloads inflate
 * the layout and hand the root to bind, which checks each child in turn and either builds the
 * binding or throws naming the first id it could not find. The root is reachable twice, through
 * getRoot and the rootLayout field, and both refer to the same ConstraintLayout.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblanor.oblanor_android_sdk.R;
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom.ScrollableWebView;

/**
 * Class for binding the webview fragment.
 * This fragment is responsible for displaying the webview component.
 */
public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView: bind sets it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvWebViewFormTitle;

  @NonNull
  public final ScrollableWebView webView;

  @NonNull
  public final ConstraintLayout webViewToolbar;

  private WebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvWebViewFormTitle,
      @NonNull ScrollableWebView webView, @NonNull ConstraintLayout webViewToolbar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvWebViewFormTitle = tvWebViewFormTitle;
    this.webView = webView;
    this.webViewToolbar = webViewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only supplies layout params here; the view is added to
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken by casting rather than through findChildViewById, which searches the
      // root's children and not the root itself, so a lookup would not find it. Since no lookup is
      // made, id is left unchanged and no null check is needed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvWebViewFormTitle;
      AppCompatTextView tvWebViewFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewFormTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup result is assigned to a ScrollableWebView, so the layout must declare that
      // class for this id; a plain WebView would fail the assignment with ClassCastException.
      ScrollableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewToolbar;
      ConstraintLayout webViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbar == null) {
        break missingId;
      }

      return new WebviewFragmentBinding((ConstraintLayout) rootView, ivClose, progressBar,
          rootLayout, tvWebViewFormTitle, webView, webViewToolbar);
    }
    // id names whichever lookup failed first. For example, it names ivClose when the close icon is
    // absent, since that view is checked before every other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
