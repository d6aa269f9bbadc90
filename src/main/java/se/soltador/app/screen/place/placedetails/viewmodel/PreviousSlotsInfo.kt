/*
 * Holds a filter item index, which defaults to -1, and a load-more loading flag.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

private data class PreviousSlotsInfo(
    val indexOfFilterItem: Int = -1,
    val isLoadMoreInLoadingState: Boolean = false
)
