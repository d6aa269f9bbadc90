/*
 * Holds a ConstraintLayout root and one AppCompatImageView child, both given to the constructor
 * and kept in final fields. getRoot returns the root, so attach that to a parent, not imageMap.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericMapImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageMap;

    public ItemListGenericMapImageBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView imageMap) {
        this.rootView = rootView;
        this.imageMap = imageMap;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
