/*
 * Renders the keyword autocomplete screen: a sticky header with a search field and location and
 * date/time buttons, above a lazy list whose rows depend on whether any search text has been
 * typed. State is read from the view model's getUiState on each composition. Text edits, the IME
 * search action, button clicks and row clicks are all passed back to the view model. When the
 * state carries a userDrivenNavigation, an effect hands it to AutocompleteNavigationHandler, which
 * calls one of the navigate lambdas given to the screen. The file also defines the row
 * composables, the header itself and a LazyListScope helper that adds a titled keyword section.
 */
package se.soltador.app.screen.search.v2

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.TimeOfDay
import se.soltador.app.common.model.locationDisplayName
import se.soltador.app.common.model.timeOfDayLabel
import se.soltador.app.screen.home.v2.SearchInputButton
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.app.screen.search.v2.model.SuggestedPlace
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDListItem
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.components.form.Input
import se.soltador.design.components.scaffold.ListScaffoldWithHeader
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.HighlightBackground
import se.soltador.app.prod.R

@Composable
fun AutocompleteKeywordScreen(
    viewModel: AutocompleteKeywordViewModel,
    navigateToDatePicker: () -> Unit,
    navigateToSearchResults: (searchTerm: String) -> Unit,
    navigateToPlaceDetails: (placeDetails: PlaceArgs) -> Unit,
    navigateToLocationDialog: (location: AutocompleteLocationModel?) -> Unit,
    navigateBack: () -> Unit
) {
    // The scaffold and the shadow animation share this list state, so the header reacts to the
    // list's scroll position.
    val listState = rememberLazyListState()

    // The target is 0 dp while the list is at its top and large spacing once it has scrolled down,
    // since canScrollBackward turns true when the first item moves up. The change animates instead
    // of jumping.
    val stickyHeaderShadowAnimation by animateDpAsState(
        label = "Search header shadow animation",
        targetValue = if (listState.canScrollBackward) BDTheme.spacing.large else 0.dp
    )

    // The lambdas below capture this single snapshot; onSearchTermChangedRaw hands this same
    // uiState back to the view model.
    val uiState = viewModel.getUiState()
    // Used as the height of the spacer above each keyword section and passed on to the rows and
    // items built below.
    val dividerPaddingSize = BDTheme.spacing.large

    ListScaffoldWithHeader(
        listState = listState,
        color = Color.Transparent,
        values = ScaffoldDefaults.ZeroPadding,
        header = {
            val keyboardController = LocalSoftwareKeyboardController.current
            val timeFilter = uiState.selectedTimeFilter
            val context = LocalContext.current
            val location = uiState.selectedLocation
            val locationLabel = locationDisplayName(location, context.resources)
            val isHighlightedLocation = location is AppSessionLocation.CurrentAppSessionLocation

            // Without a date and with any time of day the filter covers all times
            val timeOfDaySelectLabel: String? = (
                when {
                    // Example: no date and TimeOfDay.ANY gives the all_times string. A set date
                    // with any time of day, or a specific time of day, goes through
                    // timeOfDayLabel, and the date passed to it may be null. A null filter or a
                    // null time of day gives null, and the date/time button then shows its
                    // placeholder instead.
                    timeFilter?.currentDate == null &&
                        timeFilter?.currentTimeOfDay == TimeOfDay.ANY ->
                        stringResource(R.string.all_times)
                    else -> timeFilter?.currentTimeOfDay?.let { timeOfDay ->
                        timeOfDayLabel(
                            timeOfDay,
                            timeFilter?.currentDate,
                            context.resources
                        )
                    }
                }
            )

            StickySearchHeader(
                onBackClick = navigateBack,
                value = uiState.searchTerm,
                isLoading = uiState.isLoading,
                isHighlightedLocation = isHighlightedLocation,
                timeOfDaySelectLabel = timeOfDaySelectLabel,
                onChangeLocationClick = viewModel::onChangeLocationClick,
                onChangeDateTimeClick = viewModel::onChangeDateTimeClick,
                onValueChange = viewModel::onSearchTermChanged,
                onSearchTermChangedRaw = {
                    viewModel.onSearchTermChangedRaw(
                        uiState = uiState,
                        keyboardController = keyboardController
                    )
                },
                locationLabel = locationLabel,
                modifier = Modifier
                    .shadow(elevation = stickyHeaderShadowAnimation)
                    .background(
                        color = BDTheme.colors.background,
                        shape = RectangleShape
                    )
            )
        },
        content = {
            // The typed text's suggestions under the "search for" row; with no text, the recent and
            // popular terms under the "all services" row.
            val searchText = uiState.searchTerm.text
            val onKeywordClick = SuggestionClickedInListReference(
                1, viewModel, AutocompleteKeywordViewModel::class.java, "onSuggestionClicked", "onSuggestionClicked(Ljava/lang/String;)V", 0
            )::invoke
            uiState.quickSelectionTitle?.let { title ->
                if (searchText.isEmpty()) {
                    // With an empty field, the quick selection row gets the same click handler as
                    // the keyword rows, along with the empty text.
                    item { NonSearchTextRelatedItemContent(title, onKeywordClick, searchText) }
                } else {
                    // With text typed, the row's content comes from an ActionItemContent built
                    // from the title and the view model.
                    item(content = ActionItemContent(title, viewModel).content)
                }
            }
            if (searchText.isEmpty()) {
                // Recent terms come before popular terms. Each call adds a title item even when
                // its keyword list is empty.
                addKeywordItems(R.string.smt_search_recent, uiState.previousSearchTerms, onKeywordClick, dividerPaddingSize)
                addKeywordItems(R.string.smt_search_popular, uiState.popularSearchTerms, onKeywordClick, dividerPaddingSize)
            } else {
                // One lazy item per autocomplete result, addressed by index into the same list
                // held in uiState.
                items(uiState.autocompleteResults.size) { index ->
                    AutocompleteKeywordItemContent(uiState.autocompleteResults, viewModel, index)
                }
            }
        }
    )

    // The effect is keyed on the navigation value, so it restarts only when a different value
    // arrives. Recomposing with an equal navigation value does not navigate again.
    uiState.userDrivenNavigation?.let { navigation ->
        LaunchedEffect(key1 = navigation) {
            // The handler is constructed and then invoked at once inside the coroutine, with the
            // view model passed in as the model.
            AutocompleteNavigationHandler(
                navigation = navigation,
                onChangeLocation = navigateToLocationDialog,
                onChangeDate = navigateToDatePicker,
                onOpenPlacePage = navigateToPlaceDetails,
                onShowSearchResults = navigateToSearchResults,
                model = viewModel
            )()
        }
    }

    // This is sent once for each time the lifecycle reaches the created state while the screen is
    // in composition.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.trackEvent(AutocompleteAnalyticsEvent.VIEW)
    }

    // ON_RESUME also fires when the screen first becomes visible, so a first display sends REFOCUS
    // right after VIEW, and each later return sends it again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        viewModel.trackEvent(AutocompleteAnalyticsEvent.REFOCUS)
    }
}

/**
 * The click passes the annotated text's plain string, so any highlight spans are dropped from the
 * value the caller receives.
 */
@Composable
fun HighlightedKeywordItem(
    text: AnnotatedString,
    dividerPaddingSize: Dp,
    onClick: (String) -> Unit,
) {
    BDListItem(
        onClick = { onClick(text.toString()) },
        contentPadding = PaddingValues(horizontal = dividerPaddingSize),
        leadingContent = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        }
    ) {
        Text(
            text = text,
            style = BDTheme.typography.body
        )
    }
}

/**
 * The avatar slot is filled only when the place has an image URL; otherwise leadingContent is null
 * and no avatar is drawn.
 */
@Composable
fun SuggestedPlaceItem(
    place: SuggestedPlace,
    dividerPaddingSize: Dp,
    onClick: () -> Unit,
) {
    BDListItem(
        onClick = onClick,
        contentPadding = PaddingValues(
            top = BDTheme.spacing.large,
            bottom = BDTheme.spacing.large,
            start = dividerPaddingSize,
            end = dividerPaddingSize
        ),
        leadingContent = place.imageUrl?.let { imageUrl ->
            {
                AvatarImageOrShop(imageUrl, AvatarSize.L)
            }
        }
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
            verticalAlignment = Alignment.Top
        ) {
            // The weighted column takes all the width the distance text leaves. A long name
            // therefore wraps, while the address is cut to one line with an ellipsis.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = place.name,
                    style = BDTheme.typography.title
                )
                if (place.address != null) {
                    Text(
                        text = place.address,
                        color = BDTheme.colors.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = BDTheme.typography.body
                    )
                }
            }
            // The distance is formatted with FormatUtils against the current resources and appears
            // only when the place has one.
            if (place.distance != null) {
                val context = LocalContext.current
                val distance = FormatUtils.formatDistance(place.distance, context.resources)
                Text(
                    text = distance,
                    style = BDTheme.typography.caption,
                    color = BDTheme.colors.textSubtle,
                    fontWeight = FontWeight.W600
                )
            }
        }
    }
}

/**
 * Clicking passes back exactly the text shown.
 */
@Composable
fun KeywordItem(
    text: String,
    dividerPaddingSize: Dp,
    onClick: (String) -> Unit,
) {
    BDListItem(
        onClick = { onClick(text) },
        contentPadding = PaddingValues(horizontal = dividerPaddingSize),
        leadingContent = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        }
    ) {
        Text(
            text = text,
            style = BDTheme.typography.body
        )
    }
}

/**
 * Styled as an underlined link across the full row width. Unlike the keyword rows, it takes a
 * callback with no argument.
 */
@Composable
fun ActionItem(
    text: String,
    onClick: () -> Unit,
) {
    BDListItem(
        onClick = { onClick() },
        contentPadding = PaddingValues(horizontal = BDTheme.spacing.large)
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            style = BDTheme.typography.body,
            color = BDTheme.colors.textLink,
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * The header requests focus for the field once, on first composition, because LaunchedEffect is
 * keyed on Unit. Recomposition does not request focus again. The field's IME action is Search, and
 * pressing it runs onSearchTermChangedRaw inside the keyboard action scope.
 */
@Composable
fun StickySearchHeader(
    locationLabel: String,
    isHighlightedLocation: Boolean,
    timeOfDaySelectLabel: String?,
    onChangeLocationClick: () -> Unit,
    onChangeDateTimeClick: () -> Unit,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSearchTermChangedRaw: KeyboardActionScope.() -> Unit,
    isLoading: Boolean,
    onBackClick: () -> Unit,
    modifier: Modifier,
) {
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier
            .statusBarsPadding()
            .padding(BDTheme.spacing.large),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
    ) {
        // The trailing icon receives the current value and onValueChange, so it can read and
        // change the field's text.
        Input(
            value = value,
            onValueChange = onValueChange,
            placeholder = stringResource(R.string.search_keyword_hint),
            shape = RoundedCornerShape(BDTheme.radius.small),
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = onSearchTermChangedRaw
            ),
            enabled = true,
            focusRequester = focusRequester,
            trailingIcon = {
                StickySearchHeaderTrailing(
                    isLoading = isLoading,
                    value = value,
                    onValueChange = onValueChange
                )
            },
            leadingIcon = {
                StickySearchHeaderBackIcon(
                    onBackClick = onBackClick
                )
            }
        )
        // A current-session location is marked both by the highlighted leading icon and by
        // HighlightBackground. Other locations use Color.Unspecified, which leaves the button's
        // own default color.
        SearchInputButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onChangeLocationClick,
            icon = {
                StickySearchHeaderLeadingIcon(
                    isHighlighted = isHighlightedLocation
                )
            },
            text = locationLabel,
            color = if (isHighlightedLocation) {
                HighlightBackground
            } else {
                Color.Unspecified
            }
        )
        // The placeholder is the same all_times string chosen in the screen. A null label
        // therefore reads the same as the no-date, any-time case.
        SearchInputButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onChangeDateTimeClick,
            icon = {
                Icon(
                    imageVector = Icons.Default.DateRange,
                    contentDescription = null
                )
            },
            text = timeOfDaySelectLabel,
            placeholder = stringResource(R.string.all_times)
        )
    }
}

/**
 * Adds one title item, then one item per keyword. Each keyword row is followed by a divider,
 * including the last one.
 */
fun LazyListScope.addKeywordItems(
    @StringRes title: Int,
    keywords: List<String>,
    onClick: (String) -> Unit,
    dividerPaddingSize: Dp
) {
    item {
        // dividerPaddingSize sets only the gap above the title. The title and the rows below use
        // large spacing for their padding.
        Spacer(modifier = Modifier.height(dividerPaddingSize))
        Text(
            modifier = Modifier.padding(BDTheme.spacing.large, BDTheme.spacing.small),
            text = stringResource(title),
            style = BDTheme.typography.body,
            color = BDTheme.colors.textSubtle
        )
    }
    items(keywords) { keyword ->
        KeywordItem(
            text = keyword,
            dividerPaddingSize = BDTheme.spacing.large,
            onClick = onClick
        )
        // fillParentMaxWidth sizes the divider to the lazy list's width, and the horizontal
        // padding then insets it on both sides.
        BDHorizontalDivider(
            modifier = Modifier
                .fillParentMaxWidth()
                .padding(horizontal = BDTheme.spacing.large)
        )
    }
}
