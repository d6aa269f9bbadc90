/*
 * Wraps the ShimmerFrameLayout root of the place details skeleton together with a nested summary
 * skeleton binding, so callers reach the summary skeleton through summarySkeleton.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerPlaceDetailsSkeletonBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootView;

    /**
     * A binding of its own rather than a view; its getRoot gives the summary skeleton's
     * ConstraintLayout.
     */
    @NonNull
    public final LayoutDetailsHeaderSummarySkeletonBinding summarySkeleton;

    public LayoutShimmerPlaceDetailsSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
                                                     @NonNull LayoutDetailsHeaderSummarySkeletonBinding summarySkeleton) {
        this.rootView = rootView;
        this.summarySkeleton = summarySkeleton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
