/*
 * Renders a location search screen made of a sticky search header above a scrolling list of
 * autocomplete results, all read from the view model's uiState. Each edit in the field passes
 * through LocationTextChangeHandler as an input transformation. Tapping a result hides the
 * keyboard, may cache the location, and then updates the session location in the view model.
 * Navigation and the error snackbar are one-shot events: each is consumed by writing back a copy
 * of the state with its field cleared, so it fires once per value. The view model subscription
 * starts on the lifecycle's ON_CREATE event.
 */
package se.soltador.app.screen.search.autocomplete.location

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.R
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.place.v2.ColumnSpacingProvider
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDIcon
import se.soltador.design.mp.components.BDIconButton
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.BDListItemSupportingContent
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.form.SearchBar
import se.soltador.design.mp.components.scaffold.ListScaffold
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun AutocompleteLocationScreen(
    viewModel: AutocompleteLocationViewModel,
    navigateBack: () -> Unit,
    navigateToLocationScreen: (LocationModel) -> Unit,
    showSnackBar: (SnackbarData) -> Unit,
) {
    val uiState = viewModel.uiState
    // LazyList state for keeping track of the scroll position and the header shadow.
    val lazyListState = rememberLazyListState()
    // When the list can scroll back, give the header an elevation,
    // otherwise set it to 0dp.
    val elevation = if (lazyListState.canScrollBackward) {
        BDTheme.spacings.small
    } else {
        0.dp
    }
    // Animates between 0dp and the small spacing, so the shadow fades in and out instead of
    // jumping when the list leaves or returns to the top.
    val peekHeader = animateDpAsState(
        targetValue = elevation,
        label = "Location search header shadow animation",
    )

    // Used to hide the keyboard
    val keyboardController = LocalSoftwareKeyboardController.current
    // Used to resolve the snackbar message
    val context = LocalContext.current
    ListScaffold(
        header = {
            StickyLocationHeader(
                modifier = Modifier
                    .shadow(peekHeader.value),
                input = uiState.inputState,
                backAction = navigateBack,
                onKeyboardAction = {
                    keyboardController?.hide()
                },
                onSearchTextValueChange = remember(viewModel) {
                    // Keying remember on viewModel keeps one handler instance across
                    // recompositions. StickyLocationHeader remembers its InputTransformation keyed
                    // on this callback, so a new handler on every recomposition would also rebuild
                    // the transformation.
                    LocationTextChangeHandler(viewModel)
                },
                showClearButton = uiState.inputState.text.isNotEmpty(),
            )
        },
        backgroundColor = Color.Transparent,
        paddingValues = ScaffoldDefaults.defaultContentPadding,
        itemSpacingProvider = ColumnSpacingProvider(4),
        listState = lazyListState,
    ) {
        // Each result is drawn as a row followed by a divider, so the last row also has a divider
        // under it.
        items(uiState.res) { presentation ->
            SearchTermItem(
                addressText = presentation.searchTerm,
                onClick = {
                    val selectedLocation = presentation.locationResult
                    keyboardController?.hide()
                    if (viewModel.locationRepository.isSearchable) {
                        // The location is written to the cache only when the repository reports
                        // isSearchable, but the session location update below runs in both cases.
                        viewModel.updateCurrentLocationUseCase.saveLocationInCache(selectedLocation)
                    }
                    viewModel.updateCurrentLocation(
                        AppSessionLocation.UserDefinedAppSessionLocation(selectedLocation),
                    )
                },
            )
            // fillParentMaxWidth comes from the lazy item scope, so the divider spans the list's
            // width minus the horizontal padding.
            BDHorizontalDivider(
                modifier = Modifier
                    .fillParentMaxWidth()
                    .padding(horizontal = BDTheme.spacings.small),
            )
        }
    }

    // The effect is keyed on the navigation value, so it runs once for each distinct value. The
    // final copy reads viewModel.uiState again rather than the captured uiState, so it starts from
    // the latest state and changes only userNavigation.
    uiState.userNavigation?.let { userDrivenNavigation ->
        LaunchedEffect(userDrivenNavigation) {
            // LocationPermission forwards its location model to the location screen, while
            // PreviousScreenWithResult only pops back.
            when (userDrivenNavigation) {
                is AutocompleteLocationUserDrivenNavigation.LocationPermission -> {
                    navigateToLocationScreen(userDrivenNavigation.locationModel)
                }

                is AutocompleteLocationUserDrivenNavigation.PreviousScreenWithResult -> {
                    navigateBack()
                }
            }
            viewModel.updateState(
                viewModel.uiState.copy(
                    userNavigation = null,
                ),
            )
        }
    }
    // The effect restarts whenever the flag changes. It shows the snackbar only when the flag is
    // true and then resets it to false. That reset restarts the effect once more, but the false
    // branch does nothing.
    LaunchedEffect(uiState.showLocationError) {
        if (uiState.showLocationError) {
            showSnackBar(
                SnackbarData(
                    message = context.getString(R.string.error_gettings_locations),
                ),
            )
            viewModel.updateState(
                viewModel.uiState.copy(
                    showLocationError = false,
                ),
            )
        }
    }
    // Tying subscribe to ON_CREATE instead of composition means it does not run again on
    // recomposition, only when the lifecycle is created.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.subscribe()
    }
}

/**
 * A list row with the GPS icon and the device-location label, which calls onClick when tapped.
 */
@Composable
fun ClearLocationItem(onClick: () -> Unit) {
    BDListItem(
        onClick = onClick,
        leadingContent = {
            BDIcon(
                id = R.drawable.ic_gps_24,
                tintCompose = BDTheme.colors.contentColor,
                descriptionResId = R.string.accessibility_clear,
            )
        },
        paddingValues = PaddingValues(BDTheme.spacings.small),
    ) {
        BDListItemSupportingContent(stringResource(id = R.string.device_location))
    }
}

/**
 * A list row with a fixed-size pointer icon, which passes the search term straight to the
 * supporting content.
 */
@Composable
fun SearchTermItem(
    addressText: AutocompleteItem.SearchTerm,
    onClick: () -> Unit,
) {
    BDListItem(
        onClick = onClick,
        leadingContent = {
            BDIcon(
                id = R.drawable.ic_location_pointer_24,
                tintCompose = BDTheme.colors.contentColor,
                descriptionResId = R.string.device_location,
                modifier = Modifier.size(24.dp),
            )
        },
        paddingValues = PaddingValues(BDTheme.spacings.small),
    ) {
        BDListItemSupportingContent(addressText)
    }
}

@Composable
fun StickyLocationHeader(
    input: TextFieldState,
    onSearchTextValueChange: (TextFieldBuffer) -> Unit,
    onKeyboardAction: () -> Unit,
    showClearButton: Boolean,
    backAction: () -> Unit,
    modifier: Modifier,
) {
    // Remembered so that the same requester is bound to the SearchBar and focused by the effect at
    // the bottom.
    val focusRequester = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacings.extraSmall),
        modifier = modifier
            .statusBarsPadding()
            .padding(BDTheme.spacings.small),
    ) {
        SearchBar(
            label = stringResource(id = R.string.from),
            state = input,
            shape = BDTheme.shapes.medium,
            inputTransformation =
            remember(onSearchTextValueChange) {
                // transformInput is called with the buffer of each edit, so delegating to the
                // callback lets the handler rewrite the text before the edit is committed to the
                // state.
                object : InputTransformation {
                    override fun TextFieldBuffer.transformInput() {
                        onSearchTextValueChange(this)
                    }
                }
            },
            keyboardOptions =
            KeyboardOptions
                .Default.copy(
                    imeAction = ImeAction.Search,
                ),
            onKeyboardAction = onKeyboardAction,
            focusRequester = focusRequester,
            leadingContent = {
                BDIconButton(
                    id = R.drawable.ic_left_arrow_20,
                    tintCompose = BDTheme.colors.contentColor,
                    descriptionResId = R.string.back,
                    onClick = backAction,
                )
            },
            trailingContent = {
                if (showClearButton) {
                    // Shown only while the caller reports non-empty text. clearText empties the
                    // TextFieldState directly.
                    BDIconButton(
                        id = R.drawable.ic_cancel_small_20,
                        tintCompose = BDTheme.colors.contentColor,
                        descriptionResId = R.string.accessibility_clear,
                        onClick = input::clearText,
                    )
                }
            },
        )
    }
    // Keyed on Unit, so it runs once when the header enters composition and gives the search field
    // focus as soon as the screen shows.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
