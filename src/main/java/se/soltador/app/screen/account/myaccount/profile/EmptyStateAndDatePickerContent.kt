/*
 * Renders one of two profile UI pieces from a single composable entry point, picked by mode. Mode
 * 0 draws a full-width error empty state, and every other mode draws a date picker. The second
 * constructor value is cast to the type the chosen mode needs, so callers must pair mode 0 with a
 * MyAccountLandingViewModel and any other mode with a DatePickerState.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.emptyState
import se.soltador.design.theme.BokaTheme

/**
 * Mode 0 shows the error state item of the landing screen, any other mode shows the
 * body of the date of birth picker dialog.
 */
class EmptyStateAndDatePickerContent(
    val mode: Int,
    val modelOrDatePickerState: Any?,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                // Pairing mode 0 with any other value throws ClassCastException here instead of
                // rendering.
                val model = modelOrDatePickerState as MyAccountLandingViewModel
                emptyState(
                    title = stringResource(R.string.oops),
                    message = stringResource(R.string.generic_error_message_try_again),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = BokaTheme.spacing.large,
                                vertical = BokaTheme.spacing.large,
                            ),
                ) {
                    // The empty state's extra content reuses MyAccountLandingScreenContent in its
                    // mode 0 with the same view model, and invokes it at once with no scope.
                    MyAccountLandingScreenContent(mode = 0, modelOrText = model)()
                }
            }

            else -> {
                val state = modelOrDatePickerState as DatePickerState
                // Hiding the mode toggle keeps the user in the picker's initial input mode.
                DatePicker(state = state, showModeToggle = false)
            }
        }
    }
}
