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
            // Kind 0 shows the weekly schedule together with its extra info. Any other kind shows
            // only the extra info, in an OpeningHoursInfoCard.
            0 -> {
                val weeklySchedule = state.about.weeklySchedule
                val extraInfo = state.about.scheduleExtraInfo
                WeeklyScheduleCard(
                    weeklySchedule = weeklySchedule,
                    extraInfo = extraInfo,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = BokaTheme.spacing.medium,
                            vertical = BokaTheme.spacing.small,
                        ),
                )
            }
            else -> {
                val extraInfo = state.about.scheduleExtraInfo
                // This card uses the same medium horizontal and small vertical padding as the
                // weekly card, so either card lines up in the list.
                OpeningHoursInfoCard(
                    extraInfo = extraInfo,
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
