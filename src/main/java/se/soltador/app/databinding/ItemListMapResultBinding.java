/*
 * Holds nine final view references for one row: a ConstraintLayout root, an AppCompatImageView, a
 * CustomRatingAverageLayout, a ComposeView, three text views and two plain Views. The constructor
 * is the only way to build a binding and takes them in field order. getRoot returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomRatingAverageLayout;

public final class ItemListMapResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imagePlace;
    @NonNull
    public final CustomRatingAverageLayout ratingAverage;
    /**
     * A ComposeView hosts Jetpack Compose content inside this View-based row. The binding only
     * stores it, so callers set its content.
     */
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView textSubtitle;
    @NonNull
    public final AppCompatTextView textDetails;
    @NonNull
    public final View viewBackground;
    @NonNull
    public final View viewDivider;

    /**
     * The three AppCompatTextView parameters and the two View parameters are positional and share
     * types, so argument order alone decides which view lands in which field.
     */
    public ItemListMapResultBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView imagePlace, @NonNull final CustomRatingAverageLayout ratingAverage, @NonNull final ComposeView composeView, @NonNull final AppCompatTextView textTitle, @NonNull final AppCompatTextView textSubtitle, @NonNull final AppCompatTextView textDetails, @NonNull final View viewBackground, @NonNull final View viewDivider) {
        this.rootView = rootView;
        this.imagePlace = imagePlace;
        this.ratingAverage = ratingAverage;
        this.composeView = composeView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDetails = textDetails;
        this.viewBackground = viewBackground;
        this.viewDivider = viewDivider;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
