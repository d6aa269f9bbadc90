/*
 * Holds the immutable screen state for the bundle details view, so each change means producing a
 * new copy. The bundle, place, pricing, booking and payment data sit alongside navigation requests
 * and error and loading flags. A default instance shows initial loading, with empty text, zero
 * counts and every navigation request off or null.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.account.myaccount.bundles.BundlesBooking
import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.v2.bundles.model.BundleUserAction
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.design.mp.components.util.LoadingState

/**
 * Because this is a data class, two copies with the same values are equal. bundleState defaults to
 * VALID while bundleStateValid defaults to false, and nothing here keeps the two in step.
 * loadingState implements the member required by UiState.
 */
data class BundleDetailsUiState(
    val bundleId: Int? = null,
    val bundleName: String = "",
    val placeName: String = "",
    val placeId: Int? = null,
    val placePreview: PlacePreview? = null,
    val imageURL: String? = null,
    val bundleState: BundleState = BundleState.VALID,
    val quantity: Int = 0,
    val leftToUse: Int = 0,
    val validity: String? = null,
    val validMonths: Int? = null,
    val originalPrice: String? = null,
    val price: String = "",
    val duration: String? = null,
    val shareUrl: String = "",
    val bookings: List<BundlesBooking> = emptyList(),
    val bundleStateValid: Boolean = false,
    val shouldAllowUserActions: Boolean = false,
    val isArchived: Boolean = false,
    val paymentMethod: MyBookingsPaymentMethod? = null,
    val hasError: Boolean = false,
    val goToBookingFlow: Boolean = false,
    val goToBookingFlowEmployeePicker: Boolean = false,
    val goToBuyBundleFlow: Boolean = false,
    val goToPlaceDetails: PlaceDetailsModel? = null,
    val isSnackbarError: Boolean = false,
    val userActionLoadingState: BundleUserAction? = null,
    val termsLink: String? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
) : UiState
