/*
 * Renders a tooling preview of BaseInput below a title, inside a padded, full-width column with a
 * themed background. The input gets a fixed value and a no-op change callback, so it appears as a
 * static, filled field that is enabled, not in error, single-line, and without icons.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.theme.BDTheme

/**
 * Private, so it is reachable only through the preview tooling.
 */
@Preview
@Composable
private fun BaseInputPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BDTheme.backgrounds.a)
            .padding(BDTheme.spacing.e),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.d),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The asterisk is part of the literal title text, because BaseInput draws no label of its
        // own.
        Text(
            text = "Title*",
            style = BDTheme.typography.j
        )
        // The edits are discarded and the value is rebuilt on each composition, so "Value" stays
        // fixed and the placeholder never shows.
        BaseInput(
            value = TextFieldValue("Value"),
            onValueChange = {},
            placeholder = "Placeholder",
            enabled = true,
            isError = false,
            keyboardOptions = KeyboardOptions.Default,
            keyboardActions = KeyboardActions.Default,
            visualTransformation = VisualTransformation.None,
        )
    }
}
