/*
 * Binds four views of one layout as final fields: a CustomFragmentParentLayout root, a
 * CustomTextButton, a text view and a CustomToolbar. They are assigned only in the constructor,
 * with no lookup or validation, so callers decide how the views are obtained. getRoot exposes the
 * root for use through the ViewBinding interface.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomTextButton;
import se.soltador.app.component.CustomToolbar;

/**
 * View binding class for `fragment_payment_force_update`.
 */
public final class FragmentPaymentForceUpdateBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final CustomTextButton updateButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final CustomToolbar toolbar;

    public FragmentPaymentForceUpdateBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull CustomTextButton updateButton,
            @NonNull AppCompatTextView messageText,
            @NonNull CustomToolbar toolbar
    ) {
        this.rootView = rootView;
        this.updateButton = updateButton;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
