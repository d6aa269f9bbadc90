/*
 * Binds the smile-rating layout to eighteen typed fields covering two inner containers, five face
 * images, their five labels, tooltip, error, title, two legend texts and one plain view. inflate
 * and the single-argument overload both funnel into bind. bind finds each id under the root in a
 * fixed order and stops at the first gap. The private constructor then stores the views, so an
 * instance exists only when all eighteen were found. The fields are final and public, so callers
 * read them directly and never reassign them.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class SmileRatingComponentBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts it to ConstraintLayout, and getRoot hands it back for
   * adding to a view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two nested containers, one for the legend texts and one for the faces. Both are looked up by
   * id like any other child, so they must carry ids in the layout.
   */
  @NonNull
  public final ConstraintLayout clLegendComponent;

  @NonNull
  public final ConstraintLayout clSmilesComponent;

  /**
   * The five face images. Each one found by bind is paired by name with a label among the text
   * fields below.
   */
  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivHate;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivLove;

  @NonNull
  public final AppCompatImageView ivNeutral;

  @NonNull
  public final AppCompatImageView ivTooltip;

  @NonNull
  public final AppCompatTextView tvDislike;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvHate;

  /**
   * The texts at the two ends of the legend. bind requires both, even if a caller leaves one
   * empty.
   */
  @NonNull
  public final AppCompatTextView tvLegendHigh;

  @NonNull
  public final AppCompatTextView tvLegendLow;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvLove;

  @NonNull
  public final AppCompatTextView tvNeutral;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View because bind applies no cast to it. Any widget with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private and takes the root plus eighteen views, in the same order bind finds them. Adding a
   * view to the layout means adding a field, a parameter here and a lookup in bind.
   */
  private SmileRatingComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLegendComponent, @NonNull ConstraintLayout clSmilesComponent,
      @NonNull AppCompatImageView ivDislike, @NonNull AppCompatImageView ivHate,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivLove,
      @NonNull AppCompatImageView ivNeutral, @NonNull AppCompatImageView ivTooltip,
      @NonNull AppCompatTextView tvDislike, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvHate, @NonNull AppCompatTextView tvLegendHigh,
      @NonNull AppCompatTextView tvLegendLow, @NonNull AppCompatTextView tvLike,
      @NonNull AppCompatTextView tvLove, @NonNull AppCompatTextView tvNeutral,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.clLegendComponent = clLegendComponent;
    this.clSmilesComponent = clSmilesComponent;
    this.ivDislike = ivDislike;
    this.ivHate = ivHate;
    this.ivLike = ivLike;
    this.ivLove = ivLove;
    this.ivNeutral = ivNeutral;
    this.ivTooltip = ivTooltip;
    this.tvDislike = tvDislike;
    this.tvError = tvError;
    this.tvHate = tvHate;
    this.tvLegendHigh = tvLegendHigh;
    this.tvLegendLow = tvLegendLow;
    this.tvLike = tvLike;
    this.tvLove = tvLove;
    this.tvNeutral = tvNeutral;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileRatingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileRatingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // bind must receive that root for its cast and lookups to work.
    View root = inflater.inflate(R.layout.smile_rating_component, parent, false);
    // Adds the root only after inflation. A true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileRatingComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clLegendComponent;
      // The lookup searches under the supplied root, and the cast fails with ClassCastException if
      // the id belongs to a widget of another type. Ids are checked in alphabetical order, so with
      // ivHate and tvLove both absent, ivHate is the one reported.
      ConstraintLayout clLegendComponent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLegendComponent == null) {
        break missingId;
      }

      id = R.id.clSmilesComponent;
      ConstraintLayout clSmilesComponent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSmilesComponent == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      AppCompatImageView ivDislike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivHate;
      AppCompatImageView ivHate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHate == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLove;
      AppCompatImageView ivLove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.ivNeutral;
      AppCompatImageView ivNeutral = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNeutral == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.tvDislike;
      AppCompatTextView tvDislike = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHate;
      AppCompatTextView tvHate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHate == null) {
        break missingId;
      }

      id = R.id.tvLegendHigh;
      AppCompatTextView tvLegendHigh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLegendHigh == null) {
        break missingId;
      }

      id = R.id.tvLegendLow;
      AppCompatTextView tvLegendLow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLegendLow == null) {
        break missingId;
      }

      id = R.id.tvLike;
      AppCompatTextView tvLike = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLove;
      AppCompatTextView tvLove = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tvNeutral;
      AppCompatTextView tvNeutral = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNeutral == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // The only lookup without a cast, matching the field's plain View type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only if none of the eighteen lookups broke out of the block, so the constructor never
      // sees a null.
      return new SmileRatingComponentBinding((ConstraintLayout) rootView, clLegendComponent,
          clSmilesComponent, ivDislike, ivHate, ivLike, ivLove, ivNeutral, ivTooltip, tvDislike,
          tvError, tvHate, tvLegendHigh, tvLegendLow, tvLike, tvLove, tvNeutral, tvTitle, view);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
