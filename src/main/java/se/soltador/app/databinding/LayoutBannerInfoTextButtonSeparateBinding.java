/*
 * Holds references to the views of a banner layout: the banner itself, a constraint layout, a text
 * button, a text view and two separator views, each exposed as a final field so callers need no
 * lookups.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomBannerInfo;
import se.soltador.app.component.CustomTextButton;

public final class LayoutBannerInfoTextButtonSeparateBinding implements ViewBinding {
    @NonNull
    public final CustomBannerInfo bannerInfo;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final CustomTextButton textButton;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Only stores the references; the parameter order (banner, button, layout, text, top
     * separator, bottom separator) differs from the field order, so match arguments by position
     * rather than by how the fields are listed.
     */
    public LayoutBannerInfoTextButtonSeparateBinding(@NonNull CustomBannerInfo customBannerInfo, @NonNull CustomTextButton customTextButton, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull View view, @NonNull View view2) {
        this.bannerInfo = customBannerInfo;
        this.textButton = customTextButton;
        this.layout = constraintLayout;
        this.textView = appCompatTextView;
        this.separatorTop = view;
        this.separatorBottom = view2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The banner view, not the layout field, is reported as the root.
        return this.bannerInfo;
    }
}
