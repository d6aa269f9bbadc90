/*
 * Draws a person row: trailing initials in an avatar, with the full name and up to two extra info
 * lines stacked and centered beside it, and an optional divider underneath. The four size
 * functions (XL, L, M, S) fill theme defaults for color, elevation and padding and pass a fixed
 * AvatarSize to AvatarPersonBase. AvatarPersonBase builds the BDListItem and decides which text
 * lines and divider appear. Only XL takes isLastItem in place of dividersEnabled.
 */
package se.soltador.design.components.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import se.soltador.design.components.BDListItem
import se.soltador.design.theme.BDTheme

/**
 * Size, backgroundColor, elevation and contentPadding have no defaults, so a direct caller must
 * supply them; the size wrappers pass theme values. The early return fires only when all four
 * fields are null. A section whose fields are all blank strings still draws an empty row and its
 * divider.
 */
@Composable
fun AvatarPersonBase(
    data: AvatarPersonSectionData,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    size: AvatarSize,
    backgroundColor: Color,
    elevation: Dp,
    dividersEnabled: Boolean = true,
    contentPadding: PaddingValues,
    onClick: (() -> Unit)? = null,
) {
    // Nothing to show when the section has no data at all
    if (data.initials == null && data.fullName == null && data.extraInfo1 == null && data.extraInfo2 == null) return
    // The outer Column stacks the list item and the divider. The modifier goes to BDListItem, not
    // to this Column, so the divider lies outside anything the modifier adds, such as padding or a
    // background.
    Column {
    // Initials are passed through unchanged, even when null. Clicks, the enabled state, shape and
    // elevation all belong to the list item alone.
    BDListItem(
        modifier = modifier,
        minHeight = BDTheme.size.listItemMinHeight,
        contentPadding = contentPadding,
        enabled = enabled,
        backgroundColor = backgroundColor,
        elevation = elevation,
        shape = shape,
        onClick = onClick,
        trailingContent = { AvatarInitials(initials = data.initials, size = size) },
    ) {
        // The textGap spacing falls only between Text lines that are actually emitted, because
        // skipped fields add no child. One present field gives no gap; three give two gaps.
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.textGap),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or blank name (for example "  ") draws nothing. A present name uses the title
            // style.
            data.fullName?.let {
                if (it.isNotBlank()) {
                    Text(
                        text = it,
                        style = BDTheme.typography.title,
                    )
                }
            }
            // The first extra line follows the same null-or-blank rule but uses the secondary text
            // color and body style.
            data.extraInfo1?.let {
                if (it.isNotBlank()) {
                    Text(
                        text = it,
                        color = BDTheme.colors.textSecondary,
                        style = BDTheme.typography.body,
                    )
                }
            }
            // The second extra line is handled the same way as the first, so any mix of the three
            // lines can appear.
            data.extraInfo2?.let {
                if (it.isNotBlank()) {
                    Text(
                        text = it,
                        color = BDTheme.colors.textSecondary,
                        style = BDTheme.typography.body,
                    )
                }
            }
        }
    }
    // The divider defaults to on, so the last row of a list needs it switched off to avoid a
    // trailing line.
    if (dividersEnabled) HorizontalDivider()
    }
}

/**
 * Here isLastItem is passed inverted as dividersEnabled. With the default of false a divider is
 * drawn, and true removes it.
 */
@Composable
fun AvatarPersonXl(
    data: AvatarPersonSectionData,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape? = null,
    backgroundColor: Color = BDTheme.colors.background,
    elevation: Dp = BDTheme.elevation.listItem,
    isLastItem: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.listItemHorizontal,
        vertical = BDTheme.spacing.listItemVertical,
    ),
) = AvatarPersonBase(
    data = data,
    modifier = modifier,
    size = AvatarSize.XL,
    shape = shape,
    contentPadding = contentPadding,
    onClick = onClick,
    dividersEnabled = !isLastItem,
    enabled = enabled,
    backgroundColor = backgroundColor,
    elevation = elevation,
)

/**
 * Unlike XL, this wrapper takes dividersEnabled directly. Here enabled comes before onClick, while
 * XL takes onClick first, so positional calls do not carry over between them.
 */
@Composable
fun AvatarPersonL(
    data: AvatarPersonSectionData,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    shape: Shape? = null,
    backgroundColor: Color = BDTheme.colors.background,
    elevation: Dp = BDTheme.elevation.listItem,
    dividersEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.listItemHorizontal,
        vertical = BDTheme.spacing.listItemVertical,
    ),
) = AvatarPersonBase(
    data = data,
    modifier = modifier,
    dividersEnabled = dividersEnabled,
    size = AvatarSize.L,
    shape = shape,
    contentPadding = contentPadding,
    onClick = onClick,
    enabled = enabled,
    backgroundColor = backgroundColor,
    elevation = elevation,
)

/**
 * This matches AvatarPersonL in every respect except that it passes AvatarSize.M.
 */
@Composable
fun AvatarPersonM(
    data: AvatarPersonSectionData,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    shape: Shape? = null,
    backgroundColor: Color = BDTheme.colors.background,
    elevation: Dp = BDTheme.elevation.listItem,
    dividersEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.listItemHorizontal,
        vertical = BDTheme.spacing.listItemVertical,
    ),
) =
    AvatarPersonBase(
        data = data,
        modifier = modifier,
        size = AvatarSize.M,
        shape = shape,
        contentPadding = contentPadding,
        backgroundColor = backgroundColor,
        onClick = onClick,
        dividersEnabled = dividersEnabled,
        enabled = enabled,
        elevation = elevation,
    )

/**
 * This matches AvatarPersonL in every respect except that it passes AvatarSize.S; the divider
 * again defaults to shown.
 */
@Composable
fun AvatarPersonS(
    data: AvatarPersonSectionData,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    shape: Shape? = null,
    backgroundColor: Color = BDTheme.colors.background,
    elevation: Dp = BDTheme.elevation.listItem,
    dividersEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.listItemHorizontal,
        vertical = BDTheme.spacing.listItemVertical,
    ),
) = AvatarPersonBase(
    data = data,
    modifier = modifier,
    size = AvatarSize.S,
    shape = shape,
    contentPadding = contentPadding,
    onClick = onClick,
    dividersEnabled = dividersEnabled,
    enabled = enabled,
    backgroundColor = backgroundColor,
    elevation = elevation,
)
