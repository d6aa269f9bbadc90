/*
 * Layout callback that records where checkout sections sit in the scaffold state. As a Function1
 * of LayoutCoordinates, it can be passed wherever such a lambda is expected.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState

class ScaffoldLayoutListener(
    private val scaffoldState: CheckoutScaffoldState,
    private val kind: Int
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // Kinds 0 and 1 store the node's y position in its parent, truncated to Int. Every other
        // kind sets scrollOffset to the node's height instead.
        when (kind) {
            0 -> scaffoldState.putValue(coords.positionInParent().y.toInt(), "extraFields")
            1 -> scaffoldState.putValue(coords.positionInParent().y.toInt(), "paymentOptions")
            else -> scaffoldState.scrollOffset = coords.size.height.toFloat()
        }
    }
}
