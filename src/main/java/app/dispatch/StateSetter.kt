/*
 * Writes into one shared MutableState from a callback, with the kind fixed at construction
 * deciding what is stored. Some kinds store a value derived from the argument, such as an
 * alignment, layout coordinates or their size, focus, a dialog, a location or a flag. Other kinds
 * store a constant and ignore the argument. Every call returns Unit, so only the state change
 * matters.
 */
package app.dispatch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import com.google.android.gms.maps.model.LatLng
import se.soltador.app.common.ui.composeui.banner.BannerImageVisibility
import se.soltador.app.feature.search.shared.SearchModalDestinations
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.booking.checkout.landing.CheckoutDialog

class StateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o1: Any?): Any? {
        when(kind) {
            0 -> {
                val result = o1 as TextLayoutResult
                // a single line gets another vertical alignment than wrapped text
                state.value = if (result.lineCount == 1) Alignment.CenterVertically else Alignment.Top
            }
            1 -> state.value = o1 as LayoutCoordinates
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = (o1 as FocusState).isFocused
            5 -> state.value = BannerImageVisibility.SHOW
            6 -> state.value = BannerImageVisibility.HIDE
            7 -> state.value = BannerImageVisibility.SHOW
            8 -> state.value = BannerImageVisibility.HIDE
            9 -> state.value = BannerImageVisibility.SHOW
            10 -> state.value = BannerImageVisibility.HIDE
            // Stores the coordinates' pixel size as an IntSize, unlike kind 1, which stores the
            // coordinates themselves.
            11 -> state.value = (o1 as LayoutCoordinates).size
            12 -> state.value = SearchModalDestinations.AskToLoginDialog(o1 as LoginScreenStarter.LoginFlowOrigin)
            13 -> state.value = SearchModalDestinations.AskToLoginDialog(o1 as LoginScreenStarter.LoginFlowOrigin)
            14 -> state.value = (o1 as FocusState).isFocused
            15 -> state.value = o1 as CheckoutDialog
            16 -> state.value = o1 as CheckoutDialog
            17 -> state.value = true
            18 -> state.value = o1 as LatLng
            19 -> state.value = (o1 as FocusState).isFocused
            20 -> state.value = o1 as Boolean
            else -> state.value = o1 as Boolean
        }
        return Unit
    }
}
