/*
 * Holds eleven final view references from one layout. These include four ComposeView hosts, two
 * CustomErrorLayout instances, a Material ExtendedFloatingActionButton, a RecyclerView and a
 * nested binding for a shimmer skeleton layout. The constructor stores every argument once, and
 * getRoot returns the CustomFragmentParentLayout root. Nothing in the class shows or hides views,
 * so the code that owns the binding decides which of the error, empty, skeleton and list views is
 * visible.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;

/**
 * View binding class for `fragment_search_results`.
 */
public final class FragmentSearchResultsBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final ComposeView bannerCompose;

    @NonNull
    public final ComposeView headerCompose;

    @NonNull
    public final ComposeView footerCompose;

    @NonNull
    public final ComposeView overlayCompose;

    @NonNull
    public final CustomErrorLayout errorLayout;

    /**
     * errorLayout and emptyLayout have the same type, CustomErrorLayout, and differ only in the
     * view each one was bound to.
     */
    @NonNull
    public final CustomErrorLayout emptyLayout;

    /**
     * An ExtendedFloatingActionButton switches between an icon-with-text form and an icon-only
     * form through extend() and shrink().
     */
    @NonNull
    public final ExtendedFloatingActionButton filterButton;

    @NonNull
    public final LayoutShimmerBigResultSkeletonBinding skeletonLayout;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final View divider;

    /**
     * The four ComposeView parameters come first, in a row. Each must be passed in the position of
     * the field it is meant for, because the compiler cannot tell them apart.
     */
    public FragmentSearchResultsBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull ComposeView bannerCompose,
            @NonNull ComposeView headerCompose,
            @NonNull ComposeView footerCompose,
            @NonNull ComposeView overlayCompose,
            @NonNull CustomErrorLayout errorLayout,
            @NonNull CustomErrorLayout emptyLayout,
            @NonNull ExtendedFloatingActionButton filterButton,
            @NonNull LayoutShimmerBigResultSkeletonBinding skeletonLayout,
            @NonNull RecyclerView resultsList,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.bannerCompose = bannerCompose;
        this.headerCompose = headerCompose;
        this.footerCompose = footerCompose;
        this.overlayCompose = overlayCompose;
        this.errorLayout = errorLayout;
        this.emptyLayout = emptyLayout;
        this.filterButton = filterButton;
        this.skeletonLayout = skeletonLayout;
        this.resultsList = resultsList;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
