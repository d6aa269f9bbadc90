/*
 * Supplies three fixed ItemContent samples, one per row style: a switch that is on, a labeled row
 * with a mini image, and a plain row. All share the same icon, placeholder title and subtitle,
 * zero tints, no-op click and toggle handlers, left-to-right layout and a null address. They
 * differ only in hasSwitch, isOn, isLabeled and the mini image fields.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection
import se.soltador.app.prod.R

internal object ComposableSingletonsMyAccountListItemKt {
    val switchItemContent: @Composable (() -> Unit) = {
        ItemContent(
            item =
                Item(
                    image = R.drawable.ic_info_24,
                    title = "Title",
                    subtitle = "Subtitle",
                    tint = 0,
                    hasSwitch = true,
                    isOn = true,
                    isLabeled = false,
                    onClick = {},
                    switchToggled = {},
                ),
            layoutDirection = LayoutDirection.Ltr,
            address = null,
        )
    }

    /**
     * The only sample that sets miniImage and miniTint; the other two omit them, so Item must give
     * those parameters defaults.
     */
    val labeledItemContent: @Composable (() -> Unit) = {
        ItemContent(
            item =
                Item(
                    image = R.drawable.ic_info_24,
                    title = "Title",
                    subtitle = "Subtitle",
                    tint = 0,
                    miniImage = R.drawable.ic_info_24,
                    miniTint = 0,
                    hasSwitch = false,
                    isOn = false,
                    isLabeled = true,
                    onClick = {},
                    switchToggled = {},
                ),
            layoutDirection = LayoutDirection.Ltr,
            address = null,
        )
    }

    /**
     * hasSwitch, isOn and isLabeled are all false, making this the baseline the other two samples
     * change.
     */
    val plainItemContent: @Composable (() -> Unit) = {
        ItemContent(
            item =
                Item(
                    image = R.drawable.ic_info_24,
                    title = "Title",
                    subtitle = "Subtitle",
                    tint = 0,
                    hasSwitch = false,
                    isOn = false,
                    isLabeled = false,
                    onClick = {},
                    switchToggled = {},
                ),
            layoutDirection = LayoutDirection.Ltr,
            address = null,
        )
    }
}
