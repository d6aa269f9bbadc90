/*
 * Inflates the outline toolbar layout into a CustomOutlineToolbar and binds its image, text and
 * border views. The parent also serves as the root, so getRoot returns the toolbar that was passed
 * to inflate. A missing child stops inflation with a NullPointerException that names that child.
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

import se.soltador.app.component.CustomOutlineToolbar;
import se.soltador.app.prod.R;

public final class LayoutOutlineToolbarBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View borderView;

    /**
     * Stores the four views as given, in the order root, image, text, border.
     */
    public LayoutOutlineToolbarBinding(@NonNull ViewGroup rootView,
                                        @NonNull AppCompatImageView imageView,
                                        @NonNull AppCompatTextView textView,
                                        @NonNull View borderView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.borderView = borderView;
    }

    @NonNull
    public static LayoutOutlineToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull CustomOutlineToolbar parent) {
        // Attaching the inflated layout to the parent here is what lets the following lookups
        // search the parent directly.
        inflater.inflate(R.layout.layout_outline_toolbar, parent);
        // Checks run image, text, border; id is set first at each step, so for a missing border
        // the message names viewOutlineToolbarBorder.
        int id = R.id.imageOutlineToolbar;
        AppCompatImageView imageView = ViewBindings.findChildViewById(parent, id);
        if (imageView != null) {
            id = R.id.textOutlineToolbar;
            AppCompatTextView textView = ViewBindings.findChildViewById(parent, id);
            if (textView != null) {
                id = R.id.viewOutlineToolbarBorder;
                View border = ViewBindings.findChildViewById(parent, id);
                if (border != null) {
                    // The border found under viewOutlineToolbarBorder is stored as borderView.
                    return new LayoutOutlineToolbarBinding(parent, imageView, textView, border);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(parent.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
