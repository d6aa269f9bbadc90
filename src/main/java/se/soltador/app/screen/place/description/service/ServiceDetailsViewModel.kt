/*
 * Holds the observable state for the service details screen and handles adding a slot to the
 * waitlist. The init block derives the first state from the passed model: the toolbar title, the
 * button text from the button type, whether the footer shows, and the campaign and wellness tags.
 * onAddToWaitlistClick sends a request in the view model scope and then replaces the state with a
 * copy that carries a snackbar message. The analytics helper gets this instance through its source
 * object.
 */
package se.soltador.app.screen.place.description.service

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.waitlist.WaitlistInterval
import se.soltador.app.retrofit.api.waitlist.WaitlistRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.design.mp.components.util.LoadingState

class ServiceDetailsViewModel(
    val serviceDescription: ServiceDescriptionModel
) : ViewModel() {
    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val stringProvider = provider
    private val waitlistRepository = DependencyProvider.provideWaitlistRepository()
    private val userRefreshRepository = DependencyProvider.provideUserRefreshRepository()
    /**
     * The source object hands this view model to the analytics helper so the helper can reach it.
     */
    internal val analytics = ServiceDetailsAnalytics(
        DependencyProvider.provideAnalyticsManager(),
        object : ServiceDetailsAnalyticsSource {
            override val viewModel: ServiceDetailsViewModel = this@ServiceDetailsViewModel
        }
    )

    /**
     * Assigned once in init; later changes replace the whole value with copies, which Compose
     * readers observe.
     */
    val uiState: MutableState<ServiceDetailsUiState>

    fun onAddToWaitlistClick(serviceDetails: ServiceDescriptionModel.SlotServiceDetails) {
        viewModelScope.launch {
            // The request names only this service, no employee, and an interval that starts at the
            // selected time and has no end.
            val request = with(serviceDetails) {
                WaitlistRequest(
                    placeId = placeId,
                    services = listOf(serviceInfo.id),
                    employeeId = null,
                    waitlistSubscriptionType = WaitlistSubscriptionType.SLOT.type,
                    interval = WaitlistInterval(start = selectedDateTime, end = null)
                )
            }

            // Only NetworkResult.Success counts as added; any other result shows the error message
            // and leaves content, including inWaitlist, as it was.
            waitlistRepository.addToWaitlist(request).let { response ->
                if (response is NetworkResult.Success) {
                    // The profile refresh comes first, so the new state with inWaitlist true is
                    // written only after it returns.
                    userRefreshRepository.refreshProfile()
                    uiState.value = uiState.value.copy(
                        content = serviceDetails.copy(inWaitlist = true),
                        snackbarMessage = stringProvider
                            .getString(R.string.added_to_waitlist_title),
                        loadingState = LoadingState.NONE
                    )
                } else {
                    uiState.value = uiState.value.copy(
                        snackbarMessage = stringProvider.getString(
                            R.string.add_to_waitlist_error
                        ),
                        loadingState = LoadingState.NONE
                    )
                }
            }
        }
    }

    /**
     * The close action leaves the screen the way the caller passes in.
     */
    fun onCloseClick(navigateBackWithResult: () -> Unit) {
        navigateBackWithResult()
    }

    init {
        val titleStringRes = R.string.service_details_title
        val buttonTextIdRes =
            when (serviceDescription.buttonType) {
                ServiceDescriptionButtonType.BOOK -> R.string.book
                ServiceDescriptionButtonType.SELECT -> R.string.select
                ServiceDescriptionButtonType.ADD -> R.string.add
            }
        // Slot details hide the footer when fully booked, and default data always shows it.
        // Example: a slot whose capacity status is FULLY_BOOKED gives showFooter false.
        val showFooter =
            when (serviceDescription) {
                is ServiceDescriptionModel.DefaultServiceDetailsData -> true

                is ServiceDescriptionModel.SlotServiceDetails ->
                    serviceDescription.slotCapacityInfo.capacityStatus != CapacityStatus.FULLY_BOOKED
            }
        // The two campaign tags exclude each other, and the SistaMinuten one wins; the wellness
        // tag is independent. Example: isSistaMinuten true, a campaign end date set and wellness
        // supported give [SistaMinutenCampaign, Wellness].
        val tags = buildList<Tag> {
            if (serviceDescription.serviceInfo.isSistaMinuten) {
                add(Tag.Local.SistaMinutenCampaign)
            } else if (serviceDescription.serviceInfo.campaignEndDate != null) {
                add(Tag.Local.Campaign)
            }
            if (serviceDescription.serviceInfo.supportsWellnessCard) {
                add(Tag.Local.Wellness)
            }
        }
        uiState = mutableStateOf(
            ServiceDetailsUiState(
                toolbarTitle = stringProvider.getString(titleStringRes),
                showFooter = showFooter,
                content = serviceDescription,
                buttonText = buttonTextIdRes,
                tags = tags,
                snackbarMessage = null,
                loadingState = LoadingState.NONE
            )
        )
    }
}
