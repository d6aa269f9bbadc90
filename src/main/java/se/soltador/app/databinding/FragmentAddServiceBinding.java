/*
 * Holds the views of the fragment_add_service layout: a CustomFragmentParentLayout root, a
 * RecyclerView and a CustomToolbar. inflate builds the layout with no parent and finds the two
 * children by id in order. It then either returns a binding or throws naming the first missing
 * view.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;
import se.soltador.app.prod.R;

public final class FragmentAddServiceBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomToolbar toolbar;

    public FragmentAddServiceBinding(@NonNull CustomFragmentParentLayout rootView,
                                      @NonNull RecyclerView recyclerView, @NonNull CustomToolbar toolbar) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
        final View viewBase = inflater.inflate(R.layout.fragment_add_service, null, false);
        // field_id always holds the id of the latest lookup, so when a lookup fails that is the id
        // the exception names. For example, a found RecyclerView with an absent toolbar reports
        // toolbarAddService.
        int field_id = R.id.recyclerViewAddService;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(viewBase, field_id);
        if (recyclerView != null) {
            field_id = R.id.toolbarAddService;
            final CustomToolbar toolbar = ViewBindings.findChildViewById(viewBase, field_id);
            if (toolbar != null) {
                // The cast needs the layout's root to be a CustomFragmentParentLayout, or it
                // throws ClassCastException.
                return new FragmentAddServiceBinding((CustomFragmentParentLayout) viewBase, recyclerView, toolbar);
            }
        }
        final String missingId = viewBase.getResources().getResourceName(field_id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
