/*
 * Immutable data for one rendering of the home screen. Each banner defaults to null, and a null
 * banner produces no list item in homeContent.
 */
package se.soltador.app.screen.home

import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.HomeCategoryData
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.manager.amplitude.BannerData

data class HomeScreenUiState(
    val recentPlaces: List<PartialPlaceDetails>,
    val appSessionLocation: AppSessionLocation,
    val categories: List<HomeCategoryData>,
    val aboveAllBanner: BannerData? = null,
    val topBanner: BannerData? = null,
    val bottomBanner: BannerData? = null,
    val showRenneNorTooltip: Boolean
)
