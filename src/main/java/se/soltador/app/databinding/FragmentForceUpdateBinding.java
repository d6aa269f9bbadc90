/*
 * Inflates the force-update layout and binds its update button and a constraint Group under a
 * CustomFragmentParentLayout root. It throws a NullPointerException naming the first view id it
 * cannot find.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomTextButton;
import se.soltador.app.prod.R;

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

    @NonNull
    public static FragmentForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, while attaching is done by
        // hand below. With attachToParent true, a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_force_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView has already run by this point, so if a lookup fails the root stays added to the
        // parent. id follows the latest lookup, so the message names updateButton if that is
        // absent, and group otherwise.
        int id = R.id.updateButton;
        CustomTextButton updateButton = ViewBindings.findChildViewById(root, id);
        if (updateButton != null) {
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(root, id);
            if (group != null) {
                return new FragmentForceUpdateBinding((CustomFragmentParentLayout) root, updateButton, group);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
