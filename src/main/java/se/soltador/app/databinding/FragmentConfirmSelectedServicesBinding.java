/*
 * Collects twelve views of one layout in a single immutable holder: the root, a button, an error
 * layout, a progress bar, two RecyclerViews, a nested scroll view, a shadow view, two text views,
 * a toolbar and a divider. Every field is final and is assigned exactly once in the constructor,
 * so the binding keeps pointing at the same views for its whole lifetime. getRoot returns the
 * CustomFragmentParentLayout root.
 */
package se.soltador.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomNestedScrollView;
import se.soltador.app.component.CustomShadowView;
import se.soltador.app.component.CustomTextButton;
import se.soltador.app.component.CustomToolbar;

/**
 * View binding class for `fragment_confirm_selected_services`.
 */
public final class FragmentConfirmSelectedServicesBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final CustomTextButton confirmButton;

    @NonNull
    public final CustomErrorLayout errorLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView servicesList;

    /**
     * This is a second RecyclerView, separate from servicesList. Each one needs its own adapter
     * and layout manager, because a RecyclerView holds only one of each.
     */
    @NonNull
    public final RecyclerView selectedServicesList;

    @NonNull
    public final CustomNestedScrollView scrollView;

    @NonNull
    public final CustomShadowView shadowView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final View divider;

    /**
     * Parameter order matches field order. Swapping two arguments of the same type, such as the
     * two RecyclerViews or the two text views, still compiles but binds the wrong views.
     */
    public FragmentConfirmSelectedServicesBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull CustomTextButton confirmButton,
            @NonNull CustomErrorLayout errorLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView servicesList,
            @NonNull RecyclerView selectedServicesList,
            @NonNull CustomNestedScrollView scrollView,
            @NonNull CustomShadowView shadowView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView priceText,
            @NonNull CustomToolbar toolbar,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.servicesList = servicesList;
        this.selectedServicesList = selectedServicesList;
        this.scrollView = scrollView;
        this.shadowView = shadowView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
