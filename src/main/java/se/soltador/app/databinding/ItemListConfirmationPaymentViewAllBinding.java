/*
 * Declares a final ViewBinding type with no view fields and no factory method.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemListConfirmationPaymentViewAllBinding implements ViewBinding {


    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
