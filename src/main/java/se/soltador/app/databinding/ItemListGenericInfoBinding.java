/*
 * Binds an already inflated row to its three required children, found by id under the given root.
 * bind looks each child up in a fixed order and returns a new binding only when all three are
 * present. Otherwise it throws a NullPointerException naming the first id that failed, and getRoot
 * on a built binding returns that same root view.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.prod.R;

public final class ItemListGenericInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView textItemInfo;
    @NonNull
    public final AppCompatTextView textItemInfoViewMore;
    @NonNull
    public final View viewItemInfoViewMoreClickInterceptor;

    public ItemListGenericInfoBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatTextView textItemInfo, @NonNull final AppCompatTextView textItemInfoViewMore, @NonNull final View viewItemInfoViewMoreClickInterceptor) {
        this.rootView = rootView;
        this.textItemInfo = textItemInfo;
        this.textItemInfoViewMore = textItemInfoViewMore;
        this.viewItemInfoViewMoreClickInterceptor = viewItemInfoViewMoreClickInterceptor;
    }

    @NonNull
    public static ItemListGenericInfoBinding bind(@NonNull final View viewBase) {
        // field_id always holds the id being looked up, so any failed lookup reaches the throw
        // with that id. For example, if textItemInfo is found but textItemInfoViewMore is absent,
        // field_id is R.id.textItemInfoViewMore on exit and the third lookup never runs.
        int field_id = R.id.textItemInfo;
        final AppCompatTextView textItemInfo = (AppCompatTextView) ViewBindings.findChildViewById(viewBase, field_id);
        if (textItemInfo != null) {
            field_id = R.id.textItemInfoViewMore;
            final AppCompatTextView textItemInfoViewMore = (AppCompatTextView) ViewBindings.findChildViewById(viewBase, field_id);
            if (textItemInfoViewMore != null) {
                field_id = R.id.viewItemInfoViewMoreClickInterceptor;
                final View viewItemInfoViewMoreClickInterceptor = ViewBindings.findChildViewById(viewBase, field_id);
                if (viewItemInfoViewMoreClickInterceptor != null) {
                    // The root itself is cast to ConstraintLayout, so a root of another type
                    // throws ClassCastException here even when all three children exist.
                    return new ItemListGenericInfoBinding((ConstraintLayout) viewBase, textItemInfo, textItemInfoViewMore, viewItemInfoViewMoreClickInterceptor);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        final String missingId = viewBase.getResources().getResourceName(field_id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
