package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomTextButton;

/**
 * Binding for a screen with an update button and a ConstraintLayout Group of views.
 */
public final class FragmentForceUpdateBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootLayout;

    @NonNull
    public final CustomTextButton updateButton;

    @NonNull
    public final Group group;

    public FragmentForceUpdateBinding(@NonNull CustomFragmentParentLayout rootView,
                                       @NonNull CustomTextButton updateButton, @NonNull Group group) {
        this.rootLayout = rootView;
        this.updateButton = updateButton;
        this.group = group;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
