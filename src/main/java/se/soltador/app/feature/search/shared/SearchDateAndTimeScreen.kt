/*
 * Composable screen for picking search dates and a time of day, with a top bar that has a back
 * action above the scrollable picker content. Both parts take the same state, read from the view
 * model on each composition. The content gets the result callback, which returns the selected
 * calendar days and time of day.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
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
  // Read once per composition and handed to both the top bar and the content, so they draw from
  // the same state value.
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
    // The back-with-results callback goes to the content, while the plain back action goes only to
    // the top bar.
    SearchDateAndTimeContent(
      navigateBackWithResults = navigateBackWithResults,
      state = model,
      viewModel = viewModel,
    )
  }
}
