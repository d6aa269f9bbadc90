/*
 * Holds a ConstraintLayout root with a ZoomageView, a ProgressBar and an AppCompatTextView, set
 * once through the constructor. The binding only stores these references and never changes their
 * visibility or content. getRoot returns the root for attaching.
 */
package se.soltador.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jsibbold.zoomage.ZoomageView;

public final class ItemListPhotoGalleryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ZoomageView zoomagePhoto;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView textMessage;

    /**
     * Arguments follow field order: root, ZoomageView, ProgressBar, then the text view.
     */
    public ItemListPhotoGalleryBinding(@NonNull final ConstraintLayout rootView, @NonNull final ZoomageView zoomagePhoto, @NonNull final ProgressBar progressBar, @NonNull final AppCompatTextView textMessage) {
        this.rootView = rootView;
        this.zoomagePhoto = zoomagePhoto;
        this.progressBar = progressBar;
        this.textMessage = textMessage;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
