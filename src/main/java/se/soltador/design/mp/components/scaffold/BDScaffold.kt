package se.soltador.design.mp.components.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Scaffold with a top bar over the content.
 */
@Suppress("DEPRECATION")
@Composable
fun BDScaffold(
    topBar: @Composable () -> Unit,
    containerColor: Color = BDTheme.colors.background,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) = ScaffoldWithHeader(
    header = topBar,
    containerColor = containerColor,
    verticalArrangement = verticalArrangement,
    content = content,
)
