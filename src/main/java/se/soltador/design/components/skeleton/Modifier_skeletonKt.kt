package se.soltador.design.components.skeleton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import app.ui.skeleton.CountdownLambda
import se.soltador.design.theme.BokaTheme

@Composable
fun Modifier.skeleton(): Modifier {
    // The theme color is read here in composition and passed into the composed factory.
    val color = BokaTheme.colors.b.l
    return composed(
        factory = CountdownLambda(0, color),
        inspectorInfo = NoInspectorInfo
    )
}
