/*
 * Holds final references to the views of one row: a ConstraintLayout root, three AppCompatTextView
 * fields and a plain View overlay. The constructor sets each field once, so a binding cannot be
 * pointed at other views later. The caller must pass views it has already looked up, because
 * nothing here searches the tree.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListCalendarWeekDayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView textTop;
    @NonNull
    public final AppCompatTextView textMiddle;
    @NonNull
    public final AppCompatTextView textBottom;
    @NonNull
    public final View viewOverlay;

    public ItemListCalendarWeekDayBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatTextView textTop, @NonNull final AppCompatTextView textMiddle, @NonNull final AppCompatTextView textBottom, @NonNull final View viewOverlay) {
        this.rootView = rootView;
        this.textTop = textTop;
        this.textMiddle = textMiddle;
        this.textBottom = textBottom;
        this.viewOverlay = viewOverlay;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout passed to the constructor, typed as View to meet the
        // ViewBinding contract.
        return this.rootView;
    }
}
