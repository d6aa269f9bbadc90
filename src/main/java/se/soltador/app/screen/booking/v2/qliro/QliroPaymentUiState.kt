/*
 * Holds the immutable screen state; the screen clears its one-shot link fields by copying the
 * state with them set to null.
 */
package se.soltador.app.screen.booking.v2.qliro

import android.net.Uri

data class QliroPaymentUiState(val snippet: String,
                               val webLinkToOpen: Uri?,
                               val bankIdUriToOpen: Uri?,
                               val hasCompletedPaymentFlow: Boolean,
                               val hasError: Boolean)
