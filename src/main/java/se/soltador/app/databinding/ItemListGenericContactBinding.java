/*
 * Keeps final references to the views of one row: a ConstraintLayout root, an AppCompatImageView,
 * two AppCompatTextView fields and a background View. The constructor stores each argument without
 * checks, and the @NonNull annotations are not enforced at run time. getRoot returns the root
 * given here, which is the view to attach to a parent.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView textValue;
    @NonNull
    public final View viewBackground;

    public ItemListGenericContactBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView imageIcon, @NonNull final AppCompatTextView textTitle, @NonNull final AppCompatTextView textValue, @NonNull final View viewBackground) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textValue = textValue;
        this.viewBackground = viewBackground;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
