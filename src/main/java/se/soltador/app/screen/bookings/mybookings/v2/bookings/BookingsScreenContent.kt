/*
 * Renders BookingsScreen with its view model and four empty callbacks.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

@Suppress("MissingTranslatability")
@Composable
fun BookingsScreenContent() {
    // viewModel() reuses one instance per owner across recompositions.
    val model: BookingsViewModel = viewModel()
    BookingsScreen(
        model,
        {},
        {},
        {},
        {}
    )
}
