/*
 * Gives a lazy list a vertical gap of medium theme spacing.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@Composable
private fun LazyItemScope.SpacerItem() {
    // The spacer has no size, so its top padding alone sets its height.
    Spacer(modifier = Modifier.padding(top = BDTheme.spacing.medium))
}
