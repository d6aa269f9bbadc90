/*
 * Holds a row with a secondary button and a ProgressBar inside a ConstraintLayout root. Each view
 * is passed to the constructor and kept in a final field, and getRoot returns the root.
 */
package se.soltador.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.ComposeSecondaryButton;

public final class ItemListGenericLoadingButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComposeSecondaryButton button;

    /**
     * A standard android.widget.ProgressBar, so its visibility and progress are set through the
     * framework API.
     */
    @NonNull
    public final ProgressBar progressBar;

    public ItemListGenericLoadingButtonBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ComposeSecondaryButton button, @NonNull ProgressBar progressBar) {
        this.rootLayout = rootView;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
