/*
 * Builds sample layouts for SearchInputButton and the design-system Input, each showing a back
 * arrow and a clear icon. The back arrows are top-level lambdas in two shapes. SearchInputButton's
 * icon slot takes a plain composable, and Input's leadingIcon takes a BoxScope composable. The
 * sample column shows the button at full width, then the input, then both sharing a row. The row
 * uses separate copies of the back-icon values but draws the same content. All text is fixed
 * sample strings.
 */
package se.soltador.app.screen.home.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.prod.R
import se.soltador.design.components.Icon
import se.soltador.design.components.form.Input
import se.soltador.design.theme.BDTheme

/**
 * The Box is set to the theme icon size and centres its content, so the back arrow gets a fixed
 * square slot whatever the drawable measures.
 */
internal val backButtonIcon: @Composable () -> Unit = {
    Box(Modifier.size(BDTheme.size.iconSize), Alignment.Center) {
        // This is the design-system Icon, not the Material one used on the home screen. It takes a
        // drawable id, a description from resources and an onClick.
        Icon(
            iconResId = R.drawable.ic_toolbar_back,
            contentDescription = stringResource(R.string.generic_back),
            onClick = {},
        )
    }
}

/**
 * The BoxScope receiver lets this be passed as Input's leadingIcon. Unlike backButtonIcon, it adds
 * no sized Box of its own.
 */
internal val backLeadingIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        iconResId = R.drawable.ic_toolbar_back,
        contentDescription = stringResource(R.string.generic_back),
        onClick = {},
    )
}

/**
 * Same content as backButtonIcon, kept as a separate value for the SearchInputButton inside the
 * row.
 */
internal val rowBackButtonIcon: @Composable () -> Unit = {
    Box(Modifier.size(BDTheme.size.iconSize), Alignment.Center) {
        Icon(
            iconResId = R.drawable.ic_toolbar_back,
            contentDescription = stringResource(R.string.generic_back),
            onClick = {},
        )
    }
}

/**
 * Same content as backLeadingIcon, used as the leading icon of the Input inside the row.
 */
internal val rowBackLeadingIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        iconResId = R.drawable.ic_toolbar_back,
        contentDescription = stringResource(R.string.generic_back),
        onClick = {},
    )
}

// Sample layouts: a search button and an input on their own, then both side by side in a row.
internal val searchInputButtonSamples: @Composable () -> Unit = {
    Column {
        // safeDrawingPadding keeps the button clear of system bars and cutouts. The theme padding
        // is then added on top, with only a tiny bottom gap before the Input below.
        SearchInputButton(
            icon = backButtonIcon,
            backAction = {},
            accessory = {
                Box(Modifier.size(BDTheme.size.iconSize), Alignment.Center) {
                    // Here the Icon gets an explicit size as well as the Box, unlike the back
                    // icon, where only the Box sets the slot.
                    Icon(
                        iconResId = R.drawable.ic_toolbar_x,
                        contentDescription = stringResource(R.string.generic_delete),
                        onClick = {},
                        modifier = Modifier.size(BDTheme.size.iconSize),
                    )
                }
            },
            text = "Some title here",
            modifier = Modifier
                .safeDrawingPadding()
                .padding(
                    start = BDTheme.spacing.medium,
                    top = BDTheme.spacing.medium,
                    bottom = BDTheme.spacing.tiny,
                    end = BDTheme.spacing.medium,
                ),
        )
        // The value repeats the button's sample string, so the field and the button show the same
        // text for side-by-side comparison of styling.
        Input(
            value = TextFieldValue("Some title here"),
            onValueChange = {},
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.medium,
                vertical = BDTheme.spacing.small,
            ),
            placeholder = stringResource(R.string.search_keyword_hint),
            shape = BDTheme.shapes.medium,
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onSearch = {},
            ),
            useCustomIcons = true,
            leadingIcon = backLeadingIcon,
            trailingIcon = {
                Box(Modifier.size(BDTheme.size.iconSize), Alignment.Center) {
                    // The trailing clear icon matches the button's accessory, so the two controls
                    // differ only in their container.
                    Icon(
                        iconResId = R.drawable.ic_toolbar_x,
                        contentDescription = stringResource(R.string.generic_delete),
                        onClick = {},
                        modifier = Modifier.size(BDTheme.size.iconSize),
                    )
                }
            },
        )
        // The row's horizontal padding replaces the per-control padding used above. Alignment.Top
        // lines up the top edges if the two heights differ.
        Row(
            modifier = Modifier
                .padding(horizontal = BDTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both children splits the width left after spacing equally. For
            // example, an inner width of 300dp with 12dp spacing gives each control 144dp.
            SearchInputButton(
                icon = rowBackButtonIcon,
                backAction = {},
                accessory = {
                    Box(Modifier.size(BDTheme.size.iconSize), Alignment.Center) {
                        Icon(
                            iconResId = R.drawable.ic_toolbar_x,
                            contentDescription = stringResource(R.string.generic_delete),
                            onClick = {},
                            modifier = Modifier.size(BDTheme.size.iconSize),
                        )
                    }
                },
                text = "Hello",
                modifier = Modifier.weight(1f),
            )
            // It carries no padding of its own, because the Row supplies the horizontal inset and
            // the weight sets its width.
            Input(
                value = TextFieldValue("Hello"),
                onValueChange = {},
                modifier = Modifier.weight(1f),
                placeholder = stringResource(R.string.search_keyword_hint),
                shape = BDTheme.shapes.medium,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {},
                ),
                useCustomIcons = true,
                leadingIcon = rowBackLeadingIcon,
                trailingIcon = {
                    Box(Modifier.size(BDTheme.size.iconSize), Alignment.Center) {
                        Icon(
                            iconResId = R.drawable.ic_toolbar_x,
                            contentDescription = stringResource(R.string.generic_delete),
                            onClick = {},
                            modifier = Modifier.size(BDTheme.size.iconSize),
                        )
                    }
                },
            )
        }
    }
}
