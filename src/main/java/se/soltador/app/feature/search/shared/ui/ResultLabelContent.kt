/*
 * Renders a result label from a drawable, a tint and a string, in one of three layouts chosen by
 * mode. Mode 0 loads the string as an image model and shows the tinted drawable in its place. Mode
 * 1, the default, shows only the tinted icon, with the string as its accessibility description.
 * Any other mode puts a 20 dp icon beside single-line text. The class is itself the composable
 * lambda, so an instance can go wherever content of type @Composable () -> Unit is expected.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

private class ResultLabelContent(
    @param:DrawableRes private val iconRes: Int,
    private val color: Color,
    private val text: String,
    private val mode: Int = 1,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (mode) {
            0 -> {
                // The tinted icon stands in while loading, on error and without a url
                val painter = ForwardingPainter(
                    painterResource(iconRes),
                    ColorFilter.tint(color),
                    DefaultOnDraw,
                )
                // Here text is the image model rather than visible text, and the image has no
                // content description.
                AsyncImage(
                    model = text,
                    contentDescription = null,
                    placeholder = painter,
                    error = painter,
                    fallback = painter,
                    contentScale = ContentScale.b,
                )
            }
            1 -> Icon(
                painter = painterResource(iconRes),
                contentDescription = text,
                tint = color,
            )
            else -> Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
            ) {
                // It has no description, because the Text beside it already carries the label for
                // accessibility.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = color,
                )
                // A string that is too long is cut to one line and ends with an ellipsis.
                Text(
                    text = text,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = BokaTheme.typography.body.small.withoutScaling(),
                )
            }
        }
    }
}
