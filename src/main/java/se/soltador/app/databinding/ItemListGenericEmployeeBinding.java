/*
 * Collects the views of a generic employee row inside a ConstraintLayout root: a select button, a
 * shapeable avatar image, a rating layout, four texts and two dividers. Nothing here finds or
 * inflates views. The constructor receives them and stores each in a final field, and getRoot
 * returns the root layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import se.soltador.app.component.ComposePrimaryButton;
import se.soltador.app.component.CustomRatingAverageLayout;

public final class ItemListGenericEmployeeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposePrimaryButton selectButton;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final CustomRatingAverageLayout ratingLayout;

    /**
     * The four text fields share one type, so their order in the constructor decides which
     * TextView lands in which field.
     */
    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    /**
     * Both dividers are plain Views, so only View methods are available on them without a cast.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public ItemListGenericEmployeeBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ComposePrimaryButton selectButton, @NonNull ShapeableImageView avatarImage,
                                           @NonNull CustomRatingAverageLayout ratingLayout, @NonNull AppCompatTextView nameText,
                                           @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                                           @NonNull AppCompatTextView detailText, @NonNull View topDivider,
                                           @NonNull View bottomDivider) {
        this.rootLayout = rootView;
        this.selectButton = selectButton;
        this.avatarImage = avatarImage;
        this.ratingLayout = ratingLayout;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
