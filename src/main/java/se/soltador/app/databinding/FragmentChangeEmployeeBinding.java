/*
 * Binds an already inflated change-employee view tree to typed fields: a banner, an error layout,
 * a RecyclerView and a toolbar under a CustomFragmentParentLayout root. bind looks up the four
 * children by id in a fixed nested order and returns a binding only when all four are found.
 * Otherwise it throws a NullPointerException whose message names the first missing id.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;
import se.soltador.app.prod.R;

public final class FragmentChangeEmployeeBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootLayout;

    @NonNull
    public final CustomBannerInfo bannerInfo;

    @NonNull
    public final CustomErrorLayout errorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomToolbar toolbar;

    public FragmentChangeEmployeeBinding(@NonNull CustomFragmentParentLayout rootView,
                                          @NonNull CustomBannerInfo bannerInfo, @NonNull CustomErrorLayout errorLayout,
                                          @NonNull RecyclerView recyclerView, @NonNull CustomToolbar toolbar) {
        this.rootLayout = rootView;
        this.bannerInfo = bannerInfo;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentChangeEmployeeBinding bind(@NonNull final View viewBase) {
        // field_id is overwritten before each lookup, so after a failure it still holds the failed
        // id. If bannerInfo and errorLayout are found but the RecyclerView is not, the message
        // names recyclerViewChangeEmployee and the toolbar lookup never runs.
        int field_id = R.id.bannerInfoChangeEmployeeError;
        final CustomBannerInfo bannerInfo = ViewBindings.findChildViewById(viewBase, field_id);
        if (bannerInfo != null) {
            field_id = R.id.errorLayoutChangeEmployee;
            final CustomErrorLayout errorLayout = ViewBindings.findChildViewById(viewBase, field_id);
            if (errorLayout != null) {
                field_id = R.id.recyclerViewChangeEmployee;
                final RecyclerView recyclerView = ViewBindings.findChildViewById(viewBase, field_id);
                if (recyclerView != null) {
                    field_id = R.id.toolbarChangeEmployee;
                    final CustomToolbar toolbar = ViewBindings.findChildViewById(viewBase, field_id);
                    if (toolbar != null) {
                        return new FragmentChangeEmployeeBinding((CustomFragmentParentLayout) viewBase, bannerInfo, errorLayout, recyclerView, toolbar);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        final String missingId = viewBase.getResources().getResourceName(field_id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
