/*
 * Shows a one-row profile summary: a circular avatar with initials, then a column of name, email
 * and an optional phone, then a trailing forward arrow. All colours, fonts and spacing come from
 * BokaTheme. The caller's modifier goes only on the outer Row. The Row spaces its three children
 * by the theme's item gap and centres them vertically, so the arrow stays level with the avatar
 * however many text lines appear.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
fun ProfileInfoSummaryBox(
    firstName: String,
    lastName: String,
    initials: String,
    email: String,
    phone: String?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip comes first so the avatar colour is painted inside a 56dp circle. The vertical
        // padding comes after the background, so it insets only the initials text and does not
        // shrink the coloured disc.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .clip(CircleShape)
                .size(56.dp)
                .background(BokaTheme.colors.background.avatar)
                .padding(vertical = BokaTheme.spacing.avatarPadding)
        ) {
            Text(
                initials,
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.heading.initials
            )
        }
        // The Column takes weight 1f, so it gets all the width left after the 56dp avatar and the
        // icon. This pushes the arrow to the far end.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "$firstName $lastName",
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.emphasized
            )
            Text(
                text = email,
                color = BokaTheme.colors.text.secondary,
                style = BokaTheme.typography.body.regular
            )
            // A null phone leaves out the line entirely, so the row is shorter. An empty string
            // still draws an empty Text.
            if (phone != null) {
                Text(
                    text = phone,
                    color = BokaTheme.colors.text.secondary,
                    style = BokaTheme.typography.body.regular
                )
            }
        }
        // A null contentDescription marks the arrow as decorative, so screen readers skip it.
        Icon(
            painter = painterResource(Icons.Arrows.forward),
            contentDescription = null
        )
    }
}
