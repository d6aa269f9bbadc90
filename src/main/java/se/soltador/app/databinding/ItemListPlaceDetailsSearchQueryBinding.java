/*
 * Wraps a search query row whose root is a ConstraintLayout holding one text view. The caller
 * builds it with both views already resolved, so this class does no ID lookups and no presence
 * checks.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListPlaceDetailsSearchQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView queryText;

  public ItemListPlaceDetailsSearchQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView queryText) {
    this.rootView = rootView;
    this.queryText = queryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
