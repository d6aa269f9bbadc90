/*
 * Wraps five views of one layout: the root, a CustomErrorLayout, a RecyclerView, a
 * CustomShadowView and a CustomEditOutlineToolbar. Each reference is final and assigned once in
 * the constructor, so the binding never changes which views it points to. getRoot returns the
 * CustomFragmentParentLayout root, so the binding fits any code written against ViewBinding.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomEditOutlineToolbar;
import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomShadowView;

/**
 * View binding class for `fragment_search_autocomplete_location`.
 */
public final class FragmentSearchAutocompleteLocationBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final CustomErrorLayout errorLayout;

    /**
     * A RecyclerView shows nothing until it has both an adapter and a layout manager, whether set
     * in code or in XML.
     */
    @NonNull
    public final RecyclerView suggestionsList;

    @NonNull
    public final CustomShadowView shadowView;

    @NonNull
    public final CustomEditOutlineToolbar searchToolbar;

    public FragmentSearchAutocompleteLocationBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull CustomErrorLayout errorLayout,
            @NonNull RecyclerView suggestionsList,
            @NonNull CustomShadowView shadowView,
            @NonNull CustomEditOutlineToolbar searchToolbar
    ) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.suggestionsList = suggestionsList;
        this.shadowView = shadowView;
        this.searchToolbar = searchToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
