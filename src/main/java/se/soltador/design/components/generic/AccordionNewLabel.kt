/*
 * Row content that pairs a small header with a "New!" label drawn on the theme highlight color.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import se.soltador.design.theme.BDTheme

@Composable
internal fun RowScope.AccordionNewLabel() {
    with(BDTheme) {
        SmallHeader(text = "Hello")
        Label(text = "New!", backgroundColor = colors.highlight)
    }
}
