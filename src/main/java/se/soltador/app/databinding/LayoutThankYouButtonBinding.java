/*
 * Binds the views of the thank-you button layout after inflating it straight into a
 * CustomThankYouButton, which then serves as the root. inflate attaches the layout to that button,
 * looks up each required child by ID, and either returns a binding that holds the button and three
 * of the children or throws naming the first ID it could not find. getRoot hands back the button
 * itself, not a separately inflated view.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomThankYouButton;
import se.soltador.app.prod.R;

public final class LayoutThankYouButtonBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageThankYouButtonStart;
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final AppCompatTextView textThankYouButton;
    @NonNull
    public final View viewThankYouButtonDivider;

    public LayoutThankYouButtonBinding(@NonNull ViewGroup rootView, @NonNull AppCompatImageView imageThankYouButtonStart, @NonNull AppCompatTextView textThankYouButton, @NonNull View viewThankYouButtonDivider) {
        this.rootView = rootView;
        this.imageThankYouButtonStart = imageThankYouButtonStart;
        this.textThankYouButton = textThankYouButton;
        this.viewThankYouButtonDivider = viewThankYouButtonDivider;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutThankYouButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull CustomThankYouButton parent) {
        // Passing the button as root attaches the inflated views to it, so the lookups below
        // search beneath the parent rather than inside a detached view.
        inflater.inflate(R.layout.layout_thank_you_button, parent);
        int i;
        // The end image is required by the layout but not kept in the binding.
        AppCompatImageView imageThankYouButtonEnd = (AppCompatImageView) ViewBindings.findChildViewById(parent, R.id.imageThankYouButtonEnd);
        // Checks run in a fixed order: end image, start image, text, divider. The variable i
        // records the ID of the first lookup that came back null, and a binding is built only when
        // all four exist.
        if (imageThankYouButtonEnd != null) {
            AppCompatImageView imageThankYouButtonStart = (AppCompatImageView) ViewBindings.findChildViewById(parent, R.id.imageThankYouButtonStart);
            if (imageThankYouButtonStart != null) {
                AppCompatTextView textThankYouButton = (AppCompatTextView) ViewBindings.findChildViewById(parent, R.id.textThankYouButton);
                if (textThankYouButton != null) {
                    View viewThankYouButtonDivider = ViewBindings.findChildViewById(parent, R.id.viewThankYouButtonDivider);
                    if (viewThankYouButtonDivider != null) {
                        return new LayoutThankYouButtonBinding(parent, imageThankYouButtonStart, textThankYouButton, viewThankYouButtonDivider);
                    }
                    i = R.id.viewThankYouButtonDivider;
                } else {
                    i = R.id.textThankYouButton;
                }
            } else {
                i = R.id.imageThankYouButtonStart;
            }
        } else {
            i = R.id.imageThankYouButtonEnd;
        }
        // For example, if only the divider is absent, i holds R.id.viewThankYouButtonDivider and
        // the message ends with the full resource name that getResourceName gives for it.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(i)));
    }
}
