/*
 * Renders a tappable profile card with an initials avatar, the name and email, a log-out link and
 * a trailing chevron. Two callbacks are kept apart: a tap anywhere on the card calls onClick,
 * while the log-out text has its own clickable that calls onLogout. Nothing is remembered here;
 * all content comes from the parameters.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
fun MyAccountAvatarCard(
    initials: String,
    name: String,
    email: String,
    onClick: () -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shadow comes before clip so it draws outside the rounded shape, clickable comes after clip
    // so the ripple stays inside the corners, and padding comes last so the whole padded area
    // responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = BokaTheme.shadows.small,
                shape = BokaTheme.shapes.large,
            )
            .clip(BokaTheme.shapes.large)
            .background(BokaTheme.colors.background.surface)
            .clickable { onClick() }
            .padding(BokaTheme.spacing.xl),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l),
    ) {
        // No image; the avatar shows the upper-cased initials
        UserImage(
            null,
            initials.uppercase(),
            UserImageSize.M,
            BokaTheme.colors.background.brand,
            BokaTheme.colors.text.inverse,
        )

        // weight(1f) gives the text column all leftover row width, so long names or emails take
        // that space and the chevron stays at the far end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxs),
        ) {
            Text(
                text = name,
                style = BokaTheme.typography.body.bold,
                color = BokaTheme.colors.text.primary,
            )

            Text(
                text = email,
                style = BokaTheme.typography.body.regular,
                color = BokaTheme.colors.text.secondary,
            )

            // The inner clickable takes the tap on this text, so pressing it calls onLogout rather
            // than the card's onClick. The vertical padding sits inside the clip and the
            // clickable, which enlarges the touch area.
            Text(
                text = stringResource(R.string.log_out),
                modifier = Modifier
                    .clip(BokaTheme.shapes.small)
                    .clickable { onLogout.invoke() }
                    .padding(vertical = BokaTheme.spacing.xs),
                style = BokaTheme.typography.body.regular,
                color = BokaTheme.colors.text.link,
                textDecoration = TextDecoration.Underline,
            )
        }

        // The null description marks the chevron as decorative, because the card itself is the tap
        // target.
        Icon(
            painter = painterResource(Icons.Arrows.chevronRight),
            contentDescription = null,
        )
    }
}
