/*
 * Drives the place details screen's loading and error state from the request's start and finish.
 * On start it clears the error state and shows loading. On finish, server errors go to the view
 * model. A network error keeps loading shown, registers the network listener and marks the slot
 * request as pending.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.helper.LoadingRequestListener
import se.soltador.app.retrofit.network.NetworkResult
import timber.log.Timber

class PlaceDetailsViewModelLoadingRequestListener(private val viewModel: PlaceDetailsViewModel) : LoadingRequestListener {
	override fun onRequestStarted() {
		Timber.v("")
		viewModel.errorStateEvent.value = false
		viewModel.loadingStateEvent.value = true
	}

	override fun onRequestFinished() {
		Timber.v("")
		when (val result = viewModel.placeDetailsResult) {
			is NetworkResult.Success<*> -> {
				// The success handler runs in a viewModelScope coroutine, so it may complete after
				// onRequestFinished returns.
				viewModel.viewModelScope.launch {
					val response = result.data as PlaceDetailsCall.Response
					viewModel.handleRequestSuccessfulResponse(response)
				}
			}

			is NetworkResult.Error.ServerError -> {
				viewModel.handleServerError(result)
			}

			is NetworkResult.Error.NetworkError -> {
				viewModel.loadingStateEvent.value = true
				viewModel.networkListener?.let {
					viewModel.connectionMonitorManager.addListener(it)
				}
				viewModel.isSlotRequestPending = true
			}
		}
	}
}
