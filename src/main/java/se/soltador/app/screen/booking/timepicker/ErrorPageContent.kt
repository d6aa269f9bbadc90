/*
 * Renders a time picker error page by passing TimePickerErrorContent an actions object bound to
 * the view model and this page's index.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.soltador.app.screen.booking.timepicker.model.ErrorTimePickerPage

class ErrorPageContent(
    private val viewModel: PickTimeViewModelV2,
    private val pageIndex: Int
) : @Composable (ErrorTimePickerPage) -> Unit {
    @Composable
    override fun invoke(receiver: ErrorTimePickerPage) {
        // The remember keys keep one actions instance across recompositions and rebuild it only
        // when viewModel or pageIndex changes; the receiver page itself is not read.
        TimePickerErrorContent(remember(viewModel, pageIndex) {
                PickTimeViewModelActions(viewModel, pageIndex, 0)
            })
    }
}
