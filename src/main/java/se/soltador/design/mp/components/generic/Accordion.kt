package se.soltador.design.mp.components.generic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.theme.BDTheme

/**
 * The header of an accordion, showing a text and a rotatable arrow icon.
 *
 * @param text The text displayed in the header.
 * @param onClick the handler for when the header is clicked.
 * @param modifier The compose modifier used for styling the header.
 * @param expanded Whether the accordion is expanded; the arrow then turns 180 degrees.
 */
@Composable
fun Accordion(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false
) {
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "Accordion icon rotation"
    )
    // clickable comes before the caller's modifier, so any padding the caller passes falls inside
    // the tap area.
    Row(
        modifier = Modifier.clickable(onClick = onClick).then(modifier),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted inner row takes all width left over, which pins the arrow to the end edge
        // for any text length.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SubtitleHeader(text)
        }
        // The arrow is decorative (no content description). The rotation is applied in the
        // graphics layer at draw time, so changing it does not trigger relayout.
        Icon(
            painter = painterResource(id = Icons.Arrows.accordionArrow),
            contentDescription = null,
            modifier = Modifier
                .padding(end = BDTheme.spacing.contentPadding)
                .graphicsLayer { rotationZ = rotation }
        )
    }
}
