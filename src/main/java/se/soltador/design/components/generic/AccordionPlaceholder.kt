package se.soltador.design.components.generic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content; renders nothing.
@Composable
internal fun RowScope.AccordionPlaceholder() {
}
