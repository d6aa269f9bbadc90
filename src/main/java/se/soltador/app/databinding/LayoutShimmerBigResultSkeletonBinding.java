/*
 * Wraps the ShimmerFrameLayout root of the big-result skeleton; it exposes no children, and
 * getRoot returns that layout.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerBigResultSkeletonBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootLayout;

    /**
     * Keeps the given shimmer layout in a final field.
     */
    public LayoutShimmerBigResultSkeletonBinding(@NonNull ShimmerFrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
