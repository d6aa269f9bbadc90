/*
 * Holds a selected-service row: an icon image, a title text, a subtitle text and a divider inside
 * a ConstraintLayout root. Each is set once by the constructor, and getRoot returns the root typed
 * as View.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListBookingChooseSelectedServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * titleText and subtitleText have the same type, so passing them in swapped order compiles and
     * puts each in the other's field.
     */
    public ItemListBookingChooseSelectedServiceBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
                                                        @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
