/*
 * Renders the waitlist bottom sheet only while the view model's placeholderState holds options.
 * The selection and dismissal callbacks are remembered with the view model as key, so
 * recompositions reuse the same objects. Both callbacks empty the options, which removes the
 * sheet.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.screen.booking.pitcktime.PickTimeWaitlistBottomSheet

internal class WaitlistSheetContent(private val fragment: CalendarFragment) {
  @Composable
  fun Content() {
    val vm = fragment.viewModel
    if (vm.placeholderState.value.isNotEmpty()) {
      val options = fragment.viewModel.placeholderState.value
      val selectedViewModel = fragment.viewModel
      val onSelected = remember(selectedViewModel) { WaitlistOptionSelected(selectedViewModel) }
      val dismissedViewModel = fragment.viewModel
      val onDismissed = remember(dismissedViewModel) { WaitlistDismissed(dismissedViewModel) }
      PickTimeWaitlistBottomSheet(
        options,
        onSelected,
        onDismissed,
        null
      )
    }
  }
}
