/*
 * Keeps eleven final view references from one layout: the root, an error layout, two image views,
 * three text views, a toolbar, a ViewPager2 and two dividers. The constructor assigns each one
 * once, and getRoot returns the root, so the binding adds no behavior beyond typed access.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import se.soltador.app.component.CustomErrorLayout;
import se.soltador.app.component.CustomFragmentParentLayout;
import se.soltador.app.component.CustomToolbar;

/**
 * View binding class for `fragment_pick_time`.
 */
public final class FragmentPickTimeBinding implements ViewBinding {
    @NonNull
    public final CustomFragmentParentLayout rootView;

    @NonNull
    public final CustomErrorLayout errorLayout;

    @NonNull
    public final AppCompatImageView previousImage;

    @NonNull
    public final AppCompatImageView nextImage;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView selectedText;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * The pages come from the pager's adapter. The ViewPager2 itself tracks only the current
     * position.
     */
    @NonNull
    public final ViewPager2 timePager;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Three AppCompatTextView parameters and two AppCompatImageView parameters sit side by side,
     * so the compiler cannot catch swapped arguments among them. Keep call sites in field order.
     */
    public FragmentPickTimeBinding(
            @NonNull CustomFragmentParentLayout rootView,
            @NonNull CustomErrorLayout errorLayout,
            @NonNull AppCompatImageView previousImage,
            @NonNull AppCompatImageView nextImage,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView timeText,
            @NonNull AppCompatTextView selectedText,
            @NonNull CustomToolbar toolbar,
            @NonNull ViewPager2 timePager,
            @NonNull View topDivider,
            @NonNull View bottomDivider
    ) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.previousImage = previousImage;
        this.nextImage = nextImage;
        this.dateText = dateText;
        this.timeText = timeText;
        this.selectedText = selectedText;
        this.toolbar = toolbar;
        this.timePager = timePager;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
