/*
 * Binds a layout whose root is itself a single AppCompatTextView, so rootView is both the whole
 * hierarchy and its only view. The constructor stores it, and getRoot returns it.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class for `item_list_booking_checkout_section`.
 */
public final class ItemListBookingCheckoutSectionBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public ItemListBookingCheckoutSectionBinding(
            @NonNull AppCompatTextView rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
