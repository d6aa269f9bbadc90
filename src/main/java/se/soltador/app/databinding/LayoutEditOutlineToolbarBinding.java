/*
 * Inflates the outline edit toolbar layout into a CustomEditOutlineToolbar and binds its edit
 * text, end and start images, and border view. The inflater attaches the layout under the parent,
 * which also serves as the binding's root, so getRoot returns the same custom view that was passed
 * in. Each required child is looked up in turn, and the first missing one aborts with an exception
 * that names it.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomEditOutlineToolbar;
import se.soltador.app.component.CustomEditText;
import se.soltador.app.prod.R;

public final class LayoutEditOutlineToolbarBinding implements ViewBinding {
    /**
     * The CustomEditOutlineToolbar given to inflate, typed as ViewGroup; the inflated layout is
     * attached under it.
     */
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final CustomEditText editText;

    @NonNull
    public final AppCompatImageView imageEnd;

    @NonNull
    public final AppCompatImageView imageStart;

    @NonNull
    public final View borderView;

    /**
     * Stores the views as given; the end image comes before the start image in the argument order.
     */
    public LayoutEditOutlineToolbarBinding(@NonNull ViewGroup rootView,
                                            @NonNull CustomEditText editText,
                                            @NonNull AppCompatImageView imageEnd,
                                            @NonNull AppCompatImageView imageStart,
                                            @NonNull View borderView) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageEnd = imageEnd;
        this.imageStart = imageStart;
        this.borderView = borderView;
    }

    @NonNull
    public static LayoutEditOutlineToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull CustomEditOutlineToolbar parent) {
        // Inflating with the parent as root attaches the result immediately, which is what lets
        // the following lookups search the parent.
        inflater.inflate(R.layout.layout_edit_outline_toolbar, parent);
        // Checks run in the order edit text, end image, start image, border; id is updated before
        // each so the failure message names the first absent view.
        int id = R.id.editTextEditOutlineToolbar;
        CustomEditText editText = ViewBindings.findChildViewById(parent, id);
        if (editText != null) {
            id = R.id.imageEditOutlineToolbarEnd;
            AppCompatImageView imageEnd = ViewBindings.findChildViewById(parent, id);
            if (imageEnd != null) {
                id = R.id.imageEditOutlineToolbarStart;
                AppCompatImageView imageStart = ViewBindings.findChildViewById(parent, id);
                if (imageStart != null) {
                    id = R.id.viewEditOutlineToolbarBorder;
                    View borderView = ViewBindings.findChildViewById(parent, id);
                    if (borderView != null) {
                        // The parent becomes rootView, so the binding's root and the custom
                        // toolbar are one and the same view.
                        return new LayoutEditOutlineToolbarBinding(parent, editText, imageEnd, imageStart, borderView);
                    }
                }
            }
        }
        // Reached only if a lookup returned null; id still holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(parent.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
