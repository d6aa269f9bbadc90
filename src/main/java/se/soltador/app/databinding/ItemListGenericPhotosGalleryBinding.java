/*
 * Binds a row whose root is a RecyclerView, with a second RecyclerView field stored alongside it.
 * Both come from the constructor unchecked, and getRoot returns rootView, never
 * recyclerPhotosGallery.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericPhotosGalleryBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;
    @NonNull
    public final RecyclerView recyclerPhotosGallery;

    public ItemListGenericPhotosGalleryBinding(@NonNull final RecyclerView rootView, @NonNull final RecyclerView recyclerPhotosGallery) {
        this.rootView = rootView;
        this.recyclerPhotosGallery = recyclerPhotosGallery;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
