/*
 * Inflates the rating stars layout into a CustomRatingStarsLayout and binds a rating text, five
 * star text views and a divider, using the parent as root. Lookups run in a fixed order and stop
 * at the first missing view, whose resource name goes into a NullPointerException. On success
 * every found view is passed to the constructor, so a binding is produced only when all seven
 * children are present.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomRatingStarsLayout;
import se.soltador.app.prod.R;

public final class LayoutRatingStarsBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    /**
     * The rating text, found under R.id.textRatingStars.
     */
    @NonNull
    public final AppCompatTextView ratingText;

    /**
     * The stars are AppCompatTextView instances rather than images, numbered 1 to 5, and each is
     * found under its own id.
     */
    @NonNull
    public final AppCompatTextView ratingStar1;

    @NonNull
    public final AppCompatTextView ratingStar2;

    @NonNull
    public final AppCompatTextView ratingStar3;

    @NonNull
    public final AppCompatTextView ratingStar4;

    @NonNull
    public final AppCompatTextView ratingStar5;

    /**
     * Found under R.id.viewRatingStars; inflate stores it here under the name divider.
     */
    @NonNull
    public final View divider;

    /**
     * Takes eight views in order: root, rating text, star 1 to star 5, divider; each is stored
     * under the field of the same name.
     */
    public LayoutRatingStarsBinding(@NonNull final ViewGroup rootView,
                                     @NonNull final AppCompatTextView ratingText,
                                     @NonNull final AppCompatTextView ratingStar1,
                                     @NonNull final AppCompatTextView ratingStar2,
                                     @NonNull final AppCompatTextView ratingStar3,
                                     @NonNull final AppCompatTextView ratingStar4,
                                     @NonNull final AppCompatTextView ratingStar5,
                                     @NonNull final View divider) {
        this.rootView = rootView;
        this.ratingText = ratingText;
        this.ratingStar1 = ratingStar1;
        this.ratingStar2 = ratingStar2;
        this.ratingStar3 = ratingStar3;
        this.ratingStar4 = ratingStar4;
        this.ratingStar5 = ratingStar5;
        this.divider = divider;
    }

    @NonNull
    public static LayoutRatingStarsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull CustomRatingStarsLayout parent) {
        // Attaches the layout to the parent before any lookup, so its children can be searched
        // from there.
        inflater.inflate(R.layout.layout_rating_stars, parent);
        int id = R.id.textRatingStars;
        AppCompatTextView ratingText = ViewBindings.findChildViewById(parent, id);
        if (ratingText != null) {
            // Each star lookup follows the same pattern: set id, search, and go deeper only on
            // success, so the stars are tried from 1 through 5.
            id = R.id.textRatingsStarsStar1;
            AppCompatTextView ratingStar1 = ViewBindings.findChildViewById(parent, id);
            if (ratingStar1 != null) {
                id = R.id.textRatingsStarsStar2;
                AppCompatTextView ratingStar2 = ViewBindings.findChildViewById(parent, id);
                if (ratingStar2 != null) {
                    id = R.id.textRatingsStarsStar3;
                    AppCompatTextView ratingStar3 = ViewBindings.findChildViewById(parent, id);
                    if (ratingStar3 != null) {
                        id = R.id.textRatingsStarsStar4;
                        AppCompatTextView ratingStar4 = ViewBindings.findChildViewById(parent, id);
                        if (ratingStar4 != null) {
                            id = R.id.textRatingsStarsStar5;
                            AppCompatTextView ratingStar5 = ViewBindings.findChildViewById(parent, id);
                            if (ratingStar5 != null) {
                                // This is the last check; the local is named ratingStars, but it
                                // becomes the divider field.
                                id = R.id.viewRatingStars;
                                View ratingStars = ViewBindings.findChildViewById(parent, id);
                                if (ratingStars != null) {
                                    return new LayoutRatingStarsBinding(parent, ratingText, ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5, ratingStars);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried; for example, if star 3 is absent, star 4, star 5 and the
        // divider are never searched and the message names textRatingsStarsStar3.
        throw new NullPointerException("Missing required view with ID: "
            .concat(parent.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the custom rating layout itself, since inflate passed it in as the root.
        return rootView;
    }
}
