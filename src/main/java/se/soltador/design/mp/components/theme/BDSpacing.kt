package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

/**
 * Spacing steps of the mp BDTheme, from 2 dp up to 48 dp, plus the layout paddings built on them.
 */
@Immutable
class BDSpacing {
    val xxSmall = 2.dp
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val extraLarge = 32.dp
    val huge = 48.dp

    val contentPadding = medium
    val itemSpacing = small

    val xlarge = extraLarge
    val inputPadding = medium
    val verticalPadding = small
    val sectionPadding = medium
    val sectionHorizontal = medium
    val sectionVertical = small
    val xxs = xxSmall
    val itemGap = small
    val horizontalPadding = medium
    val compactBottomPadding = small
    val tiny = xxSmall
    val xs = extraSmall
    val s = small
    val m = medium
    val l = large
    val xl = extraLarge
    val xxl = huge
    val topPadding = medium
}
