package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

/**
 * Binding that pairs a Google Maps MapView with a ComposeView under a toolbar.
 */
public final class FragmentMapPlaceBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final CustomToolbar toolbar;

    public FragmentMapPlaceBinding(@NonNull CustomFragmentParentLayout rootView,
                                    @NonNull ComposeView composeView, @NonNull MapView mapView,
                                    @NonNull CustomToolbar toolbar) {
        this.rootLayout = rootView;
        this.composeView = composeView;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
