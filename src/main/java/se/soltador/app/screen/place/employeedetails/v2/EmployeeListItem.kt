/*
 * Renders one employee row with an avatar on the left and a text column beside it. The first line
 * of the column holds an optional rating followed by the name, and the second line holds optional
 * secondary text. A null rating or extra removes that element entirely rather than leaving a
 * blank. The rating arrives as an already formatted String, and EmployeeRating draws it next to a
 * star icon.
 */
package se.soltador.app.screen.place.employeedetails.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.avatar.AvatarImageOrAccount
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.theme.BDTheme

@Composable
fun EmployeeListItem(
    name: String,
    rating: String?,
    extra: String?,
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
) {
    // The caller's modifier is applied first, then the row is forced to full width and given
    // vertical padding of spacing.m, so callers cannot narrow it through this parameter.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = BDTheme.spacing.m),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.m),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // avatarUrl is passed through unchanged, including the default null.
        AvatarImageOrAccount(
            pictureUrl = avatarUrl,
            size = AvatarSize.M,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxs),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.xxs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // spacedBy only inserts gaps between children that are present, so with a null
                // rating the name starts flush at the column's left edge.
                if (rating != null) {
                    EmployeeRating(rating = rating)
                }
                Text(
                    text = name,
                    style = BDTheme.typography.body,
                )
            }

            // With a null extra the column holds a single line and adds no xxs gap below the name.
            if (extra != null) {
                Text(
                    text = extra,
                    style = BDTheme.typography.caption,
                    color = BDTheme.colors.textSecondary,
                )
            }
        }
    }
}

@Composable
private fun EmployeeRating(rating: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 1.dp top padding shifts the caption text slightly downward inside the vertically
        // centred row, which changes how it lines up with the star.
        Text(
            modifier = Modifier.padding(top = 1.dp),
            text = rating,
            style = BDTheme.typography.caption,
        )
        // The Row sets no horizontal arrangement, so the star follows the rating text with no gap.
        TintedStarIcon(true)
    }
}
