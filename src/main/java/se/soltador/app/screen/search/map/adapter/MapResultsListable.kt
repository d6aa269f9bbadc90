/*
 * Wraps an optional inner BigResultCommonListable and an optional MapResultHeight, both null by
 * default, and also implements that interface itself.
 */
package se.soltador.app.screen.search.map.adapter

import se.soltador.app.screen.common.adapter.BigResultCommonListable

data class MapResultsListable(
    val bigResultCommonListable: BigResultCommonListable? = null,
    val mapResultHeight: MapResultHeight? = null,
) : BigResultCommonListable
