/*
 * Binds a banner layout whose root is a CustomBannerInfo, holding a text button, a
 * ConstraintLayout container, a text view and two dividers. getRoot returns that CustomBannerInfo
 * typed as View. The constructor stores each view in a final field.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomTextButton;

public final class LayoutBannerInfoTextButtonAlignedBinding implements ViewBinding {
    @NonNull
    public final CustomBannerInfo rootLayout;

    @NonNull
    public final CustomTextButton actionButton;

    /**
     * container is a separate field from rootLayout and is typed ConstraintLayout, not
     * CustomBannerInfo.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * topDivider and bottomDivider share the plain View type, so their order in the constructor
     * alone decides which is which.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public LayoutBannerInfoTextButtonAlignedBinding(@NonNull CustomBannerInfo rootView,
                                                     @NonNull CustomTextButton actionButton,
                                                     @NonNull ConstraintLayout container, @NonNull AppCompatTextView textView,
                                                     @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.textView = textView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
