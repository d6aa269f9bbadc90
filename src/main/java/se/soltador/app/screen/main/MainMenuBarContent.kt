/*
 * Renders the main screen's bottom menu bar from a shared state holder and reports the bar's
 * measured height to a shared bridge. Item clicks go to the fragment's view model, and long
 * presses go through a CheckoutCallback.
 */
package se.soltador.app.screen.main

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import se.soltador.app.screen.booking.checkout.CheckoutCallback
import se.soltador.design.mp.components.menu.MenuBar
import androidx.compose.ui.unit.dp
import se.soltador.design.misc.SharedMenuBarComposeBridge

/**
 * Hosts the [MenuBar] composable of the main screen.
 * @see MenuBar Shared library composable
 */
internal class MainMenuBarContent(
    val fragment: MainFragment,
    menuBarState: MutableState<MenuBarState>,
) {

    /**
     * The constructor's MutableState is exposed only as read-only State, so this class never
     * writes the selection, items or badge count. Reading .value inside invoke makes the
     * composable recompose when they change.
     */
    val menuBarState: State<MenuBarState> = menuBarState

    @Composable
    operator fun invoke() {
        val density = LocalDensity.current
        MenuBar(
            item = menuBarState.value.selected,
            items = menuBarState.value.items,
            badgeCount = menuBarState.value.bookingRelatedNotifications,
            onItemSelected = fragment.viewModel::onMainMenuItemClick,
            onItemLongPressed = { CheckoutCallback(27)(it) },
            modifier = Modifier.navigationBarsPadding()
                .onPlaced {
                    // On each placement, the pixel height is converted to dp by dividing by
                    // density: 168 px at density 2.625 gives 64 dp. Copying the state keeps the
                    // bridge's other fields, and SnackbarShower reads this value as bottomPadding.
                    SharedMenuBarComposeBridge.state.value = SharedMenuBarComposeBridge.state.value.copy(
                        bottomPadding = (it.size.height / density.density).dp
                    )
                },
        )
    }
}
