/*
 * Tracks the booking summary request. While the request runs, optionalEvent is set to true. When
 * the request finishes, the listener reads the stored bookingSummaryResult. On success it
 * registers a slots observer once, passes the response to bookingFlowManager, and then emits
 * either a payment force-update or the book-service event. On a server error it shows the booking
 * banner and reports to analytics.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.retrofit.api.booking.BookingSummaryResponse
import se.soltador.app.retrofit.helper.LoadingRequestListener
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.paymentforceupdate.PaymentForceUpdateModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsBannerErrorType
import timber.log.Timber

class  PlaceDetailsViewModelBookingSummaryLoadingRequestListener(private val viewModel: PlaceDetailsViewModel) : LoadingRequestListener {
	override fun onRequestStarted() {
		Timber.v("")
		viewModel.optionalEvent.value = true
	}

	override fun onRequestFinished() {
		Timber.v("")
		viewModel.optionalEvent.value = false
		when (val result = viewModel.bookingSummaryResult) {
			is NetworkResult.Success<*> -> {
				val response = result.data as BookingSummaryResponse
				viewModel.optionalEvent.value = false
				// The null check stops observeForever from registering a second observer after
				// later successful summaries; the listener stays stored on the view model.
				if (viewModel.slotsListener == null) {
					val listener = PlaceDetailsSlotsListener(viewModel)
					viewModel.slotsListener = listener
					viewModel.placeDetailsSlotsDataHelper.slotsToRefreshEvent.observeForever(listener)
				}

				viewModel.bookingFlowManager.bookingSummaryResponse = response

				/* Force an update when no payment option exists */
				if (response.totalPrice is TotalPrice.ByPaymentOption &&
					(response.totalPrice as TotalPrice.ByPaymentOption).noPaymentOptionExist) {
					// When no payment option exists, services are not set and bookServiceEvent is
					// not fired; only the force-update model is emitted.
					viewModel.unusedTabEvent.value = PaymentForceUpdateModel(viewModel.createCompanyInfoAnalytics())

				} else {
					viewModel.bookingFlowManager.setServices(response.services)
					viewModel.bookServiceEvent.value = Unit
				}
			}

			is NetworkResult.Error.ServerError -> {
				Timber.v("$result")
				viewModel.favoriteErrorEvent.value = PlaceDetailsBannerErrorType.BOOK
				viewModel.analytics.error(result)
			}

			is NetworkResult.Error.NetworkError,
			null -> {
			}
		}
	}
}
