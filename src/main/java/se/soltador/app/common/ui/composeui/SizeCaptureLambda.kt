package se.soltador.app.common.ui.composeui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Writes into [size]: the measured width for [type] 0, 3 and 4, the measured height
 * for 1 and 2, and otherwise the given Int itself.
 */
internal class SizeCaptureLambda(
    private val size: MutableIntState,
    private val type: Int,
) : (Any) -> Unit {
    /**
     * For types 0 to 4, value must be LayoutCoordinates, and for any other type it must be an Int.
     * Any other value throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (type) {
            // LayoutCoordinates.size is in pixels, so the stored value is pixels, not dp.
            0 -> {
                size.intValue = (value as LayoutCoordinates).size.width
            }

            1 -> {
                size.intValue = (value as LayoutCoordinates).size.height
            }

            2 -> {
                size.intValue = (value as LayoutCoordinates).size.height
            }

            3 -> {
                size.intValue = (value as LayoutCoordinates).size.width
            }

            4 -> {
                size.intValue = (value as LayoutCoordinates).size.width
            }

            else -> {
                size.intValue = (value as Int)
            }
        }
    }
}
