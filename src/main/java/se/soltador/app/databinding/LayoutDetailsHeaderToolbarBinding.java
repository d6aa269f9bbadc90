/*
 * Holds typed references to the details header toolbar: a ConstraintLayout root, an action Group,
 * left, center and right images, a title text and six dividers. Nothing is looked up here: the
 * caller passes every view to the constructor, which stores each in a final field, and getRoot
 * returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class LayoutDetailsHeaderToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageCenter;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View toolbarDivider1;

  @NonNull
  public final View toolbarDivider2;

  @NonNull
  public final View toolbarDivider3;

  @NonNull
  public final View toolbarDivider4;

  @NonNull
  public final View toolbarDivider5;

  @NonNull
  public final View toolbarDivider6;

  /**
   * Takes twelve views in order: root, action group, left, center and right images, title, then
   * toolbarDivider1 to toolbarDivider6.
   */
  public LayoutDetailsHeaderToolbarBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final Group actionGroup, @NonNull final AppCompatImageView imageLeft,
      @NonNull final AppCompatImageView imageCenter,
      @NonNull final AppCompatImageView imageRight, @NonNull final AppCompatTextView titleText,
      @NonNull final View toolbarDivider1, @NonNull final View toolbarDivider2,
      @NonNull final View toolbarDivider3, @NonNull final View toolbarDivider4,
      @NonNull final View toolbarDivider5, @NonNull final View toolbarDivider6) {
    this.rootLayout = rootLayout;
    this.actionGroup = actionGroup;
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
    this.titleText = titleText;
    this.toolbarDivider1 = toolbarDivider1;
    this.toolbarDivider2 = toolbarDivider2;
    this.toolbarDivider3 = toolbarDivider3;
    this.toolbarDivider4 = toolbarDivider4;
    this.toolbarDivider5 = toolbarDivider5;
    this.toolbarDivider6 = toolbarDivider6;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
