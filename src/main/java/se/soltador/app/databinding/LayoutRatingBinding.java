/*
 * Binds the rating layout after inflating it into a CustomRatingAverageLayout parent. inflate
 * attaches the layout's children to that parent, then finds the Compose rating bar and the count
 * and score text views by ID in that order. It builds the binding only when all three exist, and
 * the parent serves as root.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomRatingAverageLayout;
import se.soltador.app.prod.R;

public final class LayoutRatingBinding implements ViewBinding {
    @NonNull
    public final ComposeView ratingBar;

    @NonNull
    public final CustomRatingAverageLayout rootView;

    @NonNull
    public final AppCompatTextView ratingCount;

    @NonNull
    public final AppCompatTextView ratingScore;

    public LayoutRatingBinding(@NonNull CustomRatingAverageLayout customRatingAverageLayout, @NonNull ComposeView composeView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = customRatingAverageLayout;
        this.ratingBar = composeView;
        this.ratingCount = appCompatTextView;
        this.ratingScore = appCompatTextView2;
    }

    // Inflates the merge layout into the given parent and binds its children.
    @NonNull
    public static LayoutRatingBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull CustomRatingAverageLayout customRatingAverageLayout) {
        // Attaches the inflated children to the given parent, which the lookups below then search.
        layoutInflater.inflate(R.layout.layout_rating, customRatingAverageLayout);
        // Tracks the ID being looked up so the exception can name the first missing view.
        int i = R.id.ratingBarRating;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(customRatingAverageLayout, R.id.ratingBarRating);
        if (composeView != null) {
            i = R.id.textRatingCount;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(customRatingAverageLayout, R.id.textRatingCount);
            if (appCompatTextView != null) {
                i = R.id.textRatingScore;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(customRatingAverageLayout, R.id.textRatingScore);
                if (appCompatTextView2 != null) {
                    return new LayoutRatingBinding(customRatingAverageLayout, composeView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        // For example, if the rating bar is found but textRatingCount is not, i holds
        // textRatingCount here and the score view is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(customRatingAverageLayout.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Same object that inflate received as its parent.
        return this.rootView;
    }
}
