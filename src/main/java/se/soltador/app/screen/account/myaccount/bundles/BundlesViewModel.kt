/*
 * Loads the user's bundles into Compose-observed state, split into active and inactive lists, and
 * starts a booking from a chosen bundle. onCreate, pullToRefresh and tryAgain each launch
 * getBundles in viewModelScope, and the last two first set a loading state that getBundles reads
 * to pick its kind of error. bookWithBundle fetches the bundle details, then the place details,
 * and asks the booking flow manager which screen to open next. Every result is written back by
 * replacing uiState with a copy.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.prod.R
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.places.PlacesRepository
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.bundles.common.createBundleBookingInfo
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.mp.components.util.LoadingState

class BundlesViewModel : ViewModel() {
    private val repository = BundlesRepository()
    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val analyticsManager = DependencyProvider.provideAnalyticsManager()
    private val stringProvider = provider

    /**
     * Casts the value of a successful result to PlaceDetailsCall.Response and returns its
     * placeDetails. Any other result gives null.
     */
    private val placeDetailsLoader: suspend (Int) -> PlaceDetails? = { placeId: Int ->
        val response = PlacesRepository.getPlaceDetails(PlaceDetailsCall.Request(placeId))
        (response as? NetworkResult.Success<*>)?.value?.let { detailsResponse ->
            detailsResponse as PlaceDetailsCall.Response
        }?.placeDetails
    }

    /**
     * Holds the running booking coroutine so that the next bookWithBundle call can cancel it. The
     * job sets it back to null once its result is ready.
     */
    private var bookingJob: Job? = null

    /**
     * Tab id 0 is for active bundles and id 1 for inactive ones. Their indicator counts start at
     * zero and nothing in this class changes them.
     */
    var uiState: BundlesUiState by mutableStateOf(
        BundlesUiState(
            tabs = listOf(
                TabConfig(
                    id = 0,
                    indicatorCount = 0,
                    title = stringProvider.getString(R.string.generic_active)
                ),
                TabConfig(
                    id = 1,
                    indicatorCount = 0,
                    title = stringProvider.getString(R.string.generic_inactive)
                )
            )
        )
    )

    init {
        // Runs once per ViewModel instance, so the screen-shown event is sent no matter how many
        // times onCreate is called.
        BundlesAnalytics(analyticsManager, "my_bundles_overview").trackScreenShown()
    }

    fun onCreate() {
        viewModelScope.launch {
            getBundles()
        }
    }

    fun pullToRefresh() {
        viewModelScope.launch {
            // Set before the fetch because getBundles checks for PULL_TO_REFRESH on failure. In
            // that case it shows a snackbar and keeps the lists already on screen.
            uiState = uiState.copy(loadingState = LoadingState.PULL_TO_REFRESH)
            getBundles()
        }
    }

    fun tryAgain() {
        viewModelScope.launch {
            uiState = uiState.copy(
                loadingState = if (uiState.activeBundles.isEmpty()) {
                    LoadingState.INITIAL_LOADING
                } else {
                    LoadingState.LOADING
                }
            )
            getBundles()
        }
    }

    private suspend fun getBundles() {
        workAtLeast(1000) {
            uiState = when (val result = repository.api.getBundles()) {
                is NetworkResult.Success -> withContext(Dispatchers.IO) {
                    val response = result.value
                    val bundles = response.bundles.map {
                        // Clamped so overuse never shows a negative count: quantity 5 with 7
                        // usages gives -2, which becomes 0.
                        val remainingVisits = (it.service.quantity - it.service.usages).coerceAtLeast(0)
                        BundleBooking(
                            id = it.id,
                            bundleTemplateId = it.bundleTemplateId,
                            name = it.name,
                            durationLabel = it.durationLabel,
                            priceLabel = it.priceLabel,
                            originalPriceLabel = it.originalPriceLabel,
                            validity = with(FormatUtils) { it.validity.formatOffsetDate() },
                            imageUrl = it.place.profileImageURL,
                            quantity = it.service.quantity,
                            leftToUse = remainingVisits,
                            placeName = it.place.name,
                            isPlaceActive = it.place.isActive,
                            state = it.state
                        )
                    }

                    // Only BundleState.VALID counts as active; every other state goes to the
                    // inactive tab.
                    val (active, inactive) = bundles.partition { bundle ->
                        bundle.state == BundleState.VALID
                    }

                    uiState.copy(
                        activeBundles = active,
                        inactiveBundles = inactive,
                        hasError = false,
                        loadingState = LoadingState.NONE
                    )
                }
                else -> {
                    // In the snackbar case hasError is left as it was, so an earlier full-screen
                    // error stays set.
                    when {
                        uiState.loadingState == LoadingState.PULL_TO_REFRESH -> uiState.copy(
                            isSnackbarError = true,
                            loadingState = LoadingState.NONE
                        )
                        else -> uiState.copy(
                            hasError = true,
                            loadingState = LoadingState.NONE
                        )
                    }
                }
            }
        }
    }

    fun bookWithBundle(bundleId: Int) {
        // Set before any network call so the tapped bundle shows its loading indicator at once. It
        // replaces the id of any booking that is cancelled below.
        uiState = uiState.copy(
            bookTimeLoadingId = bundleId,
        )
        bookingJob?.cancel()
        bookingJob = viewModelScope.launch {
            val response = repository.api.getBundleDetails(bundleId)
            // Place details are fetched only when the bundle details call succeeded; otherwise the
            // value stays null.
            val placeDetails = when (response) {
                is NetworkResult.Success -> placeDetailsLoader(response.value.place.id)
                else -> null
            }

            // A failed request or missing place details gives a snackbar. When the data is there
            // but canStartBooking refuses, hasError is set instead. Both paths clear the loading
            // id.
            val state = if (response is NetworkResult.Success && placeDetails != null) {
                val bookingInfo = response.value.createBundleBookingInfo(
                    placeDetails = placeDetails,
                    startingPoint = BookingFlowStartingPoint.MyBundles,
                    monetizeStartingPoint = BookingMonetizeStartingPoint.MyBundles
                )
                if (bookingFlowManager.canStartBooking(bookingInfo)) {
                    // Only the first service id decides whether the employee picker opens, and
                    // exactly one of the two navigation flags ends up true. bookTimeLoadingId
                    // stays set on this path.
                    val canChooseEmployee = bookingFlowManager.canChooseEmployee(bookingInfo.serviceIds.first())
                    uiState.copy(
                        goToBookingFlowEmployeePicker = canChooseEmployee,
                        goToBookingFlow = !canChooseEmployee
                    )
                } else {
                    uiState.copy(hasError = true, bookTimeLoadingId = null)
                }
            } else {
                uiState.copy(isSnackbarError = true, bookTimeLoadingId = null)
            }

            // Cleared before the result is published, so later taps see no job left to cancel.
            bookingJob = null
            uiState = state
        }
    }
}
