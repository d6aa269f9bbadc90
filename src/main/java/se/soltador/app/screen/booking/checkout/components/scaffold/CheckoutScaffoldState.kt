/*
 * Tracks the checkout scaffold's scroll offset and the layout measurements it depends on.
 * Composables report heights and section offsets into a snapshot map, and the offset is set from
 * inside this package. A derived value turns both into a collapse fraction between 0 and 1. Only
 * the offset survives saving and restoring.
 */
package se.soltador.app.screen.booking.checkout.components.scaffold

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import timber.log.Timber

/**
 * Keys under which the top bar and the collapsing toolbar report their heights.
 */
internal const val TOP_BAR_HEIGHT_KEY = "topBarHeight"
internal const val SCROLL_TOOLBAR_HEIGHT_KEY = "scrollToolbarHeight"

class CheckoutScaffoldState(
    val scrollState: ScrollState = ScrollState(0)
) {
    /**
     * Keyed by the two height keys above and by section ids; a later report under the same key
     * replaces the earlier one, and each write makes scrollProgress re-derive.
     */
    internal val values = mutableStateMapOf<String, Int>()
    var scrollOffset by mutableStateOf(0f)
        internal set

    internal fun putValue(
        value: Int,
        key: String
    ) {
        Timber.d("Adding key $key to scaffold state")
        values[key] = value
    }

    /**
     * Where the extra-info form, the payment options and the inline book button lie in the
     * scrolled column, under the section ids the view model asks to scroll to.
     */
    fun setExtraInfoCoordinates(coordinates: LayoutCoordinates) =
        putValue(coordinates.positionInParent().y.toInt(), "extraFields")

    fun setPaymentMethodsCoordinates(coordinates: LayoutCoordinates) =
        putValue(coordinates.positionInParent().y.toInt(), "paymentOptions")

    fun setBookButtonCoordinates(coordinates: LayoutCoordinates) =
        putValue(coordinates.positionInParent().y.toInt(), "bookButton")

    /**
     * With a top bar of 200 and a toolbar of 80, maxChange is 120, so an offset of 60 gives 0.5
     * and any offset of 120 or more gives 1. When maxChange is zero or less, an offset of zero or
     * more never reaches the division and yields 1.
     */
    internal val scrollProgress = derivedStateOf {
        if (values.isEmpty()) return@derivedStateOf 0f
        val topBarHeight = values[TOP_BAR_HEIGHT_KEY]?.toFloat() ?: 0f
        val toolbarHeight = values[SCROLL_TOOLBAR_HEIGHT_KEY]?.toFloat() ?: 0f
        val maxChange = topBarHeight - toolbarHeight
        if (scrollOffset < maxChange) {
            scrollOffset / maxChange
        } else {
            1f
        }
    }

    companion object {
        /**
         * The restored state gets a fresh ScrollState at zero and an empty map, so heights and
         * section positions must be reported again after a restore.
         */
        internal val Saver: Saver<CheckoutScaffoldState, List<Float>> = Saver(
            save = {
                listOf(
                    it.scrollOffset
                )
            },
            restore = {
                CheckoutScaffoldState().apply {
                    scrollOffset = it[0]
                }
            }
        )
    }
}

@Composable
fun rememberCheckoutScaffoldState(): CheckoutScaffoldState =
    rememberSaveable(saver = CheckoutScaffoldState.Saver) { CheckoutScaffoldState() }
