/*
 * Binds a ConstraintLayout root, a text view and a divider View for one layout. The constructor
 * takes divider first and rootView last, the reverse of the field order, so callers must follow
 * the parameter list. getRoot returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class for `item_list_all_categories_category`.
 */
public final class ItemListAllCategoriesCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    public ItemListAllCategoriesCategoryBinding(
            @NonNull View divider,
            @NonNull AppCompatTextView nameText,
            @NonNull ConstraintLayout rootView
    ) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
