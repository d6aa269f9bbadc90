/*
 * Shows a booking-terms section under a localized header with no padding. It holds a toggle whose
 * checked and enabled states come from the caller, and each change goes to onBookingTermChange.
 * The error flag decides whether the terms info is shown.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.lambdas2.ToggleSection
import se.soltador.app.prod.R
import se.soltador.design.mp.components.generic.SectionWithHeader

@Composable
internal fun BookingTermsSection(
    checked: Boolean,
    enabled: Boolean,
    termsText: String,
    error: Boolean,
    onBookingTermLinkClick: (String?) -> Unit,
    onBookingTermChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    SectionWithHeader(
        header = stringResource(R.string.checkout_booking_terms),
        modifier = modifier,
        padding = PaddingValues(vertical = 0.dp, horizontal = 0.dp)
    ) {
        // ToggleSection returns a value that is invoked with the section's receiver scope. The
        // info click ignores its argument and always reports null as the link.
        ToggleSection(
            checked = checked,
            onCheckedChange = onBookingTermChange,
            enabled = enabled,
            showTermsInfo = error,
            onInfoClick = { _: Any? -> onBookingTermLinkClick(null) },
            infoMessage = termsText
        )(this)
    }
}
