/*
 * Renders a person row as a BDListItem. An avatar label from initials and full name leads,
 * AvatarPersonSectionText shows the data, and a right-arrow icon trails when isClickable is true.
 * When all four data fields are null, nothing is drawn.
 */
package se.soltador.design.mp.components.avatar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme

@Composable
internal fun AvatarPersonSection(
    data: AvatarPersonSectionData,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onClick: (() -> Unit)?,
    backgroundColor: Color = BDTheme.colors.sectionBackground,
    borderWidth: Float = BDTheme.elevation.section,
    isClickable: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = BDTheme.spacing.sectionHorizontal,
        vertical = BDTheme.spacing.sectionVertical
    )
) {
    // One non-null field is enough to draw the row. For example, with only extraInfo2 set, the row
    // still shows and the avatar label gets null initials and name.
    if (data.initials == null &&
        data.fullName == null &&
        data.extraInfo1 == null &&
        data.extraInfo2 == null
    ) {
        return
    }
    BDListItem(
        modifier = modifier,
        height = BDTheme.size.listItemHeight,
        contentPadding = contentPadding,
        shape = null,
        isEnabled = isEnabled,
        backgroundColor = backgroundColor,
        borderWidth = borderWidth,
        onClick = onClick,
        leadingContent = {
            AvatarLabel(
                initials = data.initials,
                fullName = data.fullName
            )
        },
        optionalSectionContent = if (isClickable) {
            {
                // isClickable only decides whether this arrow shows. onClick and isEnabled are
                // passed to BDListItem regardless.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        } else {
            null
        },
        textContent = {
            AvatarPersonSectionText(data = data)
        }
    )
}
