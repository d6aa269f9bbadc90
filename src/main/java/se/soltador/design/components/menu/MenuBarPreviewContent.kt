/*
 * Drives MenuBar with local state for four items, starting on HOME with a zero count; selecting an
 * item updates the selection and resets the count to 0, and long presses do nothing.
 */
package se.soltador.design.components.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import se.soltador.design.mp.components.menu.MenuBarItem

@Composable
private fun MenuBarPreviewContent() {

    val selectedItem = remember { mutableStateOf(MenuBarItem.HOME) }
    val count = remember { mutableIntStateOf(0) }

    val items = remember { listOf(MenuBarItem.HOME, MenuBarItem.MY_BOOKINGS, MenuBarItem.FAVORITES, MenuBarItem.MY_ACCOUNT) }

    MenuBar(
        selectedItem = selectedItem.value,
        items = items,
        count = count.intValue,
        onItemSelected = remember { { selectedItem.value = it; count.intValue = 0 } },
        onItemLongPressed = remember { {  } }
    )
}
