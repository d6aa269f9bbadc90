package se.soltador.app.screen.booking.checkout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import se.soltador.app.screen.booking.checkout.components.scaffold.CheckoutScaffoldState

class CheckoutSectionPositionTracker(
    val scaffoldState: CheckoutScaffoldState,
    val sectionIndex: Int,
) : (LayoutCoordinates) -> Unit {
    // The low 32 bits of the packed offset hold the y coordinate, those of the packed size hold the height.
    override fun invoke(coords: LayoutCoordinates) {
        // Any index other than 0 to 3, negatives included, falls through to the "bookingTerms"
        // key.
        when (sectionIndex) {
            // The low 32 bits are read as raw float bits and then truncated, so bits 0x42C80000
            // give 100.0f and store 100.
            0 -> scaffoldState.putValue(coords.positionInParent().y.toInt(), "paymentOptions")
            // Unlike the other indices, this branch converts the low 32 bits as an integer value
            // and writes the scroll offset instead of a section position.
            1 -> scaffoldState.scrollOffset = coords.size.height.toFloat()
            2 -> scaffoldState.putValue(coords.positionInParent().y.toInt(), "summary")
            3 -> scaffoldState.putValue(coords.positionInParent().y.toInt(), "extraFields")
            else -> scaffoldState.putValue(coords.positionInParent().y.toInt(), "bookingTerms")
        }
    }
}
