/*
 * Renders booking actions as a centered vertical stack of full-width buttons, in list order,
 * spaced by the theme's medium spacing. Each button takes its label resource, click callback,
 * loading flag and icon from the action. The style is chosen from the action's type and position:
 * a CancelBooking always gets SecondaryButton, a non-cancel action at index 0 gets
 * ThemedSecondaryButton, and every other action gets OutlinedButton.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.screen.booking.v2.BookingActionType.CancelBooking
import se.soltador.design.components.buttons.OutlinedButton
import se.soltador.design.components.buttons.SecondaryButton
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.theme.BDTheme

@Composable
fun BookingActionColumn(
    actions: List<BookingActionType>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index counts every action, including a cancel. For example, with [CancelBooking,
        // Pay] nothing sits at index 0 except the cancel, so Pay is drawn outlined and no button
        // gets the themed style.
        actions.forEachIndexed { index, action ->
            // The first action is shown most prominently; cancelling always has its own style.
            when {
                (action !is CancelBooking) && (index == 0) -> {
                    // The `!!` throws if a non-cancel action's icon is null. Every variant
                    // declared in BookingActionType returns a non-null icon.
                    ThemedSecondaryButton(
                        text = stringResource(action.labelRes),
                        onClick = action.action,
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = action.isLoading,
                        leadingIcon = iconSlot(action.icon!!)
                    )
                }

                (action !is CancelBooking) && (index != 0) -> {
                    OutlinedButton(
                        label = stringResource(action.labelRes),
                        onClick = action.action,
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = action.isLoading,
                        iconSlot = iconSlot(action.icon!!)
                    )

                }

                // Inside this branch the action is smart-cast to CancelBooking, whose icon is
                // declared as a non-null Int, so no `!!` is needed.
                action is CancelBooking -> {
                    SecondaryButton(
                        label = stringResource(action.labelRes),
                        onClick = action.action,
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = action.isLoading,
                        iconSlot = iconSlot(action.icon)
                    )
                }
            }
        }
    }
}
