package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

/**
 * Fixed component sizes of the mp BDTheme.
 */
@Immutable
class BDSize {
    val iconSize = 24.dp
    val icon = iconSize
    val progressIndicator = 24.dp
    val listItemMinHeight = 56.dp
    val radioButton = 20.dp

    val listItemHeight = 56.dp
    val small = 16.dp
    val medium = 24.dp
    val large = 48.dp
    val extraLarge = 64.dp
    val logoHeight = 48.dp
    val skeletonHeight = small
    val imageHeight = 160.dp
    /** Product row: a title, a body line and a sub-header line inside the row's padding. */
    val productCardHeight = 88.dp
    /** The fixed box of a padded payment option icon, and the brand logo's height inside it. */
    val iconContainerSize = large
    val brandIconHeight = iconSize
}
