package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.places.PlacesRepository
import se.soltador.app.retrofit.api.bundles.BundleBookingPreview
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.v2.bundles.common.toBookingFlowStartInfo
import se.soltador.app.screen.booking.v2.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutV2Manager
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.util.LoadingState

class BundleDetailsViewModel(
    val bundleId: Int,
    val timeFormatter: (LocalDateTime) -> String,
): ViewModel() {
    private val repository = BundlesRepository()
    private var bundle: BundleBookingPreview? = null
    // Loads the place details, or null when the request does not succeed
    private val placeDetailsLoader: suspend (Int) -> PlaceDetails? = { placeId ->
        val result = PlacesRepository.getPlaceDetails(PlaceDetailsCall.Request(placeId))
        if (result is NetworkResult.Success) result.successBody?.placeDetails else null
    }
    /**
     * Formats the count of extra services, e.g. 2 becomes "+ 2".
     */
    private val countFormatter: (Int) -> String = {
        "+ $it"
    }

    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private var bookingJob: Job? = null


    private val uiState = mutableStateOf(BundleDetailsUiState())
    fun getUiState() = uiState.value
    fun setUiState(newState: BundleDetailsUiState) { uiState.value = newState }

    private val analytics = BundlesAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        screenName = "bundle_details"
    )


    private suspend fun getBundle(bundleId: Int) {
        val result = repository.getBundle(bundleId)
        when (result) {
            is NetworkResult.Success -> {
                val bundle = result.successBody
                // Kept for BookNow and BuyAgain, which read it with !!, so those actions require a
                // prior successful load.
                this.bundle = bundle

                val placeId = bundle.place.id
                val bundleTemplateId = bundle.bundleTemplateId
                // The share path is built from the place id followed by the bundle template id,
                // e.g. place 12 and template 34 end in "/place/12/klippkort/34".
                val bundleShareUrl = "https://www.salonbooking.example/place/$placeId/klippkort/$bundleTemplateId"

                // copy keeps fields not listed here, such as the navigation flags, while clearing
                // showError and resetting loadingState to NONE.
                setUiState(
                    newState = getUiState().copy(
                        bundleId = bundle.bundleTemplateId,
                        name = bundle.name,
                        placeName = bundle.place.name,
                        placeId = bundle.place.id,
                        placePreview = bundle.place,
                        placeImageUrl = bundle.place.profileImageURL,
                        state = bundle.state,
                        quantity = bundle.service.quantity,
                        leftToUse = (bundle.service.quantity - bundle.service.usages).let {
                            // Usages can exceed quantity, so the remainder is clamped at zero:
                            // quantity 5 with 7 usages gives -2, shown as 0.
                            if (it < 0) 0 else it
                        },
                        validityString = FormatUtils.formatDate(
                            bundle.validity,
                        ),
                        validMonths = bundle.validMonths,
                        price = bundle.finalPriceLabel ?: bundle.priceLabel,
                        durationString = bundle.durationLabel,
                        originalPrice = if (bundle.finalPriceLabel != null) bundle.priceLabel else null,
                        shareUrl = bundleShareUrl,
                        bookingList = bundle.bookings?.map { booking ->
                            BundlesBooking(
                                id = booking.id,
                                imageUrl = booking.placePreview.profileImageURL,
                                dateAndTimeString = timeFormatter(
                                    DateTimeUtils.formatToDateTime(
                                        booking.startDateTime,
                                        booking.placePreview.timezone,
                                    )
                                ),
                                placeName = booking.placePreview.name,
                                serviceName = if (booking.services.size > 1) {
                                    // With more than one service, the first non-add-on service
                                    // names the row and every other service, add-ons included, is
                                    // counted: three services give "Cut + 2".
                                    val mainService = booking.services.first { !it.isAddon }
                                    "${mainService.name} ${countFormatter(booking.services.size - 1)}"
                                } else {
                                    // With no services, or a null name, the row falls back to the
                                    // bundle's own service name through the elvis below.
                                    booking.services.firstOrNull()?.name
                                } ?: bundle.service.name,
                                performerName = (booking.bookingPerformer as? BookingPerformer.BookingPerformerSelected)?.employeeDetails?.aboutEmployee?.name
                            )
                        } ?: emptyList(),
                        bundleState = bundle.state == BundleState.VALID,
                        placeTakesCard = bundle.place.isActive,
                        isArchived = bundle.isArchived,
                        paymentOption = bundle.paymentMethod,
                        showError = false,
                        loadingState = LoadingState.NONE,
                    )
                )
            }

            else -> {
                // During initial loading a failure sets isInitialError; otherwise showError is
                // raised and the loaded content stays in place. Both paths reset loadingState to
                // NONE.
                setUiState(
                    if (getUiState().isInitialLoading) {
                        getUiState().copy(
                            isInitialError = true,
                            loadingState = LoadingState.NONE,
                        )
                    } else {
                        getUiState().copy(
                            showError = true,
                            loadingState = LoadingState.NONE,
                        )
                    }
                )
            }
        }
    }

    fun trackBundleView() {
        analytics.viewBundleDetails(
            eventPropertyList = buildList {
                // Each property is added only when present, so before a successful load the list
                // can be empty.
                getUiState().placeId?.let {
                    add(AnalyticEntity(Analytic.Property.COMPANY_ID, it).toEventProperty())
                }
                getUiState().bundleId?.let {
                    add(AnalyticEntity(Analytic.Property.BOOKING_BUNDLES_ID, it).toEventProperty())
                }
            }
        )
    }

    fun handleAction(action: BundleDetailsUiAction) {
        when (action) {
            BundleDetailsUiAction.OnAppear.Impression -> {
                viewModelScope.launch {
                    getBundle(bundleId)
                    // Runs after getBundle so the ids from the response are in the state; after a
                    // failed first load they may be absent and are then left out.
                    trackBundleView()
                }
            }

            // Refresh neither changes loadingState before fetching nor sends the view event.
            BundleDetailsUiAction.OnAppear.PullToRefresh -> {
                viewModelScope.launch {
                    getBundle(bundleId)
                }
            }

            BundleDetailsUiAction.OnTryAgain -> {
                viewModelScope.launch {
                    // Set before fetching; getBundle puts loadingState back to NONE on success and
                    // on failure.
                    setUiState(
                        getUiState().copy(
                            loadingState = LoadingState.INITIAL_LOADING,
                        )
                    )
                    getBundle(bundleId)
                }
            }

            BundleDetailsUiAction.OnNavigation.BookNow -> {
                // bookingJob holds the running request and is cleared on every exit path below and
                // by the reset actions.
                bookingJob = viewModelScope.launch {
                    val place = placeDetailsLoader(bundle!!.place.id)
                    // A missing place raises the full-screen error here, whereas BuyAgain raises
                    // showError for the same case.
                    if (place == null) {
                        bookingJob = null
                        setUiState(
                            getUiState().copy(
                                isInitialError = true,
                                errorTitle = null,
                            )
                        )
                        return@launch
                    }
                    val startInfo = toBookingFlowStartInfo(bundle!!, place)
                    val startResult = bookingFlowManager.startBookingFlow(startInfo)
                    // The booking flow refused to start, so nothing after this point runs and no
                    // navigation flag is set.
                    if (!startResult) {
                        bookingJob = null
                        setUiState(
                            getUiState().copy(
                                showError = true,
                                errorTitle = null,
                            )
                        )
                        return@launch
                    }
                    //StartingPoint
                    bookingFlowManager.setBookingFlowStartingPoint(BookingFlowStartingPoint.MyBundles)
                    //Navigation
                    val isSubscriptionEmployee = bookingFlowManager.isEmployeeBookingFromSession(startInfo.employeeItems.last())
                    analytics.trackBundleDetailsOpened(
                        origin = "book_time_click"
                    )
                    bookingJob = null
                    setUiState(
                        getUiState().copy(
                            navigateToJourney = !isSubscriptionEmployee,
                            navigateToEmployeeJourney = isSubscriptionEmployee,
                        )
                    )
                }
            }

            BundleDetailsUiAction.OnNavigation.BuyAgain -> {
                bookingJob = viewModelScope.launch {
                    val place = placeDetailsLoader(bundle!!.place.id)
                    // bundleId and validMonths are read with !! below, so both must be non-null
                    // before checkout can start.
                    if (place == null || getUiState().bundleId == null || getUiState().validMonths == null) {
                        bookingJob = null
                        setUiState(
                            getUiState().copy(
                                showError = true,
                                errorTitle = null,
                            )
                        )
                        return@launch
                    }

                    // price holds the final label when one exists and the base label otherwise;
                    // originalPrice is only set when a final label exists.
                    CheckoutV2Manager.getInstance().startBundleCheckout(
                        bundleId = getUiState().bundleId!!,
                        placeId = place.id,
                        placeAddress = place.contact.address,
                        placeSource = place.placeSource,
                        shareUrl = place.shareUrl,
                        placeImageUrl = place.about.profileImageURL,
                        placeName = place.about.name,
                        placeTimezone = place.contact.timezone,
                        bundleSectionList = listOf(
                            BundleServiceSectionViewData(
                                quantity = getUiState().quantity,
                                validMonths = getUiState().validMonths!!,
                                serviceTitle = getUiState().name,
                                finalPrice = getUiState().price,
                                priceLabel = getUiState().originalPrice,
                            )
                        ),
                        currencyCountryIso2 = place.placeSettings.countryCode,
                        currencyCode = place.placeSettings.currency,
                        bookingServiceFlow = bookingFlowManager.getFlowType(),
                        bookingFlowStartingPoint = BookingFlowStartingPoint.MyBundles,
                        monetizeFlowStartingPoint = BookingMonetizeStartingPoint.MyBundles
                    )
                    analytics.trackBundleDetailsOpened(
                        origin = "buy_again_click"
                    )
                    bookingJob = null
                    setUiState(
                        getUiState().copy(
                            navigateToPaymentsFlow = true,
                        )
                    )
                }
            }

            // Clears both journey flags and resets the booking flow started by BookNow.
            BundleDetailsUiAction.OnNavigation.Reset.AfterBooking -> {
                setUiState(
                    getUiState().copy(
                        navigateToJourney = false,
                        navigateToEmployeeJourney = false,
                    )
                )
                bookingJob = null
                bookingFlowManager.resetBookingFlow()
            }

            // Unlike AfterBooking, this leaves the booking flow untouched and only clears the
            // payments flag.
            BundleDetailsUiAction.OnNavigation.Reset.AfterPayments -> {
                setUiState(
                    getUiState().copy(
                        navigateToPaymentsFlow = false,
                    )
                )
                bookingJob = null
            }

            // Only showError is cleared; isInitialError stays as it was.
            BundleDetailsUiAction.OnNavigation.Reset.Error -> {
                setUiState(
                    getUiState().copy(
                        showError = false,
                    )
                )
                bookingJob = null
            }
        }
    }
}
