/*
 * Composable screen that shows a search bar with autocomplete above a list of search results, both
 * driven by one view model whose UI state is read on each composition. The view model asks for
 * navigation by putting a one-shot event into its state. An effect keyed on that event either
 * hides the keyboard and opens a place, or goes back with the chosen text and whether it came from
 * a suggestion, and then clears the event. A separate effect runs once on first composition and
 * requests focus through the requester shared with the top bar.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.delay
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
fun SearchAutocompleteScreen(
  viewModel: SearchAutocompleteViewModel,
  navigateBackWithResults: (String, Boolean) -> Unit,
  navigateToPlaceDetails: (PlaceArgs) -> Unit,
  navigateBack: () -> Unit, // When the user pressed the back button
) {
  // Remembered so the same requester survives recomposition; the top bar and the focus effect
  // below must hold one instance for the focus request to reach the bar.
  val focusRequester = remember { FocusRequester() }
  val keyboardController = LocalSoftwareKeyboardController.current
  // Passed to both the bar and the results list so that, within a composition, both draw from the
  // same state value.
  val keywordState = viewModel.getUiState()

  ScrollScaffold(
    topBar = {
      SearchAutocompleteBar(
        onBack = navigateBack,
        keywordState = keywordState,
        focusRequester = focusRequester,
        keyboardController = keyboardController,
        viewModel = viewModel,
      )
    },
    contentPadding = PaddingValues(
      top = BokaTheme.spacing.c,
      bottom = BokaTheme.spacing.e,
    ),
    verticalArrangement = Arrangement.Top,
  ) {
    // Date and time filtering is switched off for the results on this screen.
    SearchResultsComposable(
      isDateAndTimeFilteringEnabled = false,
      state = keywordState,
      viewModel = viewModel,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = BokaTheme.spacing.e),
    )
  }

  // Copying the event into a local val lets the null check smart-cast it, so it can be used in the
  // when branches below.
  val userDrivenNavigation = keywordState.userDrivenNavigation
  if (userDrivenNavigation != null) {
    // Keyed on the event itself, the effect starts again only when a different event value
    // appears, not on each recomposition that still holds the same pending event.
    LaunchedEffect(userDrivenNavigation) {
      when (userDrivenNavigation) {
        is SearchAutocompleteKeywordUserDrivenNavigation.OpenPlacePage -> {
          // The controller is null when none is available, and then the keyboard is left as it is.
          keyboardController?.hide()
          // Short pause after hiding the keyboard before navigating.
          delay(50)
          navigateToPlaceDetails.invoke(userDrivenNavigation.place)
        }
        is SearchAutocompleteKeywordUserDrivenNavigation.GoBackWithNewParameters -> {
          navigateBackWithResults.invoke(
            userDrivenNavigation.suggestion,
            userDrivenNavigation.wasSuggestion,
          )
        }
      }
      // Clearing the event after navigating keeps it from firing again. Reading the view model's
      // state here, not the captured keywordState, avoids overwriting changes made since composition.
      viewModel.setUiState(viewModel.getUiState().copy(userDrivenNavigation = null))
    }
  }

  // Keyed on Unit, this runs once when the screen enters composition, so focus is not requested
  // again on later recompositions.
  LaunchedEffect(Unit) {
    focusRequester.requestFocus()
  }
}
