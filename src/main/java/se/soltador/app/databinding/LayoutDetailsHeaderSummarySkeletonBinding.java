/*
 * Wraps only the root ConstraintLayout of the summary skeleton; it exposes no children, and
 * getRoot returns that root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDetailsHeaderSummarySkeletonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Keeps the given layout in a final field.
     */
    public LayoutDetailsHeaderSummarySkeletonBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
