/*
 * Holds a RecyclerView and a CustomToolbar under a CustomFragmentParentLayout root. With no
 * inflate or bind factory, callers pass in views they already have.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

public final class FragmentSelectEmployeeBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootLayout;


    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomToolbar toolbar;

    public FragmentSelectEmployeeBinding(@NonNull CustomFragmentParentLayout rootView,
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

}
