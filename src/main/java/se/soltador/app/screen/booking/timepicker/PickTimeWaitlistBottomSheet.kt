/*
 * Shows a modal bottom sheet that lists waitlist options as buttons and reports the chosen one to
 * the caller. The public composable only sets up the sheet and hands the layout to a private
 * content composable. That composable draws a title and then one button per option, in list order.
 * Whether a button is enabled depends on the option's subtype and flag, and disabled buttons get
 * an explanation below them. The sheet never hides itself, so closing it after a click or a
 * dismiss is left to the callbacks.
 */
package se.soltador.app.screen.booking.timepicker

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.booking.pitcktime.WaitlistBottomSheetOptions
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.theme.BDTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaitlistBottomSheet(
    options: List<WaitlistBottomSheetOptions>,
    onItemClick: (WaitlistBottomSheetOptions) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the inner content, not the sheet. skipPartiallyExpanded
    // makes the sheet open straight to full height, and dragHandle = null draws no handle.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.offset(y = 1.dp),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = null,
    ) {
        WaitlistOptionsContent(options, onItemClick, modifier)
    }
}

@Composable
private fun WaitlistOptionsContent(
    options: List<WaitlistBottomSheetOptions>,
    onItemClick: (WaitlistBottomSheetOptions) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(BDTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.add_to_waitlist),
            style = BDTheme.typography.textColor,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemGap),
            horizontalAlignment = Alignment.Start,
        ) {
            // && binds tighter than ||, so Weekly is always enabled and FirstAvailableTime only
            // when futureDateTimeAvailable is false. Any other subtype is disabled.
            options.forEach { option ->
                val isEnabled = option is WaitlistBottomSheetOptions.Weekly ||
                            option is WaitlistBottomSheetOptions.FirstAvailableTime && !option.futureDateTimeAvailable

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    SecondaryButton(
                        text = stringResource(id = option.textResId),
                        size = ButtonSize.MEDIUM,
                        onClick = { onItemClick(option) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isEnabled,
                    )

                    // A disabled option stays visible and gets a centred note underneath instead
                    // of disappearing.
                    if (!isEnabled) {
                        Text(
                            text = stringResource(R.string.already_exists_available_times),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
