/*
 * Wraps the waitlist sheet content in BDTheme with fixed arguments; CalendarFragment sets it as
 * the Compose view's content.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import androidx.compose.runtime.Composable
import se.soltador.design.theme.BDTheme

internal class WaitlistSheetTheme(private val fragment: CalendarFragment) {
  @Composable
  fun Content() {
    BDTheme(false, false, null) {
      WaitlistSheetContent(fragment).Content()
    }
  }
}
