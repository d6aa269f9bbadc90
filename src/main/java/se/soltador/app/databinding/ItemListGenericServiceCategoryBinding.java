/*
 * Holds a service-category row: an icon image, a title text and a divider inside a
 * ConstraintLayout root. All four come from the constructor and stay fixed in final fields, and
 * getRoot returns the root layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericServiceCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed only as View, so callers can change its visibility or size but reach no TextView or
     * image methods without a cast.
     */
    @NonNull
    public final View divider;

    public ItemListGenericServiceCategoryBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
                                                  @NonNull View divider) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
