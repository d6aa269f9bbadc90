/*
 * Lists the search navigation route strings, and it holds one route, the deals results route.
 */
package se.soltador.app.feature.search.shared

object SearchNavigationRoutes {
    val routes = listOf(
        "search/deals/results"
    )
}
