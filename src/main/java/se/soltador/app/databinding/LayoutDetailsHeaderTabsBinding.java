/*
 * Holds typed references to the details header tab strip: a ConstraintLayout root, four tab text
 * views and thirteen divider views. The caller supplies all of them through one constructor, and
 * each is kept in a final field, so the set of views is fixed for the binding's lifetime. getRoot
 * exposes the root to code that needs only the ViewBinding contract.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDetailsHeaderTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tabText1;

  @NonNull
  public final AppCompatTextView tabText2;

  @NonNull
  public final AppCompatTextView tabText3;

  @NonNull
  public final AppCompatTextView tabText4;

  /**
   * The dividers are separate fields numbered 1 to 13. The numbers come from the constructor's
   * argument order, not from any lookup, so passing them in a different order silently swaps them.
   */
  @NonNull
  public final View tabDivider1;

  @NonNull
  public final View tabDivider2;

  @NonNull
  public final View tabDivider3;

  @NonNull
  public final View tabDivider4;

  @NonNull
  public final View tabDivider5;

  @NonNull
  public final View tabDivider6;

  @NonNull
  public final View tabDivider7;

  @NonNull
  public final View tabDivider8;

  @NonNull
  public final View tabDivider9;

  @NonNull
  public final View tabDivider10;

  @NonNull
  public final View tabDivider11;

  @NonNull
  public final View tabDivider12;

  @NonNull
  public final View tabDivider13;

  /**
   * Argument order matters: the root first, then tabText1 to tabText4, then tabDivider1 to
   * tabDivider13, eighteen views in all; each is stored under the field of the same name.
   */
  public LayoutDetailsHeaderTabsBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final AppCompatTextView tabText1, @NonNull final AppCompatTextView tabText2,
      @NonNull final AppCompatTextView tabText3, @NonNull final AppCompatTextView tabText4,
      @NonNull final View tabDivider1, @NonNull final View tabDivider2,
      @NonNull final View tabDivider3, @NonNull final View tabDivider4,
      @NonNull final View tabDivider5, @NonNull final View tabDivider6,
      @NonNull final View tabDivider7, @NonNull final View tabDivider8,
      @NonNull final View tabDivider9, @NonNull final View tabDivider10,
      @NonNull final View tabDivider11, @NonNull final View tabDivider12,
      @NonNull final View tabDivider13) {
    this.rootLayout = rootLayout;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
    this.tabText4 = tabText4;
    this.tabDivider1 = tabDivider1;
    this.tabDivider2 = tabDivider2;
    this.tabDivider3 = tabDivider3;
    this.tabDivider4 = tabDivider4;
    this.tabDivider5 = tabDivider5;
    this.tabDivider6 = tabDivider6;
    this.tabDivider7 = tabDivider7;
    this.tabDivider8 = tabDivider8;
    this.tabDivider9 = tabDivider9;
    this.tabDivider10 = tabDivider10;
    this.tabDivider11 = tabDivider11;
    this.tabDivider12 = tabDivider12;
    this.tabDivider13 = tabDivider13;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the root layout given to the constructor.
    return rootLayout;
  }
}
