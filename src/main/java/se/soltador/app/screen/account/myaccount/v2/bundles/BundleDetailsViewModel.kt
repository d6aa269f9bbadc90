/*
 * Loads one bundle through a repository, maps it into a Compose-observable BundleDetailsUiState,
 * and turns user taps into one-shot flags that the screen reads and later lowers. Loads and tap
 * handling go through handleAction and run on viewModelScope. The last successfully loaded
 * BundleBookingPreview is cached in a private field, and the book and buy paths read it, so they
 * depend on an earlier successful load. Book and buy each fetch fresh place details, then either
 * raise isSnackbarError or set a navigation flag; the clear and reset functions lower these flags
 * again. Every update goes through setUiState with copy, so each change keeps the fields it does
 * not name.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsUiState
import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import se.soltador.app.screen.account.myaccount.bundles.model.BundleUserAction
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.fromPlaceDetails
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
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.RequestUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * bundleId is the id passed to every repository load. timeFormatter turns each booking's start
 * time, already converted to the place's time zone, into the text shown for that booking.
 */
class BundleDetailsViewModel(
    val bundleId: Int,
    val timeFormatter: (LocalDateTime) -> String,
): ViewModel() {
    private val repository = BundlesRepository()
    /**
     * Set only when a load succeeds and never cleared, so after a failed refresh, book and buy
     * still use the last good bundle.
     */
    private var bundle: BundleBookingPreview? = null
    // Loads the place details, or null when the request does not succeed
    private val placeDetailsLoader: suspend (Int) -> PlaceDetails? = { placeId ->
        val result = PlacesRepository.getPlaceDetails(PlaceDetailsCall.Request(placeId))
        if (result is NetworkResult.Success) result.value.placeDetails else null
    }
    /**
     * Builds the suffix for extra services; for example, a booking with 3 services gets "+ 2".
     */
    private val countFormatter: (Int) -> String = {
        "+ $it"
    }

    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    /**
     * Holds the running book or buy coroutine so bookWithBundle and buyBundle can cancel it; every
     * exit path of those coroutines sets it back to null.
     */
    private var bookingJob: Job? = null


    /**
     * Each assignment to this mutableStateOf triggers recomposition in readers. The
     * read-copy-write updates below run on the main thread, because viewModelScope dispatches on
     * Dispatchers.Main.immediate.
     */
    private val uiState = mutableStateOf(BundleDetailsUiState())
    fun getUiState() = uiState.value
    fun setUiState(newState: BundleDetailsUiState) { uiState.value = newState }

    private val analytics = BundlesAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        screenName = "bundle_details"
    )


    /**
     * Suspends on the repository call. Success rebuilds the whole content part of the state, and
     * any other NetworkResult is treated as a failure.
     */
    private suspend fun getBundle(bundleId: Int) {
        val result = repository.getBundle(bundleId)
        when (result) {
            is NetworkResult.Success -> {
                val bundle = result.value
                this.bundle = bundle

                val placeId = bundle.place.id
                val bundleTemplateId = bundle.bundleTemplateId
                // The share link uses the place id and the bundle template id, not the
                // constructor's bundleId.
                val bundleShareUrl = "https://www.salonbooking.example/place/$placeId/klippkort/$bundleTemplateId"

                // copy keeps fields not listed here, such as the navigation flags, while clearing
                // both error flags and resetting loadingState to NONE.
                setUiState(
                    newState = getUiState().copy(
                        bundleId = bundle.bundleTemplateId,
                        bundleName = bundle.name,
                        placeName = bundle.place.name,
                        placeId = bundle.place.id,
                        placePreview = bundle.place,
                        imageURL = bundle.place.profileImageURL,
                        bundleState = bundle.state,
                        quantity = bundle.service.quantity,
                        leftToUse = (bundle.service.quantity - bundle.service.usages).let {
                            // Clamps overuse to zero; for example, quantity 10 with 12 usages
                            // gives -2, which is shown as 0.
                            if (it < 0) 0 else it
                        },
                        validity = with(FormatUtils) {
                            bundle.validity.formatOffsetDate()
                        },
                        validMonths = bundle.validMonths,
                        price = bundle.priceLabel,
                        duration = bundle.durationLabel,
                        originalPrice = bundle.originalPriceLabel,
                        shareUrl = bundleShareUrl,
                        bookings = bundle.bookings?.map { booking ->
                            BundlesBooking(
                                id = booking.id,
                                imageURL = booking.placePreview.profileImageURL,
                                startTime = timeFormatter(
                                    with(DateTimeUtils) {
                                        // Converts the booking start to the place's own time zone
                                        // before formatting, so the time shown is the place's
                                        // local time.
                                        booking.startDateTime.toLocalDateTimeInZone(
                                            booking.placePreview.timezone,
                                        )
                                    }
                                ),
                                placeName = booking.placePreview.name,
                                serviceName = if (booking.services.size > 1) {
                                    // With several services, the first non-addon service is named
                                    // and the rest are counted; for example, [addon A, cut B,
                                    // addon C] gives "B + 2". If every service is an addon, the
                                    // first one is named.
                                    val mainService = booking.services.firstOrNull { !it.isAddon } ?: booking.services.first()
                                    "${mainService.name} ${countFormatter(booking.services.size - 1)}"
                                } else {
                                    // With one service its name is used; with none the result is
                                    // null, and the elvis falls back to the bundle's own service
                                    // name.
                                    booking.services.firstOrNull()?.name
                                } ?: bundle.service.name,
                                employeeName = (booking.bookingPerformer as? BookingPerformer.BookingPerformerSelected)?.employeeDetails?.aboutEmployee?.name
                            )
                        } ?: emptyList(),
                        bundleStateValid = bundle.state == BundleState.VALID,
                        shouldAllowUserActions = bundle.place.isActive,
                        isArchived = bundle.isArchived,
                        paymentMethod = bundle.paymentMethod,
                        hasError = false,
                        isSnackbarError = false,
                        loadingState = LoadingState.NONE,
                    )
                )
            }

            else -> {
                // During initial loading a failure sets hasError; otherwise isSnackbarError is
                // raised and the loaded content stays in place. Both paths reset loadingState to
                // NONE.
                setUiState(
                    if (getUiState().isInitialLoading) {
                        getUiState().copy(
                            hasError = true,
                            loadingState = LoadingState.NONE,
                        )
                    } else {
                        getUiState().copy(
                            isSnackbarError = true,
                            loadingState = LoadingState.NONE,
                        )
                    }
                )
            }
        }
    }

    /**
     * Each property is added only when its value is non-null, so a view tracked before any
     * successful load sends an empty property list.
     */
    fun trackBundleView() {
        analytics.trackScreenShown(
            eventPropertyList = buildList {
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
            // Tracking runs after getBundle returns, whether or not the load succeeded.
            BundleDetailsUiAction.OnAppear.Impression -> {
                viewModelScope.launch {
                    getBundle(bundleId)
                    trackBundleView()
                }
            }

            BundleDetailsUiAction.OnAppear.PullToRefresh -> {
                viewModelScope.launch {
                    getBundle(bundleId)
                }
            }

            // INITIAL_LOADING is set before the retry so the loader shows, and getBundle's failure
            // branch uses it to choose between hasError and isSnackbarError.
            BundleDetailsUiAction.OnTryAgain -> {
                viewModelScope.launch {
                    setUiState(
                        getUiState().copy(
                            loadingState = LoadingState.INITIAL_LOADING,
                        )
                    )
                    getBundle(bundleId)
                }
            }

            BundleDetailsUiAction.OnNavigation.BookNow -> {
                bookingJob = viewModelScope.launch {
                    // Fetches full place details over the network instead of reusing the place
                    // preview cached in the bundle.
                    val place = placeDetailsLoader(bundle!!.place.id)
                    // A missing place raises isSnackbarError here, as BuyAgain does for the
                    // same case.
                    if (place == null) {
                        bookingJob = null
                        setUiState(
                            getUiState().copy(
                                isSnackbarError = true,
                            )
                        )
                        return@launch
                    }
                    // Builds the booking start info from the cached bundle and the fresh place,
                    // then overrides the starting point with MyBundles.
                    val startInfo = bundle!!.toBookingFlowStartInfo(place)
                        //StartingPoint
                        .copy(startingPoint = BookingFlowStartingPoint.MyBundles)
                    // If the booking flow manager refuses the start info, the user gets the
                    // snackbar error and no navigation happens.
                    val startResult = bookingFlowManager.canStartBooking(startInfo)
                    if (!startResult) {
                        bookingJob = null
                        setUiState(
                            getUiState().copy(
                                isSnackbarError = true,
                            )
                        )
                        return@launch
                    }
                    //Navigation
                    val canChooseEmployee = bookingFlowManager.canChooseEmployee(startInfo.serviceIds.last())
                    analytics.trackBundleDetailsAction(
                        action = "book_time_click"
                    )
                    bookingJob = null
                    setUiState(
                        getUiState().copy(
                            goToBookingFlow = !canChooseEmployee,
                            goToBookingFlowEmployeePicker = canChooseEmployee,
                        )
                    )
                }
            }

            BundleDetailsUiAction.OnNavigation.BuyAgain -> {
                bookingJob = viewModelScope.launch {
                    val place = placeDetailsLoader(bundle!!.place.id)
                    // Checkout needs the place, the template id and validMonths. If any of them is
                    // missing, the snackbar error is raised instead.
                    if (place == null || getUiState().bundleId == null || getUiState().validMonths == null) {
                        bookingJob = null
                        setUiState(
                            getUiState().copy(
                                isSnackbarError = true,
                            )
                        )
                        return@launch
                    }

                    // Mixes fresh place details with values from the last loaded state;
                    // occurrences is the bundle's total quantity, not the uses left.
                    CheckoutV2Manager.getInstance().startBundleCheckout(
                        bundleId = getUiState().bundleId!!,
                        placeId = place.id,
                        placeAddress = place.contact.address,
                        shareUrl = place.shareUrl,
                        placeImageUrl = place.about.profileImageURL,
                        placeName = place.about.name,
                        placeTimeZone = place.contact.timezone,
                        selectedServices = listOf(
                            BundleServiceSectionViewData(
                                occurrences = getUiState().quantity,
                                validMonths = getUiState().validMonths!!,
                                name = getUiState().bundleName,
                                price = getUiState().price,
                                originalPrice = getUiState().originalPrice,
                            )
                        ),
                        countryCode = place.placeSettings.countryCode,
                        currency = place.placeSettings.currency,
                        companyInfoAnalytics = place.fromPlaceDetails(),
                        bookingFlowStartingPoint = BookingFlowStartingPoint.MyBundles,
                        monetizeStartingPoint = BookingMonetizeStartingPoint.MyBundles
                    )
                    analytics.trackBundleDetailsAction(
                        action = "buy_again_click"
                    )
                    bookingJob = null
                    // The buy-flow flag is raised only after startBundleCheckout has returned and
                    // the click has been tracked.
                    setUiState(
                        getUiState().copy(
                            goToBuyBundleFlow = true,
                        )
                    )
                }
            }

            // Besides lowering both booking flags, this clears the booking flow manager, which
            // clearPendingAction does not do.
            BundleDetailsUiAction.OnNavigation.Reset.AfterBooking -> {
                setUiState(
                    getUiState().copy(
                        goToBookingFlow = false,
                        goToBookingFlowEmployeePicker = false,
                    )
                )
                bookingJob = null
                bookingFlowManager.clearBookingFlow()
            }

            // Lowers only the buy-flow flag. userActionLoadingState stays set until clearToast or
            // clearPendingAction.
            BundleDetailsUiAction.OnNavigation.Reset.AfterPayments -> {
                setUiState(
                    getUiState().copy(
                        goToBuyBundleFlow = false,
                    )
                )
                bookingJob = null
            }

            // Only isSnackbarError is cleared; hasError stays as it was.
            BundleDetailsUiAction.OnNavigation.Reset.Error -> {
                setUiState(
                    getUiState().copy(
                        isSnackbarError = false,
                    )
                )
                bookingJob = null
            }
        }
    }

    /**
     * Starts the first load and its view tracking without setting any loading state first.
     */
    fun triggerLoad() = handleAction(BundleDetailsUiAction.OnAppear.Impression)

    fun tryAgain() = handleAction(BundleDetailsUiAction.OnTryAgain)

    // Book and buy share bookingJob, so starting one cancels the other; the tapped button shows
    // the loader until the navigation or the error is handled.
    fun bookWithBundle() {
        // The loader for the tapped button is set before the previous job is cancelled and the new
        // one launched. The action paths themselves never clear userActionLoadingState.
        setUiState(getUiState().copy(userActionLoadingState = BundleUserAction.BOOK_TIME))
        bookingJob?.cancel()
        handleAction(BundleDetailsUiAction.OnNavigation.BookNow)
    }

    fun buyBundle() {
        setUiState(getUiState().copy(userActionLoadingState = BundleUserAction.BUY_BUNDLE))
        bookingJob?.cancel()
        handleAction(BundleDetailsUiAction.OnNavigation.BuyAgain)
    }

    /**
     * Formats the share text with the link and the bundle name as the two arguments; before any
     * load it uses the state's defaults.
     */
    fun getShareUrl(context: Context): String = context.getString(
        R.string.share_bundle_with_a_friend_share_link_text,
        getUiState().shareUrl,
        getUiState().bundleName,
    )

    // Without a place preview nothing happens; the place page opens as started from My Bundles.
    fun onPlaceDetailsClick() {
        getUiState().placePreview?.let {
            setUiState(
                getUiState().copy(
                    goToPlaceDetails = PlaceArgs(
                        it.id,
                        it.toPartialPlaceDetails(),
                        BookingFlowStartingPoint.MyBundles,
                        BookingMonetizeStartingPoint.MyBundles,
                        null,
                        false,
                    )
                )
            )
        }
    }

    fun onTermsLinkClicked() {
        // Always uses the production booking terms URL; dismissDialog clears termsLink again.
        viewModelScope.launch {
            setUiState(getUiState().copy(termsLink = RequestUtils.getBookingTermsUrl(AppServerEnvironment.PRODUCTION)))
        }
    }

    /**
     * Lowers both booking flags and the button loader, but leaves bookingJob and the booking flow
     * manager as they are.
     */
    fun clearPendingAction() = setUiState(
        getUiState().copy(goToBookingFlow = false, goToBookingFlowEmployeePicker = false, userActionLoadingState = null)
    )

    /**
     * Lowers the buy-flow flag and the button loader, but leaves bookingJob set.
     */
    fun clearToast() = setUiState(getUiState().copy(goToBuyBundleFlow = false, userActionLoadingState = null))

    /**
     * The error reset also sets bookingJob to null, and the button loader is cleared only after
     * that.
     */
    fun clearMessage() {
        handleAction(BundleDetailsUiAction.OnNavigation.Reset.Error)
        setUiState(getUiState().copy(userActionLoadingState = null))
    }

    /**
     * Lowers the place-details navigation request that onPlaceDetailsClick sets.
     */
    fun clearNavigation() = setUiState(getUiState().copy(goToPlaceDetails = null))

    fun dismissDialog() = setUiState(getUiState().copy(termsLink = null))
}
