/*
 * Design-time preview of the list input area: it draws a full-width column on the primary
 * background with large padding, holding one heading-styled label and a small spacer.
 */
package se.soltador.design.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@BDPreviews
@Composable
private fun ListInputsPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BDTheme.backgrounds.primary)
            .padding(BDTheme.spacing.large),
        verticalArrangement = Arrangement.Top,
    ) {
        // The required marker is written into the literal text here rather than added with
        // withAsterisk.
        Text(
            text = "Namn*",
            style = BDTheme.typography.heading
        )
        Spacer(modifier = Modifier.height(BDTheme.spacing.small))
    }
}
