/*
 * Bundles three view references into one ViewBinding: a CustomFragmentParentLayout root, a
 * RecyclerView and a CustomToolbar. They are set once in the constructor and never change. getRoot
 * returns the root, so code written against the ViewBinding interface can attach or inspect the
 * whole hierarchy.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

/**
 * View binding class for `fragment_all_categories`.
 */
public final class FragmentAllCategoriesBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final CustomToolbar toolbar;

    public FragmentAllCategoriesBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull RecyclerView categoriesList,
            @NonNull CustomToolbar toolbar
    ) {
        this.rootView = rootView;
        this.categoriesList = categoriesList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
