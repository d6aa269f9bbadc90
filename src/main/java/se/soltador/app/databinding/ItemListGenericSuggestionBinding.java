/*
 * Holds a ConstraintLayout root with an icon image, a text view and a background View, all in
 * final fields. A binding comes either from the constructor or from bind. bind searches for the
 * three children in the order imageIcon, textSuggestion, viewBackground and stops at the first one
 * that is absent.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.prod.R;

public final class ItemListGenericSuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final AppCompatTextView textSuggestion;
    @NonNull
    public final View viewBackground;

    public ItemListGenericSuggestionBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView imageIcon, @NonNull final AppCompatTextView textSuggestion, @NonNull final View viewBackground) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textSuggestion = textSuggestion;
        this.viewBackground = viewBackground;
    }

    /**
     * Builds the binding from an already inflated row; a missing child throws with its id's name.
     */
    @NonNull
    public static ItemListGenericSuggestionBinding bind(@NonNull final View viewBase) {
        // Each lookup first overwrites field_id, so a failure falls through to the throw carrying
        // the id that was not found. If imageIcon is missing, the later two children are never
        // searched.
        int field_id = R.id.imageIcon;
        // findChildViewById is generic, so its result is cast to the declared type at this
        // assignment without a written cast. A child of a different class raises
        // ClassCastException here instead of reaching the null check.
        final AppCompatImageView imageIcon = ViewBindings.findChildViewById(viewBase, field_id);
        if (imageIcon != null) {
            field_id = R.id.textSuggestion;
            final AppCompatTextView textSuggestion = ViewBindings.findChildViewById(viewBase, field_id);
            if (textSuggestion != null) {
                field_id = R.id.viewBackground;
                final View viewBackground = ViewBindings.findChildViewById(viewBase, field_id);
                if (viewBackground != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new ItemListGenericSuggestionBinding((ConstraintLayout) viewBase, imageIcon, textSuggestion, viewBackground);
                }
            }
        }
        final String missingId = viewBase.getResources().getResourceName(field_id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
