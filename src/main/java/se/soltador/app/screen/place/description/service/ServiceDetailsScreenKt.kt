/*
 * Shows the details of one service. ServiceDetailsScreen reads the view model's uiState, hands it
 * to ServiceDetailsContent, and turns the close, waitlist and snackbar events back into view model
 * calls or uiState writes. ServiceDetailsContent picks a layout from the subtype of state.content:
 * a slot capacity card above the description, or the description alone. SlotDetailsCard works out
 * the capacity text, its colour and whether to offer the waitlist button from the capacity status
 * and the two waitlist flags. uiState is shared: this file writes loadingState and clears
 * snackbarMessage, and the view model writes it too.
 */
@file:JvmName("ServiceDetailsScreenKt")

package se.soltador.app.screen.place.description.service

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.LifecycleEventEffect
import kotlinx.coroutines.launch
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffoldWithFooter
import se.soltador.app.prod.R

@Composable
fun ServiceDetailsContent(
    state: ServiceDetailsUiState,
    onClose: () -> Unit,
    onAddToWaitlist: () -> Unit,
    onBack: () -> Unit,
) {
    // The navigation bar insets become the content padding, so the end of the scrolled content can
    // move clear of the system navigation bar.
    val navigationPaddingValues = WindowInsets.navigationBars.asPaddingValues()
    // The toolbar close icon and the footer button both call onClose, so either one closes the
    // screen the same way.
    ScrollScaffoldWithFooter(
        topBar = {
            Toolbar(
                title = state.toolbarTitle,
                navigationType = ToolbarNavigationType.CLOSE,
                onNavigationIconClick = onClose,
            )
        },
        footer = {
            SecondaryButton(
                text = stringResource(id = state.buttonText),
                size = ButtonSize.LARGE,
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        contentPadding = navigationPaddingValues,
        showFooter = state.showFooter,
        content = {
            when (state.content) {
                is ServiceDescriptionModel.SlotServiceDetails -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // showFooter is passed down as well, because it also sets whether the
                        // card's waitlist button is enabled.
                        SlotDetailsSection(state.content, state.showFooter) {
                            onAddToWaitlist()
                        }
                        ServiceDescriptionScreen(state.content.serviceInfo)
                    }

                }

                is ServiceDescriptionModel.DefaultServiceDetailsData -> {
                    ServiceDescriptionScreen(state.content.serviceInfo)
                }
            }
        }
    )
}

@Composable
fun ServiceDetailsScreen(
    viewModel: ServiceDetailsViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    navigateBackWithResult: () -> Unit,
    navigateBack: () -> Unit,
) {
    val uiState = viewModel.uiState.value

    ServiceDetailsContent(
        state = uiState,
        onClose = {
            viewModel.onCloseClick(
                navigateBackWithResult
            )
        },
        onAddToWaitlist = {
            (viewModel.serviceDescription as? ServiceDescriptionModel.SlotServiceDetails)?.let { serviceDetails ->
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    loadingState = LoadingState.LOADING
                )

                // loadingState is set to LOADING before this launch, so the loading state shows at
                // once. Running the call in viewModelScope ties it to the view model's lifetime
                // rather than to this composition.
                viewModel.viewModelScope.launch {
                    viewModel.onAddToWaitlistClick(serviceDetails)
                }
            }
        },
        onBack = {
            navigateBack()
        },
    )

    uiState.snackbarMessage?.let {
        // The effect is keyed on the message, so it runs once for each message. Setting the
        // message back to null afterwards removes the effect, so a later message with the same
        // text still shows again.
        LaunchedEffect(it) {
            showSnackbar(SnackbarData(it))
            viewModel.uiState.value = viewModel.uiState.value.copy(
                snackbarMessage = null
            )
        }
    }

    // The screen-shown event is sent when the lifecycle reaches ON_CREATE, not on each
    // recomposition.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE,
        onEvent = { viewModel.sendScreenShownEvent() }
    )
}

@Composable
fun SlotDetailsCard(
    dataToDisplay: ServiceDescriptionModel.SlotServiceDetails,
    showFooter: Boolean,
    onAddToWaitlist: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(color = BokaTheme.colors.background.neutral, shape = RectangleShape)
            .padding(BokaTheme.spacing.m),
        verticalArrangement = Arrangement.spacedBy(
            BokaTheme.spacing.m
        ),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        Text(
            text = dataToDisplay.dateToDisplay,
            style = BokaTheme.typography.text.lBold,
        )
        val capacityInfo = dataToDisplay.slotCapacityInfo
        val capacityStatus = dataToDisplay.slotCapacityInfo.capacityStatus
        // Green (positive) is used when slots are available or the user is already on the
        // waitlist. Otherwise LIMITED is notice and FULLY_BOOKED is negative. For example,
        // FULLY_BOOKED with inWaitlist true is still positive.
        val color = if (capacityStatus != CapacityStatus.AVAILABLE &&
            !dataToDisplay.inWaitlist
        ) {
            when (capacityStatus) {
                CapacityStatus.LIMITED -> {
                    BokaTheme.colors.foreground.notice
                }

                CapacityStatus.FULLY_BOOKED -> {
                    BokaTheme.colors.foreground.negative
                }

                else -> {
                    BokaTheme.colors.foreground.primary
                }
            }
        } else {
            BokaTheme.colors.foreground.positive
        }

        // This when has no else branch, so it must cover every status. AVAILABLE and LIMITED both
        // pick a plural form by capacity and insert the number: capacity 3 gives the plural string
        // formatted with 3.
        val capacityText = when (capacityStatus) {
            CapacityStatus.AVAILABLE,
            CapacityStatus.LIMITED -> pluralStringResource(
                id = R.plurals.generic_places_left,
                count = capacityInfo.capacity,
                formatArgs = arrayOf(capacityInfo.capacity)
            )

            // inWaitlist is checked before waitlistEnabled, so a user already on the list sees
            // that message even when the waitlist is open.
            CapacityStatus.FULLY_BOOKED -> when {
                dataToDisplay.inWaitlist -> stringResource(
                    id = R.string.service_details_fully_booked_in_waitlist
                )
                dataToDisplay.waitlistEnabled -> stringResource(
                    id = R.string.service_details_fully_booked_waitlist_available
                )
                else -> stringResource(id = R.string.fully_booked)
            }
        }
        Text(
            text = capacityText,
            color = color,
            style = BokaTheme.typography.text.l,
        )
        // The add-to-waitlist button appears only when the slot is fully booked, the waitlist is
        // enabled and the user is not yet on it. Its enabled state follows showFooter.
        if (
            capacityStatus == CapacityStatus.FULLY_BOOKED &&
            dataToDisplay.waitlistEnabled &&
            !dataToDisplay.inWaitlist
        ) {
            SecondaryButton(
                text = stringResource(id = R.string.add_to_waitlist),
                size = ButtonSize.LARGE,
                onClick = onAddToWaitlist,
                modifier = Modifier.fillMaxWidth(),
                enabled = showFooter,
            )
        }
    }
}

@Composable
fun SlotDetailsSection(
    dataToDisplay: ServiceDescriptionModel.SlotServiceDetails,
    showFooter: Boolean,
    onAddToWaitlist: () -> Unit,
) {

    // The section puts the card on top, then a divider, a medium spacer and a second divider
    // before the description.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SlotDetailsCard(
            dataToDisplay = dataToDisplay,
            showFooter = showFooter,
            onAddToWaitlist = onAddToWaitlist,
            modifier = Modifier.fillMaxWidth()
        )
        BDHorizontalDivider()
        Spacer(modifier = Modifier.height(BokaTheme.spacing.m))
        BDHorizontalDivider()
    }
}
