/*
 * Holds the views of one list row: a title text and a divider inside a ConstraintLayout root, all
 * passed in through the constructor.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListBookingChooseAddServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
     */
    @NonNull
    public final View divider;

    public ItemListBookingChooseAddServiceBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
