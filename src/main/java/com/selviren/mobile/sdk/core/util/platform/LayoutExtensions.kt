package com.selviren.mobile.sdk.core.util.platform

import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A helper function to add a `child` in [ConstraintLayout] if it is absent.
 *
 * It prevents adding redundant children if [ConstraintLayout.addView] is called multiple times.
 *
 */
@RestrictTo
internal fun ConstraintLayout.addChildIfAbsent(
    child: View,
    layoutParams: () -> ViewGroup.LayoutParams
) {
    // indexOfChild returns -1 only for a view that is not a direct child, so repeated calls add it
    // once and build layout params only then.
    if (indexOfChild(child) == -1) {
        addView(child, layoutParams())
    }
}

/**
 * A helper function to connect the child to the parent.
 *
 * This ensures the child and the parent edges match exactly.
 *
 */
@RestrictTo
internal fun ConstraintSet.connectToParentEdges(id: Int) {
    // LEFT and RIGHT are absolute sides, so unlike START and END they do not flip in right-to-left
    // layouts.
    connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
    connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
}
