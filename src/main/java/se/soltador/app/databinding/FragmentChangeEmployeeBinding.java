package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

/**
 * Binding for a list screen with a toolbar, info banner and error layout around the list.
 */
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

}
