/*
 * Chooses between the apply screen and the confirmation screen from a remembered destination
 * state. The view model's applied flag moves that state forward, and nothing here moves it back,
 * so the confirmation stays shown. The navigation callbacks pass straight through to whichever
 * screen is active.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationScreen

@Composable
fun WaitlistApplyDestinations(
    item: WaitlistApplyViewItem?,
    navigateToWaitlist: (subViewPosition : Int) -> Unit,
    navigateBack: () -> Unit,
    navigateBackSuccessful: () -> Unit,
    viewModel: WaitlistApplyViewModel
) {
    val currentScreen =
        remember {
            mutableStateOf(InternalWaitlistApplyDestinations.MAIN_SCREEN)
        }

    // This runs during composition. Once isApplied is true, the state switches and the when below
    // already shows the confirmation in this same pass.
    if (
        currentScreen.value == InternalWaitlistApplyDestinations.MAIN_SCREEN &&
        viewModel.uiState.isApplied
    ) {
        currentScreen.value = InternalWaitlistApplyDestinations.THANK_YOU_SCREEN
    }

    when (currentScreen.value) {
        InternalWaitlistApplyDestinations.MAIN_SCREEN -> {
            // With a null item the main screen renders nothing.
            item?.let {
                val thankYouAction = remember(viewModel) {
                    WaitlistApplyThankYouAction(viewModel, currentScreen)
                }

                WaitlistApplyScreen(
                    item,
                    navigateBack,
                    thankYouAction
                )
            }
        }
        InternalWaitlistApplyDestinations.THANK_YOU_SCREEN -> {
            WaitlistConfirmationScreen(
                viewModel,
                navigateBack,
                navigateBackSuccessful,
                navigateToWaitlist
            )
        }
    }
}
