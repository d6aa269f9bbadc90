/*
 * Draws a vertical, centred stack of full-width buttons for a booking, one per action, spaced by
 * the theme's medium spacing. CancelBooking always gets a ColoredButton with its icon as content.
 * Any other action gets an OutlinedButton when it is the first item in the list and a
 * SecondaryButton otherwise. Each button takes its label, icon, click handler and loading state
 * from the action.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingActionColumn(actions: List<BookingActionType>, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // index counts every action in the list, CancelBooking included.
        actions.forEachIndexed { index, action ->
            when (action) {
                is BookingActionType.CancelBooking -> {
                    // Reads textRes and iconRes directly, which CancelBooking exposes alongside
                    // text and icon.
                    ColoredButton(
                        size = ButtonSize.MEDIUM,
                        text = stringResource(id = action.textRes),
                        onClick = action.action,
                        loading = action.isLoading,
                        content = { Icon(painterResource(id = action.iconRes), contentDescription = null) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                else -> {
                    // Example: [Pay, Share] gives Outlined then Secondary, while [CancelBooking,
                    // Pay, Share] gives Colored then two Secondary buttons, because Pay sits at
                    // index 1.
                    when (index) {
                        0 -> {
                            // The !! only throws for an action whose icon is null. Every variant
                            // declared in BookingActionType returns a non-null icon.
                            val iconRes = action.icon!!
                            OutlinedButton(
                                size = ButtonSize.MEDIUM,
                                text = stringResource(id = action.text),
                                onClick = action.action,
                                loading = action.isLoading,
                                leadingContent = {
                                    Icon(painterResource(id = iconRes), contentDescription = null)
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        else -> {
                            val iconRes = action.icon!!
                            SecondaryButton(
                                size = ButtonSize.MEDIUM,
                                text = stringResource(id = action.text),
                                onClick = action.action,
                                loading = action.isLoading,
                                leadingContent = {
                                    Icon(painterResource(id = iconRes), contentDescription = null)
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}
