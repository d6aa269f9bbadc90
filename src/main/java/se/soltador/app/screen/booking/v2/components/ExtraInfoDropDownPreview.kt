/*
 * Lays out one extra-info drop-down for each mock entry in a column spaced by the theme's medium
 * spacing, showing each in its non-error state.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.design.theme.BDTheme

@PreviewsDarkLight
@Composable
fun ExtraInfoDropDownPreview() {
    BDPreview {
        Column(
            Modifier,
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // Title, options, selected value and required flag come straight from each mock entry.
            // hasError is false for all of them, and onOptionSelected does nothing, so the shown
            // selection always stays at the mock value.
            ComposeMockData.extraInfoDropDowns.forEach {
                ExtraInfoDropDown(
                    title = it.title,
                    options = it.options,
                    selectedOption = it.value,
                    isRequired = it.required,
                    hasError = false,
                    onOptionSelected = {},
                    modifier = Modifier,
                    errorText = "error",
                )
            }
        }
    }
}
