/*
 * Builds the date and time view model from the search model's params. dateRange and timeOfDay are
 * read when the initializer is invoked, not when it is constructed, so the screen starts from the
 * current selection.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.provider

internal class DateAndTimeViewModelInitializer(
    private val viewModel: SearchViewModel
) : (CreationExtras) -> ViewModel {
    override fun invoke(creationExtras: CreationExtras): ViewModel {
        val dateRange = viewModel.params.dateRange
        val timeOfDay = viewModel.params.timeOfDay
        return SearchDateAndTimeViewModel(dateRange, timeOfDay, provider)
    }
}
