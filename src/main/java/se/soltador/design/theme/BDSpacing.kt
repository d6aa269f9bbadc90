/*
 * Holds BDTheme's spacing scale in dp, plus the many aliases that screens use for it.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

/**
 * Spacing steps of BDTheme, from 2 dp up to 48 dp, plus the layout paddings built on them.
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

    /**
     * The aliases from here on refer to the scale steps, so changing a step carries over to every
     * alias built on it. contentSpacing follows contentPadding in turn.
     */
    val contentPadding = medium
    val contentSpacing = contentPadding
    val itemSpacing = small

    val tiny = xxSmall
    val xs = extraSmall
    val xSmall = extraSmall
    val sm = small
    val xl = extraLarge
    val item = small
    val itemGap = small
    val textGap = extraSmall
    val content = medium
    val elevation = xxSmall
    val verticalPadding = small
    val labelHorizontal = small
    val labelVertical = extraSmall
    val listItemGap = small
    val listItemHorizontal = medium
    val listItemVertical = small
    val listItemPadding = medium
    val sectionInset = medium
    /**
     * mediumLarge is the only literal among the aliases. At 20 dp it sits between medium (16 dp)
     * and large (24 dp), off the scale.
     */
    val mediumLarge = 20.dp
    val s = small
    val m = medium
    val l = large
    val xLarge = extraLarge
    val xxLarge = huge
}
