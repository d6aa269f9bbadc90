/*
 * Shows a location search screen: the user types into a header search field, and the view model's
 * autocomplete results appear in a scrolling list below it. Every edit goes through
 * viewModel.updateSearchTerm. Tapping a result, or pressing the keyboard's search key, passes that
 * result's text to viewModel.onTermSelected. The search key uses the first result. The header
 * gains an animated shadow once the list is scrolled. The search field asks for focus when it
 * first appears.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.search.v2.AutocompleteItem
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.Icon
import se.soltador.design.components.form.Input
import se.soltador.design.components.generic.BDCircularProgress
import se.soltador.design.components.scaffold.ListScaffoldWithHeader
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme

/**
 * The view model owns all state, and this composable only forwards events to it. navigateBack is
 * handed down to the back icon in the search field, and this screen does nothing else with it.
 */
@Composable
@Suppress("LongMethod")
internal fun AutocompleteLocationScreen(
    viewModel: AutocompleteLocationViewModelV2,
    navigateBack: () -> Unit,
) {

    // onSearch and the list both use the uiState read in the current composition. So a search-key
    // press picks the first result that is on screen.
    val uiState = viewModel.uiState
    val listState = rememberLazyListState()

    // canScrollBackward is false at the top of the list, so the target is 0.dp and there is no
    // shadow. Once any item has scrolled under the header, the target becomes the medium spacing
    // and the shadow animates in.
    val headerElevation by animateDpAsState(
        targetValue = if (listState.canScrollBackward) BDTheme.spacing.medium else 0.dp,
        label = "Location search header shadow animation"
    )

    // The shadow is applied before the opaque background. The shadow is then drawn around the
    // header's bounds while the background hides rows that scroll beneath it.
    ListScaffoldWithHeader(
        header = {
            val keyboardController = LocalSoftwareKeyboardController.current

            LocationSearchField(
                term = uiState.locationTerm,
                onTermChange = viewModel::updateSearchTerm,
                onSearch = {
                    keyboardController?.hide()
                    val firstResult = uiState.locationResults.firstOrNull()
                    firstResult?.let { viewModel.onTermSelected(it.text) }
                },
                isLoading = uiState.isLoading,
                navigateBack = navigateBack,
                modifier = Modifier
                    .shadow(headerElevation)
                    .background(BDTheme.colors.background, RectangleShape)
            )
        },
        color = Color.Transparent,
        values = ScaffoldDefaults.ContentPadding,
        backgroundBrush = { _ -> SolidColor(BDTheme.colors.background) },
        listState = listState
    ) {
        // Each result is a full-width clickable box followed by a divider, so the last row also
        // gets a divider. An empty result list shows no rows.
        items(
            items = uiState.locationResults,
            itemContent = { item ->
                Box(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .clickable { viewModel.onTermSelected(item.text) }
                ) {
                    // The item is drawn inside the clickable box, so a tap anywhere across the
                    // row's width selects the term.
                    LocationResultItem(item)
                }
                BDHorizontalDivider(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(horizontal = BDTheme.spacing.medium)
                )
            }
        )
    }
}

/**
 * Draws one autocomplete term with a location icon. The icon has a null contentDescription, so
 * screen readers announce only the term text.
 */
@Composable
private fun LocationResultItem(term: AutocompleteItem.SearchTerm) {
    BDListItem(
        contentPadding = PaddingValues(BDTheme.spacing.medium),
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
            )
        },
    ) {
        Text(
            text = term.text,
            style = BDTheme.typography.body,
        )
    }
}

/**
 * Builds the same layout as LocationResultItem with fixed sample text and no view model.
 */
@Composable
private fun LocationResultItemPreview() {
    BDListItem(
        contentPadding = PaddingValues(BDTheme.spacing.medium),
        leadingContent = {
            Icon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
            )
        },
    ) {
        Text(
            text = "Stockholm",
            style = BDTheme.typography.body,
        )
    }
}

/**
 * Stateless: the caller owns term, and each change, including the clear button, comes back only
 * through onTermChange.
 */
@Suppress("LongMethod")
@Composable
private fun LocationSearchField(
    term: TextFieldValue,
    onTermChange: (TextFieldValue) -> Unit,
    onSearch: (KeyboardActionScope.() -> Unit),
    isLoading: Boolean,
    navigateBack: () -> Unit,
    modifier: Modifier,
) {
    // remember keeps the same FocusRequester across recompositions. This lets the Input and the
    // one-time LaunchedEffect below refer to the same field.
    val focusRequester = remember { FocusRequester() }
    // statusBarsPadding keeps the field below the system status bar, because the header is drawn
    // from the top edge of the screen.
    Column(
        modifier = modifier
            .statusBarsPadding()
            .padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
    ) {
        // Setting the IME action to Search shows a search key on the keyboard. That key calls
        // onSearch instead of inserting text.
        Input(
            placeholder = stringResource(id = R.string.search_location_hint),
            value = term,
            onValueChange = onTermChange,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = onSearch),
            focusRequester = focusRequester,
            leadingIcon = {
                Icon(
                    iconRes = R.drawable.ic_toolbar_back,
                    contentDescription = stringResource(R.string.generic_back),
                    onClick = navigateBack,
                )
            },
            trailingIcon = {
                Box(
                    modifier = Modifier.size(BDTheme.size.extraLarge),
                    contentAlignment = Alignment.Center,
                ) {
                    // The loading spinner takes priority over the clear button. When not loading
                    // and the text is empty, the fixed-size box stays empty, which keeps the
                    // field's width stable.
                    when {
                        isLoading -> {
                            BDCircularProgress(
                                size = BDTheme.size.progressIndicator,
                                strokeWidth = 2.dp,
                            )
                        }
                        // Clearing sends an empty TextFieldValue through onTermChange. The view
                        // model therefore sees it exactly like a typed edit.
                        term.text.isNotEmpty() -> {
                            Icon(
                                iconRes = R.drawable.ic_toolbar_x,
                                modifier = Modifier.size(BDTheme.size.extraLarge),
                                contentDescription = stringResource(R.string.generic_delete),
                                onClick = { onTermChange(TextFieldValue("")) },
                            )
                        }
                    }
                }
            }
        )
    }

    // Focus the search field once when the header is first shown
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
