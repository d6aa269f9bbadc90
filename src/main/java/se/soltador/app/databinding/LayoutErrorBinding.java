/*
 * Binds the views of the error layout after inflating it into a CustomErrorLayout parent. inflate
 * adds the layout's children to that parent, then looks up the button, image, subtitle and title
 * by ID in that order. It builds the binding only when all four are found, and the parent itself
 * becomes the root.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomTextButton;
import se.soltador.app.prod.R;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    public final CustomTextButton button;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final CustomErrorLayout rootView;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    public LayoutErrorBinding(@NonNull CustomErrorLayout customErrorLayout, @NonNull CustomTextButton customTextButton, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = customErrorLayout;
        this.button = customTextButton;
        this.image = appCompatImageView;
        this.subtitle = appCompatTextView;
        this.title = appCompatTextView2;
    }

    // Inflates the merge layout into the given parent and binds its children.
    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull CustomErrorLayout customErrorLayout) {
        // With a non-null parent, inflate attaches the inflated children to it, so the lookups
        // below search inside customErrorLayout.
        layoutInflater.inflate(R.layout.layout_error, customErrorLayout);
        // i is updated before each lookup so that, on failure, it still holds the ID of the first
        // view that was not found.
        int i = R.id.buttonErrorLayout;
        CustomTextButton customTextButton = (CustomTextButton) ViewBindings.findChildViewById(customErrorLayout, R.id.buttonErrorLayout);
        if (customTextButton != null) {
            i = R.id.imageErrorLayout;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(customErrorLayout, R.id.imageErrorLayout);
            if (appCompatImageView != null) {
                i = R.id.textErrorLayoutSubtitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(customErrorLayout, R.id.textErrorLayoutSubtitle);
                if (appCompatTextView != null) {
                    i = R.id.textErrorLayoutTitle;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(customErrorLayout, R.id.textErrorLayoutTitle);
                    if (appCompatTextView2 != null) {
                        return new LayoutErrorBinding(customErrorLayout, customTextButton, appCompatImageView, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if the button is found but the image
        // is not, i is imageErrorLayout and the message ends with that resource's name, while
        // subtitle and title are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(customErrorLayout.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The parent passed to inflate, which now holds the bound children.
        return this.rootView;
    }
}
