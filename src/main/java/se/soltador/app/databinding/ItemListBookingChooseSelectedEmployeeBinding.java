/*
 * Groups the views of a selected-employee row under a ConstraintLayout root: two images, a rating
 * layout, a name text, a subtitle text and a divider. The constructor takes them in that field
 * order and stores each one as given. getRoot returns the root layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomRatingAverageLayout;

public final class ItemListBookingChooseSelectedEmployeeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView actionImage;

    @NonNull
    public final CustomRatingAverageLayout ratingLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * A plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Argument order matters here. avatarImage and actionImage share a type, as do nameText and
     * subtitleText, so swapping them still compiles but binds the wrong views.
     */
    public ItemListBookingChooseSelectedEmployeeBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView actionImage,
                                                         @NonNull CustomRatingAverageLayout ratingLayout, @NonNull AppCompatTextView nameText,
                                                         @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.avatarImage = avatarImage;
        this.actionImage = actionImage;
        this.ratingLayout = ratingLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
