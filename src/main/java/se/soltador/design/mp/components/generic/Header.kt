package se.soltador.design.mp.components.generic

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import se.soltador.design.mp.components.theme.BDTheme

/**
 * The theme padding comes after the caller's modifier, so a caller's background or click area also
 * covers the padding. Horizontal padding uses contentPadding and vertical padding uses
 * itemSpacing.
 */
@Composable
fun StyledHeader(
    modifier: Modifier,
    text: String,
    style: TextStyle
) = Text(
    text = text,
    modifier = modifier.padding(horizontal = BDTheme.spacing.contentPadding, vertical = BDTheme.spacing.itemSpacing),
    style = style
)
/**
 * A title header component used for styling headings in the UI.
 *
 * @param text The text that will be displayed.
 * @param modifier The compose modifier used for styling the header.
 */
@Composable
fun TitleHeader(
    text: String,
    modifier: Modifier = Modifier
) = StyledHeader(
    modifier = modifier,
    text = text,
    style = BDTheme.typography.title
)

/**
 * A title header component used for styling subheadings in the UI.
 *
 * @param text The text that will be displayed.
 * @param modifier The compose modifier used for styling the header.
 */
@Composable
fun SubtitleHeader(
    text: String,
    modifier: Modifier = Modifier
) = StyledHeader(
    modifier = modifier,
    text = text,
    style = BDTheme.typography.subtitle
)
