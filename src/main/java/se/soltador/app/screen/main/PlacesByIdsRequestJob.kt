/*
 * Requests place previews by id and stores their partial place details in the session repository's
 * place details state. A network error changes nothing.
 */
package se.soltador.app.screen.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.retrofit.network.NetworkResult
import timber.log.Timber

internal class PlacesByIdsRequestJob(
    private val placeIds: List<Int>,
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Timber.d("Places by ids request $placeIds")
        val getPlacesByIdsResult = viewModel.placesRepository.getPlacesByIds(scope, placeIds)
        when (getPlacesByIdsResult) {
            is NetworkResult.Success -> {
                // A null body or a null preview list becomes an empty list, so that case clears
                // the stored state.
                val placeDetails = getPlacesByIdsResult.value
                    ?.placePreviewList
                    ?.map(PlacePreview::toPartialPlaceDetails)
                    ?: listOf()
                viewModel.userSessionRepository.placeDetailsState.update {
                    // Only the last three entries are kept, in order. Five results store the third
                    // to fifth, and two results are kept whole.
                    placeDetails.takeLast(
                        3
                    )
                }
            }

            is NetworkResult.Error -> Unit
        }
    }
}
