/*
 * Binds the map-place fragment: a CustomFragmentParentLayout root with a ComposeView, a Google
 * Maps MapView and a CustomToolbar. inflate uses the parent for layout params and attaches the
 * root by hand when asked. It then finds the three children in compose, map, toolbar order and
 * throws with the first missing id.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;
import se.soltador.app.prod.R;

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

    /**
     * Inflates fragment_map_place and binds its three views.
     */
    @NonNull
    public static FragmentMapPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Because the inflater gets false and addView comes afterwards, a null parent works only
        // while attachToParent is false. With true, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_map_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id follows each lookup, so a missing MapView after a found ComposeView gives a message
        // naming mapView. If attachToParent was true, the root is already in the parent by then.
        int id = R.id.composeView;
        ComposeView composeView = ViewBindings.findChildViewById(root, id);
        if (composeView != null) {
            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(root, id);
            if (mapView != null) {
                id = R.id.toolbar;
                CustomToolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    // This throws ClassCastException if the layout root is not a
                    // CustomFragmentParentLayout.
                    return new FragmentMapPlaceBinding((CustomFragmentParentLayout) root, composeView, mapView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
