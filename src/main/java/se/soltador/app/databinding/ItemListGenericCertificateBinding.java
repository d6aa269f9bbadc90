/*
 * Holds a ConstraintLayout root and two AppCompatTextView children for one row, all fixed at
 * construction. Nothing here looks the views up, so the caller must pass the actual root and its
 * children. getRoot hands back that root for adding to a parent.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericCertificateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView textDescription;

    public ItemListGenericCertificateBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatTextView textTitle, @NonNull final AppCompatTextView textDescription) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
