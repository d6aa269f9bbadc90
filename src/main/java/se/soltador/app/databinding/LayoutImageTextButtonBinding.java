/*
 * Inflates the image-and-text button layout into a CustomImageTextButton and returns a binding to
 * its image and text views, with the button itself as root. The layout must also contain a
 * background view; its lookup is a required check, but the binding keeps only the image and the
 * text.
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

import se.soltador.app.component.CustomImageTextButton;
import se.soltador.app.prod.R;

public final class LayoutImageTextButtonBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Stores the root, image and text as given; no background reference is held.
     */
    public LayoutImageTextButtonBinding(@NonNull final ViewGroup rootView,
                                         @NonNull final AppCompatImageView imageView,
                                         @NonNull final AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static LayoutImageTextButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull CustomImageTextButton parent) {
        // Attaches the layout to the parent first so the lookups can find its children there.
        inflater.inflate(R.layout.layout_image_text_button, parent);
        int id = R.id.imageImageTextButton;
        AppCompatImageView imageView = ViewBindings.findChildViewById(parent, id);
        if (imageView != null) {
            id = R.id.textImageTextButton;
            AppCompatTextView textView = ViewBindings.findChildViewById(parent, id);
            if (textView != null) {
                // The background view has to exist for inflate to succeed even though it is not
                // passed on; without it the call throws and names viewImageTextButtonBackground.
                id = R.id.viewImageTextButtonBackground;
                View background = ViewBindings.findChildViewById(parent, id);
                if (background != null) {
                    return new LayoutImageTextButtonBinding(parent, imageView, textView);
                }
            }
        }
        // The message uses whichever id was assigned last: the image, text or background id,
        // depending on which lookup returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(parent.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
