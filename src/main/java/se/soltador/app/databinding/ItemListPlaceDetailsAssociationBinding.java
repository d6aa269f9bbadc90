/*
 * Inflates one row from R.layout.item_list_place_details_association and binds its three required
 * children, or fails at once naming the first one missing. inflate builds the view tree, looks up
 * the image, text and background children in that order, then wraps them with the root. getRoot
 * returns that root.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.prod.R;

public final class ItemListPlaceDetailsAssociationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageItemAssociation;
    @NonNull
    public final AppCompatTextView textItemAssociationDescription;
    @NonNull
    public final View viewItemAssociationBackground;

    public ItemListPlaceDetailsAssociationBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView imageItemAssociation, @NonNull final AppCompatTextView textItemAssociationDescription, @NonNull final View viewItemAssociationBackground) {
        this.rootView = rootView;
        this.imageItemAssociation = imageItemAssociation;
        this.textItemAssociationDescription = textItemAssociationDescription;
        this.viewItemAssociationBackground = viewItemAssociationBackground;
    }

    @NonNull
    public static ItemListPlaceDetailsAssociationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup) {
        // attachToRoot is false, so the new view is not added to viewGroup. The parent, which may
        // be null, only supplies layout parameters, so the caller must attach getRoot() itself.
        final View viewBase = inflater.inflate(R.layout.item_list_place_details_association, viewGroup, false);
        // field_id tracks the lookup in progress. If imageItemAssociation is found but
        // textItemAssociationDescription is not, field_id equals
        // R.id.textItemAssociationDescription when the throw is reached, and the message names
        // that resource.
        int field_id = R.id.imageItemAssociation;
        final AppCompatImageView imageItemAssociation = (AppCompatImageView) ViewBindings.findChildViewById(viewBase, field_id);
        if (imageItemAssociation != null) {
            field_id = R.id.textItemAssociationDescription;
            final AppCompatTextView textItemAssociationDescription = (AppCompatTextView) ViewBindings.findChildViewById(viewBase, field_id);
            if (textItemAssociationDescription != null) {
                field_id = R.id.viewItemAssociationBackground;
                final View viewItemAssociationBackground = ViewBindings.findChildViewById(viewBase, field_id);
                if (viewItemAssociationBackground != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException after all children were found.
                    return new ItemListPlaceDetailsAssociationBinding((ConstraintLayout) viewBase, imageItemAssociation, textItemAssociationDescription, viewItemAssociationBackground);
                }
            }
        }
        // getResourceName maps the numeric id to its package:type/name string for the exception
        // message.
        final String missingId = viewBase.getResources().getResourceName(field_id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
