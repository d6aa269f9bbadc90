/*
 * Holds a section row with one title text inside a ConstraintLayout root. The constructor stores
 * both, and getRoot returns the layout typed as View.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericSectionMediumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * An AppCompatTextView, so its text is set through the standard TextView methods.
     */
    @NonNull
    public final AppCompatTextView titleText;

    public ItemListGenericSectionMediumBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
