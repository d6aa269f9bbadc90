/*
 * Wraps a row that is just a bare View with no children bound; getRoot returns the View given to
 * the constructor.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericNotHandledBinding implements ViewBinding {
    @NonNull
    public final View rootLayout;

    public ItemListGenericNotHandledBinding(@NonNull View rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
