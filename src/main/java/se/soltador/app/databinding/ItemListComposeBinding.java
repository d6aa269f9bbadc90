/*
 * Wraps a row whose whole layout is one ComposeView, so the root and the only bound view are the
 * same object.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ItemListComposeBinding implements ViewBinding {
    @NonNull
    public final ComposeView rootLayout;

    public ItemListComposeBinding(@NonNull ComposeView rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
