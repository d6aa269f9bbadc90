/*
 * Holds a ConstraintLayout root and one AppCompatTextView as final fields, both set by the
 * constructor with no checks. getRoot returns the root, so this small binding can be used wherever
 * a ViewBinding is accepted.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class for `item_list_all_categories_header`.
 */
public final class ItemListAllCategoriesHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    public ItemListAllCategoriesHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
