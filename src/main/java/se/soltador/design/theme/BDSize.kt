/*
 * Holds BDTheme's fixed component sizes in dp. Equal values such as iconSize and icon are separate
 * literals, so changing one leaves the other as it is.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

/**
 * Fixed component sizes of BDTheme.
 */
@Immutable
class BDSize {
    val iconSize = 24.dp
    val progressIndicator = 24.dp
    val listItemMinHeight = 56.dp
    val radioButton = 20.dp

    val icon = 24.dp
    val badge = 16.dp
    val small = 16.dp
    val medium = 24.dp
    val large = 32.dp
    val extraLarge = 48.dp
    val logo = 48.dp
    val cardImageSize = 40.dp
    val thumbnailSize = 40.dp
    val thumbnailHeight = 28.dp
    val smallIcon = small
}
