/*
 * Draws a tappable profile card: a circular avatar with uppercased initials, the name and email,
 * an underlined log-out text and a trailing icon. Taps anywhere on the card go to onClick. The
 * log-out text has its own clickable that calls onLogout instead. The trailing icon has no
 * handler, so tapping it reaches onClick. All colours, spacing, shapes and text styles come from
 * BokaTheme, so the card follows the active theme.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import se.soltador.app.R
import se.soltador.design.theme.BokaTheme

/**
 * Fixed avatar diameter in dp, not taken from theme spacing.
 */
val avatarSize = 56.dp

@Suppress("LongParameterList")
@Composable
fun MyAccountAvatarCard(
    initials: String,
    name: String,
    email: String,
    onClick: () -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses text.onAccent so the initials contrast with the accent background of the avatar circle.
    val accentPurple = BokaTheme.colors.text.onAccent
    val borderShape = RoundedCornerShape(BokaTheme.spacing.radius.large)

    // Modifier order matters here. The shadow comes before clip, so it is drawn outside the
    // rounded shape. The background and the clickable ripple come after clip, so they stay inside
    // the corners. The padding comes last, so the padded area is also clickable.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(
                    elevation = BokaTheme.elevations.card,
                    shape = borderShape
                ).clip(borderShape)
                .background(
                    color = BokaTheme.colors.background.surface,
                    RectangleShape
                ).clickable { onClick() }
                .padding(PaddingValues(BokaTheme.spacing.padding)),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping to CircleShape before the background turns the square fill into a circle.
        Box(
            modifier =
                Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(BokaTheme.colors.background.accent, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // For example, "ab" is shown as "AB"; no length limit is applied to the initials.
            Text(
                text = initials.uppercase(),
                style = BokaTheme.typography.heading.title,
                color = accentPurple
            )
        }

        // weight(1f) gives this column all width left between the avatar and the trailing icon.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
        ) {
            Text(
                text = name,
                style = BokaTheme.typography.body.regular,
                color = BokaTheme.colors.text.onSurface
            )
            Text(
                text = email,
                style = BokaTheme.typography.body.caption,
                color = BokaTheme.colors.text.onSurfaceVariant
            )

            // This clickable handles taps on the text itself, so they call onLogout rather than
            // the card's onClick. The clip before it keeps the ripple within the small corners,
            // and the padding after it enlarges the touch area.
            Text(
                text = stringResource(R.string.log_out),
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(BokaTheme.spacing.radius.small))
                        .clickable { onLogout() }
                        .padding(
                            vertical = BokaTheme.spacing.extraSmall
                        ),
                color = BokaTheme.colors.text.error,
                textDecoration = TextDecoration.Underline,
                style = BokaTheme.typography.body.caption
            )
        }

        // A null contentDescription leaves the icon unannounced by accessibility services.
        Icon(
            painter = painterResource(R.drawable.ic_logout_icon),
            contentDescription = null
        )
    }
}
