/*
 * Draws one schedule-related lazy list item from the about-tab state. Kind 0 draws a weekly
 * schedule card and any other kind draws an opening-hours info card, and both read state.about and
 * use the same padding.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.place.details.ui.OpeningHoursInfoCard
import se.soltador.app.screen.place.details.ui.WeeklyScheduleCard
import se.soltador.design.theme.BokaTheme

class AboutScheduleItem(
    val state: PlaceAboutTabUiState,
    val kind: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        when (kind) {
            0 -> {
                // The caller adds this kind only for a place with a weekly schedule.
                val about = state.about ?: return
                // If about or its weekly schedule is null, the item emits nothing at all instead
                // of an empty card. The nullable extra info is passed on as the cancelation
                // policy.
                val weeklySchedule = about.weeklySchedule ?: return
                val extraInfo = about.scheduleExtraInfo
                WeeklyScheduleCard(
                    schedule = weeklySchedule,
                    cancelationPolicy = extraInfo,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.small,
                        ),
                )
            }
            else -> {
                // A missing about object and missing extra info both become an empty string, so
                // this card always renders, possibly with no text.
                val extraInfo = state.about?.scheduleExtraInfo.orEmpty()
                OpeningHoursInfoCard(
                    text = extraInfo,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.small,
                        ),
                )
            }
        }
    }
}
