/*
 * Keeps final references to a ConstraintLayout root, three AppCompatTextView fields and a
 * background View of one row. The constructor takes them in the order root, title, subtitle,
 * description, background. Because the three text arguments share one type, swapping them still
 * compiles but binds the wrong views.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericWorkScheduleInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView textSubtitle;
    @NonNull
    public final AppCompatTextView textDescription;
    @NonNull
    public final View viewBackground;

    public ItemListGenericWorkScheduleInfoBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatTextView textTitle, @NonNull final AppCompatTextView textSubtitle, @NonNull final AppCompatTextView textDescription, @NonNull final View viewBackground) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDescription = textDescription;
        this.viewBackground = viewBackground;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
