package se.soltador.app.screen.search.map.adapter

import androidx.annotation.DimenRes
import se.soltador.app.prod.R

/**
 * Height class of a result card on the map pager: a card with payment options or recommendations
 * is taller than a plain one, and one with both is the tallest.
 */
enum class MapResultHeight {
    SMALL,
    MEDIUM,
    MEDIUM_BIG,
    BIG,
}

/**
 * The card height of this class, as a dimension resource.
 */
@DimenRes
fun MapResultHeight.toDimenRes(): Int = when (this) {
    MapResultHeight.SMALL -> R.dimen.map_result_height_small
    MapResultHeight.MEDIUM -> R.dimen.map_result_height_medium
    MapResultHeight.MEDIUM_BIG -> R.dimen.map_result_height_medium_big
    MapResultHeight.BIG -> R.dimen.map_result_height_big
}
