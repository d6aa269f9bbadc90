/*
 * A LinearSmoothScroller whose horizontal and vertical snap preferences are both 0, which is
 * SNAP_TO_ANY.
 */
package se.soltador.app.extensions

import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothSnapToPositionScroller protected constructor() : LinearSmoothScroller(null) {
    override fun getHorizontalSnapPreference(): Int = 0

    override fun getVerticalSnapPreference(): Int = 0
}
