/*
 * Wraps a single View as the whole binding, with no children recorded, and getRoot returns that
 * same view given to the constructor.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemListCalendarWeekSlotsBackgroundBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ItemListCalendarWeekSlotsBackgroundBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
