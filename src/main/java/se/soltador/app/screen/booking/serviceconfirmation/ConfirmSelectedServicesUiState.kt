/*
 * Holds the whole screen state as one immutable value implementing UiState, so any change means a
 * new instance, usually made with the data class copy, and equality compares every property.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.retrofit.api.booking.BookingSummaryResponse
import se.soltador.design.mp.components.util.LoadingState

/**
 * Every property has a default, so a bare constructor call gives empty lists, null optional
 * values, false flags and INITIAL_LOADING as the loading state.
 */
data class ConfirmSelectedServicesUiState(
    val currentServices: List<ConfirmSelectedService> = emptyList(),
    val recommendedServiceInfoList: List<ServiceInfo> = emptyList(),
    val employee: ConfirmEmployeeSelectedService? = null,
    val price: String? = null,
    val bookingSummaryResponse: BookingSummaryResponse? = null,
    val isLoadingPrice: Boolean = false,
    val canAddMoreServices: Boolean = false,
    val isError: Boolean = false,
    val navigation: Navigation? = null,
    val showRemoveServiceAndAddonDialog: ServiceInfo? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING
) : UiState
