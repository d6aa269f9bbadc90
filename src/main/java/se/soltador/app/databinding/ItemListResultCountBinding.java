/*
 * Binds a result count header: a ConstraintLayout holding two text views, one for the count and
 * one for its label. The constructor stores them, and getRoot returns the layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListResultCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView countLabel;

  public ItemListResultCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView countLabel) {
    this.rootView = rootView;
    this.countText = countText;
    this.countLabel = countLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
