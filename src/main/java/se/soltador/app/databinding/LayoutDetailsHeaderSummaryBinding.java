/*
 * Holds typed references to the details header summary views: a ConstraintLayout root with an
 * image, an average-rating component, title, detail and summary texts, and a divider. Callers
 * build it from views they have already found, and getRoot hands back the root so the binding can
 * be used wherever a ViewBinding is expected.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomRatingAverageLayout;

public final class LayoutDetailsHeaderSummaryBinding implements ViewBinding {
    /**
     * The layout's root; getRoot returns this same instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CustomRatingAverageLayout ratingAverage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final View divider;

    public LayoutDetailsHeaderSummaryBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull AppCompatImageView imageView,
                                              @NonNull CustomRatingAverageLayout ratingAverage,
                                              @NonNull AppCompatTextView titleText,
                                              @NonNull AppCompatTextView detailText,
                                              @NonNull AppCompatTextView summaryText,
                                              @NonNull View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ratingAverage = ratingAverage;
        this.titleText = titleText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
