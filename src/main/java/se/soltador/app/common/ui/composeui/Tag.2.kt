package se.soltador.app.common.ui.composeui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

private val TagHeight = 28.dp
private val CornerRadius = 6.dp
private val ContentPadding = PaddingValues(horizontal = 9.dp, vertical = 6.dp)
/**
 * The gap between icon and text reuses the corner radius, so changing CornerRadius also changes
 * the spacing.
 */
private val ItemSpacing = CornerRadius
private val IconSize = 16.dp

@Composable
fun Tag(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    textStyle: TextStyle,
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier,
) {
    // Order matters: clip before background gives the fill rounded corners, and padding after
    // background keeps the padded area coloured. The height is a minimum, so larger text can make
    // the tag taller.
    Row(
        modifier = modifier
            .heightIn(min = TagHeight)
            .clip(shape = RoundedCornerShape(CornerRadius))
            .background(backgroundColor)
            .padding(ContentPadding),
        horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon only the text is laid out, and spacedBy adds no gap around a single
        // child.
        if (iconRes != null) {
            // A null contentDescription makes accessibility services skip the icon. The text is
            // what gets read.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(IconSize),
                tint = contentColor,
            )
        }
        Text(
            text = text,
            color = contentColor,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
