/*
 * Binds the maximized_screenshot_dialog layout, whose root is a LinearLayoutCompat, not a
 * ConstraintLayout, and which has one required child image view. inflate builds the tree and bind
 * looks the image up by id. bind returns the binding if the image is found, or throws with the
 * id's name if it is absent.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class MaximizedScreenshotDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMaximizedScreenshot;

  private MaximizedScreenshotDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMaximizedScreenshot) {
    this.rootView = rootView;
    this.ivMaximizedScreenshot = ivMaximizedScreenshot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MaximizedScreenshotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaximizedScreenshotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked, happens by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.maximized_screenshot_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaximizedScreenshotDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivMaximizedScreenshot;
      // The image must be a descendant of the root. The root itself is not matched by this lookup
      // even if it carries this id.
      AppCompatImageView ivMaximizedScreenshot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaximizedScreenshot == null) {
        break missingId;
      }

      return new MaximizedScreenshotDialogBinding((LinearLayoutCompat) rootView,
          ivMaximizedScreenshot);
    }
    // Reached only when the image is missing, so id here always holds R.id.ivMaximizedScreenshot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
