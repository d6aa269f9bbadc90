package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomShadowView;

/**
 * Unlike most bindings here, the root is a plain ConstraintLayout hosting a ComposeView.
 */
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

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
