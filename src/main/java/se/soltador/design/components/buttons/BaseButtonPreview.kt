/*
 * Renders three BaseButton instances stacked in a 400 dp column as a design-time preview. All
 * three get the same contentPadding, typography and colour set from the theme, so they differ only
 * in width, icon, enabled and loading arguments.
 */
package se.soltador.design.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.theme.BDTheme
import se.soltador.app.prod.R

/**
 * Private, so only this file can reach it, and every onClick is an empty lambda because the
 * preview only draws the buttons.
 */
@SdPreview
@Composable
private fun BaseButtonsPreview() {
    // The fixed 400 dp width gives the first button's fillMaxWidth a definite width to fill.
    Column(
        modifier = Modifier
            .width(400.dp),
        verticalArrangement = Arrangement.Center
    ) {

        // In the full-width case fillMaxWidth comes before padding, so the button spans the full
        // 400 dp and the medium spacing is inset inside that width. A leading account icon is
        // supplied through iconSlot.
        BaseButton(
            text = "Hello normal width",
            onClick = {},
            contentPadding = BaseButtonDefaults.contentPadding(),
            textStyle = BDTheme.typography.labelLarge,
            containerColor = BDTheme.colors.primary,
            contentColor = BDTheme.colors.onPrimary,
            disabledContentColor = BDTheme.colors.disabledContent,
            modifier = Modifier
                .fillMaxWidth()
                .padding(BDTheme.spacing.medium),
            iconSlot = iconSlot(R.drawable.ic_account)
        )

        // Without fillMaxWidth this button takes its content width plus padding, and enabled =
        // false exercises the disabled state for which disabledContentColor is passed.
        BaseButton(
            text = "Hello short",
            onClick = {},
            contentPadding = BaseButtonDefaults.contentPadding(),
            textStyle = BDTheme.typography.labelLarge,
            containerColor = BDTheme.colors.primary,
            contentColor = BDTheme.colors.onPrimary,
            disabledContentColor = BDTheme.colors.disabledContent,
            modifier = Modifier
                .padding(BDTheme.spacing.medium),
            enabled = false
        )

        // Uses the same short layout with isLoading = true, leaving enabled at BaseButton's
        // default.
        BaseButton(
            text = "Hello short loading",
            onClick = {},
            contentPadding = BaseButtonDefaults.contentPadding(),
            textStyle = BDTheme.typography.labelLarge,
            containerColor = BDTheme.colors.primary,
            contentColor = BDTheme.colors.onPrimary,
            disabledContentColor = BDTheme.colors.disabledContent,
            modifier = Modifier
                .padding(BDTheme.spacing.medium),
            isLoading = true
        )

    }
}
