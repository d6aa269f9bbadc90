/*
 * Immutable snapshot that the Qliro view model replaces through copy on each change, and that
 * QliroPaymentScreen renders from.
 */
package se.soltador.app.screen.booking.checkout.qliro

import android.net.Uri

data class QliroPaymentUiState(
    val snippet: String,
    val isClutterFixEnabled: Boolean,
    val webLinkToOpen: Uri?,
    val bankIdUriToOpen: Uri?,
    val hasCompletedPaymentFlow: Boolean,
    val hasError: Boolean = false,
)
