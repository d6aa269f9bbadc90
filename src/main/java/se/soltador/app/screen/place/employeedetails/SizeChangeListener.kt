/*
 * Two onSizeChanged factories build small function objects. One reads the pixel width from
 * LayoutCoordinates and passes it on, and the other stores an Int into a MutableIntState.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

// Forwards the measured width in pixels
fun onSizeChanged(onWidthChanged: (Int) -> Unit) = object : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val widthPx = coordinates.size.width
        onWidthChanged(widthPx)
    }
}

/**
 * Stores whatever Int it receives as is, with no unit conversion, despite the dp parameter names.
 */
fun onSizeChanged(innerWidthDp: MutableIntState) = object : (Int) -> Unit {
    override fun invoke(widthDp: Int) {
        innerWidthDp.intValue = widthDp
    }
}
