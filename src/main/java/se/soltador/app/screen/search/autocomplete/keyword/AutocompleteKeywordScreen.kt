/*
 * Renders the keyword autocomplete search screen: a sticky header with the query field and the
 * location and date buttons, above a scrolling list of recent searches, autocomplete suggestions
 * and a final row that submits the typed text. Each composition reads the UI state from the view
 * model and sends clicks back to it. The view model answers a click by setting
 * userDrivenNavigation, which a LaunchedEffect turns into one of the navigation callbacks and then
 * clears. That field is also cleared on create and resume, so a pending navigation is not replayed
 * when the screen is shown again.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import kotlinx.coroutines.delay
import se.soltador.app.R
import se.soltador.app.screen.home.v2.SearchInputButton
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordUserDrivenNavigation.ChangeDate
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordUserDrivenNavigation.ChangeLocation
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordUserDrivenNavigation.OpenPlacePage
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordUserDrivenNavigation.ShowSearchResults
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.app.screen.search.autocomplete.keyword.model.SuggestedPlace
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.form.Input2
import se.soltador.design.mp.components.scaffold.ListScaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.HighlightColor

@Composable
internal fun AutocompleteKeywordScreen(
    viewModel: AutocompleteKeywordViewModel,
    navigateToDatePicker: () -> Unit,
    navigateToSearchResults: (query: String) -> Unit,
    navigateToPlaceDetails: (args: PlaceArgs) -> Unit,
    navigateToLocationDialog: (location: AutocompleteLocationModel) -> Unit,
    navigateBack: () -> Unit
) {
    // This list state is shared by the scaffold's list and the header shadow. Once the list can
    // scroll backward, meaning it has moved off the top, the elevation animates to the medium
    // spacing. It animates back to 0 dp when the list returns to the top.
    val loadingState = rememberLazyListState()
    val headerElevation by animateDpAsState(
        if (loadingState.canScrollBackward) BDTheme.spacing.medium else 0.dp,
        label = "Search header shadow animation"
    )
    // The keyboard controller may be null, so every hide call below uses a safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    // The header and list below all take their values from this one snapshot of the state.
    val uiState = viewModel.getUiState()

    // onRefresh is an empty lambda, so a refresh request does nothing here. The search action
    // hides the keyboard first and then asks the view model to show results.
    ListScaffold(
        topBar = {
            StickySearchHeader(
                location = uiState.locationName,
                isLocationSelected = uiState.isLocationSelected,
                date = uiState.dateText,
                onLocationClick = viewModel::onLocationClick,
                onDateClick = viewModel::onDateClick,
                searchState = uiState.searchState,
                onSearch = {
                    keyboard?.hide()
                    viewModel.onShowSearchResultsClick()
                },
                isClearVisible = uiState.searchState.text.isNotEmpty(),
                onBackClick = navigateBack,
                modifier = Modifier.shadow(headerElevation)
            )
        },
        containerColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.contentPadding,
        onRefresh = {},
        state = loadingState
    ) {
        // Recent searches come first. The section adds a title item and then one row per term, and
        // each row uses the same suggestion handler as the autocomplete search terms.
        SearchTermsSection(
            titleRes = R.string.search_recent_searches,
            terms = uiState.recentSearchTerms,
            onClick = viewModel::onSearchSuggestionClick,
            horizontalPadding = 16.dp
        )

        // Each autocomplete item becomes exactly one lazy item: either a search-term row or a
        // place row. A search-term row passes on the plain text of its label.
        items(uiState.autocompleteItems) { item ->
            when (item) {
                is AutocompleteItem.SearchTerm -> ProfileInputBlock(
                    item.label,
                    BDTheme.spacing.medium,
                    viewModel::onSearchSuggestionClick
                )

                is AutocompleteItem.Place -> SuggestedPlaceItem(
                    item.place,
                    BDTheme.spacing.medium
                ) {
                    // The whole SuggestedPlace goes to the view model, not just its label.
                    viewModel.onSuggestedPlaceClick(item.place)
                }
            }
            // The divider is emitted inside the same lazy item as its row, so item animations move
            // the pair together.
            BDHorizontalDivider(
                modifier = Modifier
                    .animateItem()
                    .padding(horizontal = BDTheme.spacing.medium)
            )
        }

        // This final item is always added, even when the query is empty, in which case its title
        // is blank. Tapping it submits the current text as a search.
        item {
            SectionHeader(
                title = uiState.searchState.text.toString(),
                onClick = viewModel::onShowSearchResultsClick
            )
        }
    }

    // The effect only exists while a navigation value is pending.
    uiState.userDrivenNavigation?.let {
        // Keyed on the navigation value, so a recomposition with the same value does not rerun it,
        // while a different value restarts it.
        LaunchedEffect(it) {
            when (val nav = it) {
                is ChangeDate -> navigateToDatePicker()

                is OpenPlacePage -> {
                    // Hide the keyboard before the place page opens
                    keyboard?.hide()
                    // Waits 50 ms after the hide request and only then navigates.
                    delay(50)
                    navigateToPlaceDetails(nav.model)
                }

                is ShowSearchResults -> navigateToSearchResults(nav.suggestion)

                is ChangeLocation -> navigateToLocationDialog(nav.model)
            }
            // Reads a fresh state instead of the captured uiState, so changes made during the
            // delay are kept. Only the navigation field is reset, which makes each navigation fire
            // once.
            viewModel.setUiState(viewModel.getUiState().copy(userDrivenNavigation = null))
        }
    }

    // Any navigation left over from before is dropped on create and again on every resume, for
    // example after returning from the place page.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.setUiState(viewModel.getUiState().copy(userDrivenNavigation = null))
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.setUiState(viewModel.getUiState().copy(userDrivenNavigation = null))
    }

}

/**
 * Lays out the query field, then the location and date buttons in a column below the status bar,
 * and focuses the field when first shown. The typed text lives in the caller's TextFieldState, so
 * the header keeps no query of its own.
 */
@Composable
internal fun StickySearchHeader(
    location: String,
    isLocationSelected: Boolean,
    date: String,
    onLocationClick: () -> Unit,
    onDateClick: () -> Unit,
    searchState: TextFieldState,
    onSearch: () -> Unit,
    isClearVisible: Boolean,
    onBackClick: () -> Unit,
    modifier: Modifier,
) {

    // The same requester is given to the input and then used by the focus effect below.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .statusBarsPadding()
            .padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The Search IME action calls onSearch, the same path the caller uses for submitting. The
        // back arrow sits in the leading slot and the clear button in the trailing slot.
        Input2(
            placeholderText = stringResource(R.string.search_input_placeholder),
            state = searchState,
            shape = BDTheme.shapes.medium,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            onKeyboardAction = onSearch,
            isError = false,
            focusRequester = focusRequester,
            leadingIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            trailingIcon = {
                AnimatedVisibility(visible = isClearVisible) {
                    // Clearing empties the shared state. The caller then passes isClearVisible as
                    // false on the next composition, which hides this button.
                    IconButton(onClick = searchState::clearText) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            },
        )

        // When a location is selected, the icon switches to LocationOn with HighlightColor.
        // Otherwise it shows Place with an unspecified tint.
        SearchInputButton(
            icon = {
                Icon(
                    if (isLocationSelected) Icons.Default.LocationOn else Icons.Default.Place,
                    contentDescription = null
                )
            },
            text = location,
            onClick = onLocationClick,
            modifier = Modifier.fillMaxWidth(),
            contentDescription = stringResource(R.string.search_input_location_content_desc),
            iconTint = if (isLocationSelected) HighlightColor else Color.Unspecified
        )

        // The date button has no tint switch and always shows the date text it is given.
        SearchInputButton(
            icon = { Icon(Icons.Default.DateRange, contentDescription = null) },
            text = date,
            onClick = onDateClick,
            modifier = Modifier.fillMaxWidth(),
            contentDescription = stringResource(R.string.search_input_date_content_desc)
        )

    }

    // Focus the search input when the header is first shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so focus is requested once each time the header enters composition, not
        // on recompositions.
        focusRequester.requestFocus()
    }
}

/**
 * Row for an autocomplete search term. Only label.text is passed to onClick, so any styling spans
 * in the AnnotatedString are dropped.
 */
@Composable
private fun ProfileInputBlock(label: AnnotatedString, horizontalPadding: Dp, onClick: (label: String) -> Unit) {
    BDListItem(
        onClick = { onClick(label.text) },
        trailing = { Icon(Icons.Default.Search, contentDescription = null) },
        contentPadding = PaddingValues(horizontal = horizontalPadding),
    ) {
        Text(label)
    }
}

@Composable
private fun SuggestedPlaceItem(place: SuggestedPlace, horizontalPadding: Dp, onClick: () -> Unit) {

    val verticalPadding = BDTheme.spacing.medium
    val distance = place.distance

    // When the place has no distance the trailing slot is null rather than an empty Text.
    BDListItem(
        onClick = onClick,
        trailing = if (distance != null) {
            { Text(distance) }
        } else {
            null
        },
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
    ) {
        Text(place.suggestion)
    }
}

@Composable
internal fun SearchTermItem(
    term: String,
    horizontalPadding: Dp,
    onClick: (String) -> Unit
) {
    // The click lambda is remembered per term and onClick, so the same instance is reused until
    // either one changes.
    val model = remember(term, onClick) {
        {
            onClick(term)
        }
    }

    BDListItem(
        onClick = model,
        trailing = { Icon(Icons.Default.Refresh, contentDescription = null) },
        contentPadding = PaddingValues(horizontal = horizontalPadding),
    ) {
        Text(term)
    }
}

@Composable
private fun SectionHeader(
    title: String,
    onClick: () -> Unit
) {
    BDListItem(
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = BDTheme.spacing.medium),
    ) {
        Text(title)
    }
}

/**
 * An extension on LazyListScope that adds items to the caller's list rather than drawing UI
 * itself. horizontalPadding applies only to the title; each term row always uses the medium
 * spacing.
 */
private fun LazyListScope.SearchTermsSection(
    titleRes: Int,
    terms: List<String>,
    onClick: (String) -> Unit,
    horizontalPadding: Dp
) {
    item {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )
    }

    // Each term gets one lazy item that holds its row and the divider after it.
    items(terms) {
        SearchTermItem(
            term = it,
            horizontalPadding = BDTheme.spacing.medium,
            onClick = onClick
        )
        BDHorizontalDivider(
            modifier = Modifier
                .animateItem()
                .padding(horizontal = BDTheme.spacing.medium)
        )
    }
}
