/*
 * Draws an accordion header row whose caller-supplied content fills the leading space and whose
 * trailing chevron rotates as expanded changes. Clicks only call onClick, so the caller owns the
 * expanded state and passes it back in. The string overload wraps its text in SmallHeader and
 * delegates to the slot overload.
 */
package se.soltador.design.components.generic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
fun Accordion(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, expanded: Boolean = false) {
    Accordion(onClick = onClick, modifier = modifier, expanded = expanded) {
        SmallHeader(text)
    }
}

@Composable
public fun Accordion(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // Animates toward 180 when expanded and 0 when collapsed, flipping the chevron smoothly.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f, label = "Accordion icon rotation")
    // Clickable comes before the caller's modifier, so caller padding stays inside the click area.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.item),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives content all width left beside the icon, keeping the icon at the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_s_down),
            contentDescription = null,
            modifier = Modifier
                .padding(end = BDTheme.spacing.content)
                .graphicsLayer { rotationZ = rotation }
        )
    }
}
