package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.design.components.calendar.model.CalendarDay
import se.soltador.design.components.calendar.model.CalendarTimeOfDay
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
fun SearchDateAndTimeScreen(
  viewModel: SearchDateAndTimeViewModel,
  navigateBackWithResults: (Set<CalendarDay>, CalendarTimeOfDay) -> Unit,
  navigateBack: () -> Unit, // When the user presses the back button
) {
  val model = viewModel.getUiState()

  ScrollScaffold(
    topBar = {
      SearchDateAndTimeTopBar(
        onBack = navigateBack,
        state = model,
        viewModel = viewModel,
      )
    },
    contentPadding = PaddingValues(
      start = BokaTheme.spacing.m,
      top = BokaTheme.spacing.xs,
      end = BokaTheme.spacing.m,
      bottom = BokaTheme.spacing.m,
    ),
    verticalArrangement = Arrangement.spacedBy(
      space = BokaTheme.spacing.xl,
    ),
  ) {
    SearchDateAndTimeContent(
      navigateBackWithResults = navigateBackWithResults,
      state = model,
      viewModel = viewModel,
    )
  }
}

/**
 * Returns null whenever dateText is null, so a time alone never produces a summary. For example,
 * "Today" and a label "Morning" give "Today, Morning".
 */
@Composable
fun formatSelectionSummary(
  dateText: String?,
  time: CalendarTimeOfDay?,
): String? {
  // stringResource needs a composition, which is why this formatter is @Composable.
  val timeText = time?.let { stringResource(id = it.getLabelRes()) }

  return if (dateText == null) {
    null
  } else {
    listOfNotNull(dateText, timeText)
      .joinToString(separator = ", ")
      .takeIf { it.isNotBlank() }
  }
}
