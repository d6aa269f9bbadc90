/*
 * Shows a modal bottom sheet that lists waitlist options as outlined buttons under a heading.
 * Tapping a button hands the chosen option back through onContinueToWaitlistEnrollment. Dismissing
 * the sheet calls onHideBottomSheet. Whether a button is enabled depends only on the option's own
 * data, and a disabled button gets an explanatory line below it.
 */
package se.soltador.app.screen.booking.pitcktime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.theme.BDTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickTimeWaitlistBottomSheet(
    options: List<WaitlistBottomSheetOptions>,
    onContinueToWaitlistEnrollment: (type: WaitlistBottomSheetOptions) -> Unit,
    onHideBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The caller's modifier is not applied to the sheet itself. The sheet is only shifted one dp
    // down, and the caller's modifier is passed on to the content.
    ModalBottomSheet(
        onDismissRequest = onHideBottomSheet,
        modifier = Modifier.offset(y = 1.dp),
        sheetState = sheetState,
    ) {
        // The caller's modifier gets an unspecified color with a rectangle shape before it reaches
        // the content column.
        WaitlistContent(
            options = options,
            onContinueToWaitlistEnrollment = onContinueToWaitlistEnrollment,
            modifier = modifier.background(
                color = Color.Unspecified,
                shape = RectangleShape,
            ),
        )
    }
}

/**
 * Lays out the heading and one button per option in the order given. An empty list leaves only the
 * heading.
 */
@Composable
private fun WaitlistContent(
    options: List<WaitlistBottomSheetOptions>,
    onContinueToWaitlistEnrollment: (type: WaitlistBottomSheetOptions) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.add_to_waitlist),
            style = BDTheme.typography.heading
        )

        // The inner column aligns buttons to the start and spaces them with the medium spacing,
        // tighter than the large spacing of the outer column.
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // Weekly is always enabled. FirstAvailableTime is enabled only when
            // futureDateTimeAvailable is false.
            options.forEach { option ->

                @Suppress("SimplifiableIfExpression")
                val isButtonEnabled = when (option) {
                    is WaitlistBottomSheetOptions.FirstAvailableTime -> option.futureDateTimeAvailable
                    // The value is inverted after the when. For
                    // FirstAvailableTime(futureDateTimeAvailable = true), true.not() gives false,
                    // so the button is disabled, while Weekly maps false to true.
                    WaitlistBottomSheetOptions.Weekly -> false
                }.not()

                // Each button and its optional note are grouped so the note stays centred under
                // its own button.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The click passes the option instance itself, so the receiver can read its
                    // type and any flag it carries.
                    OutlinedButton(
                        text = stringResource(option.textResId),
                        size = ButtonSize.LARGE,
                        onClick = { onContinueToWaitlistEnrollment(option) },
                        modifier = Modifier
                            .fillMaxWidth(),
                        enabled = isButtonEnabled,
                    )
                    // This note appears exactly when the button is disabled, which only happens
                    // for FirstAvailableTime when a future time is already available.
                    if (!isButtonEnabled) {
                        Text(
                            text = stringResource(id = R.string.already_exists_available_times),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
