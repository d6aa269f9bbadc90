/*
 * Dismiss callback that empties the shared waitlist options, so WaitlistSheetContent stops showing
 * the sheet.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import se.soltador.app.screen.booking.pitcktime.PickTimeViewModel

internal class WaitlistDismissed(private val viewModel: PickTimeViewModel): () -> Unit {
  override fun invoke() {
    viewModel.placeholderState.value = emptyList()
  }
}
