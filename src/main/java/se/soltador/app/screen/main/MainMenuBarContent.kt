package se.soltador.app.screen.main

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import se.soltador.app.screen.booking.checkout.CheckoutCallback
import se.soltador.design.mp.components.menu.MenuBar
import se.soltador.design.mp.components.misc.SharedMenuBarComposeBridge

/**
 * Hosts the [MenuBar] composable of the main screen.
 * @see MenuBar Shared library composable
 */
class MainMenuBarContent(
    val fragment: MainFragment,
    menuBarState: MutableState<MenuBarState>,
) {

    /**
     * Exposes a read-only view, so readers of this class cannot change the menu bar state.
     */
    val menuBarState: State<MenuBarState> = menuBarState

    @Composable
    operator fun invoke() {
        val density = LocalDensity.current
        MenuBar(
            selected = menuBarState.value.selected,
            items = menuBarState.value.items,
            bookingRelatedNotifications = menuBarState.value.bookingRelatedNotifications,
            onItemClick = fragment.viewModel::onMainMenuItemClick,
            onReselect = CheckoutCallback(27),
            modifier = WindowInsetsPadding_androidKt.b(Modifier)
                .onPlaced {
                    // Converts the measured height from px to dp. For example, 154 px at density
                    // 2.75 gives 56 dp, which SnackbarShower multiplies back by density. This
                    // reruns on every placement, so the value follows size changes.
                    SharedMenuBarComposeBridge.updateBottomPadding(bottomPadding = it.size.height / density.density)
                },
        )
    }
}
