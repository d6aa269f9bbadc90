/*
 * Implements ViewBinding for the all-cards shimmer with no fields, constructor arguments or
 * factory method.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutShimmerAllCardsBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
