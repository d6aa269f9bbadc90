/*
 * Binds the main fragment layout: a ConstraintLayout root holding a banner, a ComposeView and a
 * shadow view. Lookups run in banner, compose, shadow order. The first lookup that returns null
 * stops the chain, and its id is reported in the exception.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomShadowView;
import se.soltador.app.prod.R;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomBannerInfo bannerInfo;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final CustomShadowView shadowView;

    public FragmentMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull CustomBannerInfo bannerInfo, @NonNull ComposeView composeView,
                                @NonNull CustomShadowView shadowView) {
        this.rootLayout = rootView;
        this.bannerInfo = bannerInfo;
        this.composeView = composeView;
        this.shadowView = shadowView;
    }

    /**
     * Inflates fragment_main without a parent and binds its three views.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_main, null, false);
        // id is reassigned just before each lookup. With bannerInfo and composeView present but
        // shadowView absent, id ends as shadowView and that name goes into the exception.
        int id = R.id.bannerInfo;
        CustomBannerInfo bannerInfo = ViewBindings.findChildViewById(root, id);
        if (bannerInfo != null) {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(root, id);
            if (composeView != null) {
                id = R.id.shadowView;
                CustomShadowView shadowView = ViewBindings.findChildViewById(root, id);
                if (shadowView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new FragmentMainBinding((ConstraintLayout) root, bannerInfo, composeView, shadowView);
                }
            }
        }
        // On failure no binding is returned at all; the caller gets a NullPointerException rather
        // than a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
