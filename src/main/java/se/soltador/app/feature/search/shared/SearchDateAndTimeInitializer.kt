/*
 * Creates a SearchDateAndTimeViewModel without reading the CreationExtras, starting with no
 * selected days, EVENING as time of day and a StubStringProvider for text.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.design.components.calendar.model.CalendarTimeOfDay

class SearchDateAndTimeInitializer : (CreationExtras) -> SearchDateAndTimeViewModel {
    override fun invoke(extras: CreationExtras): SearchDateAndTimeViewModel =
        SearchDateAndTimeViewModel(
            initialDateRange = emptySet(),
            initialTimeOfDay = CalendarTimeOfDay.EVENING,
            stringProvider = StubStringProvider(),
        )
}
