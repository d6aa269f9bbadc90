/*
 * Pairs a CustomToolbar and a ViewPager2 with their CustomFragmentParentLayout root in one
 * immutable ViewBinding. The constructor copies the three references into final fields, and
 * getRoot returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

/**
 * View binding class for `fragment_photo_gallery`.
 */
public final class FragmentPhotoGalleryBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * A ViewPager2 displays no pages until an adapter is assigned to it.
     */
    @NonNull
    public final ViewPager2 photoPager;

    public FragmentPhotoGalleryBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull CustomToolbar toolbar,
            @NonNull ViewPager2 photoPager
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.photoPager = photoPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
