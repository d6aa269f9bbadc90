package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a suggestion row: icon, suggestion text and a background view.
 */
public final class ItemListGenericSuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final AppCompatTextView textSuggestion;
    @NonNull
    public final View viewBackground;

    /**
     * Stores the references as given; nothing is looked up or checked here.
     */
    public ItemListGenericSuggestionBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView imageIcon, @NonNull final AppCompatTextView textSuggestion, @NonNull final View viewBackground) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textSuggestion = textSuggestion;
        this.viewBackground = viewBackground;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
