/*
 * Four search-field composables draw a pill-shaped search row by handing their content to
 * searchBarContainer, which lays out a leading icon, a content slot that takes the remaining
 * width, and an optional trailing slot. searchBar is the only editable variant: it keeps its own
 * focus flag, binds a single-line BasicTextField to the caller's TextFieldState, and highlights
 * the border while focused or non-empty. The other three show read-only text and never highlight;
 * two of them make the whole row tappable. In the trailing slot, a loading spinner takes priority
 * over the clear button.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon as IconButton
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

// region Dimensions

val indicatorSize = 16.dp
/**
 * Stroke width of the loading spinner, which is drawn at indicatorSize (16dp) inside the trailing
 * circle.
 */
val indicatorStroke = 2.dp
/**
 * Used as a minimum through heightIn, so taller content such as the two-line Column variants can
 * make the row grow.
 */
val searchBarHeight = 64.dp
/**
 * Diameter of the trailing circle; the small padding on its top, end and bottom is added outside
 * this size.
 */
val clearButtonSize = 32.dp

// endregion

// region Search bars

@Composable
fun searchBar(
    state: TextFieldState,
    imeFlags: Int,
    placeholder: String,
    iconRes: Int,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onIconClick: (() -> Unit)?,
    iconContentDescription: String?,
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onSearch: (() -> Unit)? = null,
    onClear: (() -> Unit)? = null,
) {
    // Remembered across recompositions and written only by onFocusChanged on the text field, so
    // the highlight follows focus.
    val isFocused = remember { mutableStateOf(false) }
    // Reading state.text during composition means typing triggers recomposition, so the clear
    // button appears on the first character and disappears when the field is emptied.
    val hasContent = state.text.isNotEmpty()
    // Highlighted when focused or non-empty; for example, an unfocused field holding "a" still
    // gets the selected border colour.
    val isHighlighted = isFocused.value || state.text.isNotEmpty()
    // Empties the field before notifying the caller
    val clear: () -> Unit = remember(state, onClear) {
        {
            // The text is cleared first, so onClear already sees an empty field.
            state.clearText()
            // The field is still emptied when no onClear callback is given.
            onClear?.invoke()
        }
    }

    // The wrapped clear lambda is passed here, so the trailing clear button always empties the
    // TextFieldState.
    searchBarContainer(
        iconRes = iconRes,
        onClear = clear,
        showClear = hasContent,
        modifier = modifier,
        highlighted = isHighlighted,
        iconContentDescription = iconContentDescription,
        onIconClick = onIconClick,
        isLoading = isLoading,
        content = {
            if (state.text.isEmpty()) {
                // The placeholder sits in the same Box as the text field and is dropped as soon as
                // the text is non-empty.
                Text(text = placeholder)
            }
            BasicTextField(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused.value = it.isFocused },
                keyboardOptions = keyboardOptions,
                onKeyboardAction = onSearch?.let { SearchBarKeyboardActionHandler(it) },
                lineLimits = TextFieldLineLimits.SingleLine,
            )
        },
    )
}

/**
 * Read-only label-and-value field. By default the clear button shows only when subtitle has
 * non-blank text.
 */
@Composable
fun labeledSearchField(
    label: String,
    subtitle: String?,
    placeholder: String,
    iconRes: Int,
    onClear: () -> Unit,
    modifier: Modifier,
    showClear: Boolean = !subtitle.isNullOrBlank(),
    isLoading: Boolean = false,
) {
    // The caller's modifier is clipped to a circle before the container applies its own sizing and
    // clipping.
    searchBarContainer(
        iconRes = iconRes,
        onClear = onClear,
        showClear = showClear,
        modifier = modifier.clip(CircleShape),
        highlighted = false,
        iconContentDescription = null,
        onIconClick = null,
        isLoading = isLoading,
        content = {
            Column {
                Text(text = label)
                // A null, empty or whitespace-only subtitle falls back to the placeholder, which
                // matches the default showClear rule.
                Text(text = if (subtitle.isNullOrBlank()) placeholder else subtitle)
            }
        },
    )
}

/**
 * Tappable version of the label field in which the title line is optional.
 */
@Composable
fun clickableSearchField(
    title: String?,
    subtitle: String?,
    placeholder: String,
    iconRes: Int,
    onClick: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
    showClear: Boolean = !subtitle.isNullOrBlank(),
) {
    // The clip comes before clickable, so the click indication is drawn inside the pill shape.
    // Taps go through rememberThrottledClick rather than straight to onClick.
    searchBarContainer(
        iconRes = iconRes,
        onClear = onClear,
        showClear = showClear,
        modifier = modifier.clip(CircleShape).clickable(onClick = rememberThrottledClick(onClick)),
        highlighted = false,
        iconContentDescription = null,
        onIconClick = null,
        isLoading = false,
        content = {
            Column {
                // A null title drops the line entirely, while an empty string still renders an
                // empty Text.
                if (title != null) {
                    Text(text = title)
                }
                // The same blank-subtitle fallback as labeledSearchField.
                Text(text = if (subtitle.isNullOrBlank()) placeholder else subtitle)
            }
        },
    )
}

/**
 * Shows the search term from SearchParams; enabled controls only the row click, not the icon or
 * clear handlers.
 */
@Composable
fun searchParamsField(
    searchParams: SearchParams,
    placeholder: String,
    iconRes: Int,
    onIconClick: (() -> Unit)?,
    iconContentDescription: String?,
    onClick: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // A blank term counts as no search: "  " shows the placeholder and hides the clear button.
    val isActive = !searchParams.searchTerm.isNullOrBlank()

    // isLoading is not passed, so this variant never shows the spinner.
    searchBarContainer(
        iconRes = iconRes,
        onClear = onClear,
        showClear = isActive,
        modifier = modifier.clip(CircleShape).clickable(enabled = enabled, onClick = rememberThrottledClick(onClick)),
        highlighted = false,
        iconContentDescription = iconContentDescription,
        onIconClick = onIconClick,
        content = {
            Text(text = if (isActive) searchParams.searchTerm.orEmpty() else placeholder)
        },
    )
}

// endregion

// region Container

@Composable
fun searchBarContainer(
    iconRes: Int,
    onClear: () -> Unit,
    showClear: Boolean,
    modifier: Modifier,
    highlighted: Boolean,
    iconContentDescription: String?,
    onIconClick: (() -> Unit)?,
    isLoading: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The trailing slot is laid out when the field is loading, clearable, or both.
    val showTrailing = isLoading || showClear
    val borderColor = if (highlighted) BokaTheme.colors.border.selected else BokaTheme.colors.border.regular

    // The background uses RectangleShape but is cut to a circle by the preceding clip. The end
    // padding shrinks from large to medium when a trailing slot takes that space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = searchBarHeight)
            .clip(CircleShape)
            .background(BokaTheme.colors.background.surface, RectangleShape)
            .border(1.dp, borderColor, CircleShape)
            .padding(
                start = BokaTheme.spacing.medium,
                end = if (showTrailing) BokaTheme.spacing.medium else BokaTheme.spacing.large,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Without a click handler, a plain Icon sized to the minimum interactive component size is
        // drawn, with small inner padding.
        if (onIconClick == null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = iconContentDescription,
                modifier = Modifier
                    .size(LocalMinimumInteractiveComponentSize.current)
                    .padding(BokaTheme.spacing.small),
                tint = BokaTheme.colors.foreground.primary,
            )
        } else {
            // Clickable icon from the design-system component, used only when onIconClick is
            // non-null.
            IconButton(
                iconRes,
                iconContentDescription,
                onIconClick,
                tint = BokaTheme.colors.foreground.primary,
            )
        }

        // weight(1f) gives the content all the width left between the leading icon and the
        // trailing slot.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }

        // Trailing slot: progress indicator while loading, otherwise the clear button
        if (showTrailing) {
            // Fixed circle of clearButtonSize that hosts either the spinner or the clear button.
            Box(
                modifier = Modifier
                    .padding(
                        top = BokaTheme.spacing.small,
                        end = BokaTheme.spacing.small,
                        bottom = BokaTheme.spacing.small,
                    )
                    .size(clearButtonSize)
                    .clip(CircleShape)
                    .then(
                        if (showClear && !isLoading) {
                            // The filled circle is drawn only for the clear button, so while
                            // loading the spinner sits on the bar's surface colour.
                            Modifier.background(BokaTheme.colors.background.secondary, RectangleShape)
                        } else {
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // When isLoading and showClear are both true, only the spinner shows and clearing
                // is unavailable until loading ends.
                if (isLoading) {
                    // The track uses the surface colour, so only the accent arc stands out against
                    // the bar.
                    CircularProgressIndicator(
                        modifier = Modifier.size(indicatorSize),
                        color = BokaTheme.colors.content.accent,
                        strokeWidth = indicatorStroke,
                        trackColor = BokaTheme.colors.background.surface,
                    )
                } else if (showClear) {
                    // Calls the onClear it was given; in searchBar that is the wrapped lambda that
                    // empties the text first.
                    IconButton(
                        Icons.Shapes.clear,
                        stringResource(R.string.generic_clear),
                        onClear,
                        tint = BokaTheme.colors.foreground.primary,
                    )
                }
            }
        }
    }
}

// endregion
