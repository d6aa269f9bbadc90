/*
 * Holds a section row with a single subtitle text inside a ConstraintLayout root. Both references
 * are set once by the constructor and never reassigned.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericSectionSubtitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ItemListGenericSectionSubtitleBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootView;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the ConstraintLayout as a plain View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
