/*
 * Sends search requests and top-of-search tracking calls through a lazily created Retrofit
 * service, each wrapped in NetworkCall.call with the caller's scope. getSearchResults turns the
 * request's map bounds into one coordinate string and maps the sort and time-of-day enums to the
 * strings the service takes. It then runs the call on the IO dispatcher. When the bundles feature
 * flag is off, the response is trimmed so that place previews carry only Service entries. The two
 * tracking calls pass the request or its id straight through and return no data.
 */
package se.soltador.app.repository.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.SortFilter
import se.soltador.app.common.model.TimeOfDay
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.search.results.SearchResultsApiService
import se.soltador.app.retrofit.api.search.results.SearchResultsCall
import se.soltador.app.retrofit.api.search.results.TopOfSearchClicks
import se.soltador.app.retrofit.api.search.results.TopOfSearchImpressions
import se.soltador.app.retrofit.network.NetworkCall
import se.soltador.app.retrofit.network.NetworkResult

object SearchResultsRepository {

    /**
     * Created on first use, so the Retrofit instance is only requested when a call is made.
     */
    private val apiService: SearchResultsApiService by lazy {
        RetrofitCreator.getRetrofit().create(SearchResultsApiService::class.java)
    }
    private val amplitudeManager: AmplitudeManager by lazy {
        AmplitudeManager
    }

    suspend fun getSearchResults(
        scope: CoroutineScope,
        request: SearchResultsCall.Request
    ): NetworkResult<SearchResultsCall.Response?> {
        // Yields null unless both corners are set, and puts longitude before latitude; for
        // example, NE (lat 59.4, lng 18.1) and SW (lat 59.3, lng 18.0) give "18.1,59.4,18.0,59.3".
        val neLatLngCoords: String? = request.northEast?.let { nCoords ->
            request.southWest?.let { swCoords ->
                "${nCoords.longitude},${nCoords.latitude},${swCoords.longitude},${swCoords.latitude}"
            }
        }

        return NetworkCall.call(scope) {
            // Runs the service call on the IO dispatcher, whatever dispatcher the caller's scope
            // uses.
            withContext(Dispatchers.IO) {
                apiService.searchResults(
                    query = request.query,
                    lat = request.location?.latitude,
                    lng = request.location?.longitude,
                    date = request.date,
                    serviceId = request.serviceId,
                    sort = when (request.sortFilter) {
                        SortFilter.HIGHEST_RATED -> "reviews_score"
                        SortFilter.FIRST_AVAILABLE_TIME -> "availability"
                        SortFilter.CLOSEST_TO_ME -> "closest"
                        SortFilter.RELEVANCE -> "popular"
                        null -> null
                    },
                    serviceType = request.serviceType,
                    page = request.page,
                    source = request.source,
                    isShowBusiness = request.isShowBusiness,
                    isHasAvailability = request.isHasAvailability,
                    isGoodForKids = request.isGoodForKids,
                    neLatLng = neLatLngCoords,
                    leadTimeType = request.leadTimeType,
                    bookingFlowVariation = request.bookingFlowVariation,
                    leadTimeRadius = request.leadTimeRadius,
                    timeOfDay = when (request.timeOfDay) {
                        TimeOfDay.ANY -> "any"
                        TimeOfDay.MORNING -> "morning"
                        TimeOfDay.AFTERNOON -> "afternoon"
                        TimeOfDay.EVENING -> "evening"
                        null -> null
                    }
                )?.run {
                    if (amplitudeManager.featureFlags.isBundlesEnabled) {
                        this
                    } else {
                        // Rebuilds the response, replacing a null results list with an empty one
                        // and reducing each preview's availability list to Service items; a null
                        // availability list stays null.
                        copy(
                            searchResults = searchResults.orEmpty().map { placePreview ->
                                placePreview.copy(
                                    serviceAvailabilityList = placePreview.serviceAvailabilityList
                                        // without bundles, keep only plain services
                                        ?.filterIsInstance<Service>()
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    suspend fun getTopOfSearchClicks(
        scope: CoroutineScope,
        request: TopOfSearchClicks.Request
    ): NetworkResult<Unit> {
        // Reports a click on one top-of-search item by its id; unlike getSearchResults, this call
        // makes no dispatcher switch.
        return NetworkCall.call(scope) {
            apiService.trackTopOfSearchClick(
                request.id
            )
        }
    }

    suspend fun postTopOfSearchImpressions(
        scope: CoroutineScope,
        request: TopOfSearchImpressions.Request
    ): NetworkResult<Unit> {
        // Posts the whole impressions request as given.
        return NetworkCall.call(scope) {
            apiService.trackTopOfSearchImpressions(
                request
            )
        }
    }
}
