/*
 * Renders a circular user avatar that shows a remote image, the user's initials or a generic
 * avatar icon, in that order of preference. A flag remembered per imageUrl starts true only for a
 * non-null URL. The image loader's error callback clears it, so a failed load falls through to the
 * initials or the icon. The container background also follows that flag. A placeholder composable
 * reproduces the same circular footprint with no content.
 */
@file:JvmName("UserImageKt")

package se.soltador.design.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
fun UserImage(
    imageUrl: String?,
    initials: String?,
    size: UserImageSize,
    backgroundColor: Color = BokaTheme.colors.surface.surfaceSubtle,
    iconColor: Color = BokaTheme.colors.content.secondary,
    modifier: Modifier = Modifier,
) {
    // True only when a URL is given, and re-evaluated whenever the URL changes. onError
    // turns it off until a different URL is supplied.
    val isImageVisible = remember(imageUrl) { mutableStateOf(imageUrl != null) }

    // While the image is shown, the theme's secondary background sits behind it; otherwise the
    // caller's backgroundColor fills the circle behind the initials or icon.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(size.containerSize())
            .background(
                if (isImageVisible.value) BokaTheme.colors.background.secondary else backgroundColor,
                RectangleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (isImageVisible.value) {
            // Crop fills the whole circle. After a failed load, recomposition moves to the
            // initials when they are given, or else to the icon.
            AsyncImage(
                model = imageUrl,
                contentDescription = stringResource(R.string.cdesc_user_avatar),
                modifier = Modifier
                    .size(size.containerSize())
                    .border(1.dp, BokaTheme.colors.border.regular, CircleShape),
                onError = {
                    isImageVisible.value = false
                },
                contentScale = ContentScale.Crop,
            )
        } else if (initials == null) {
            // Shown only when there is no visible image and initials is null; it has no content
            // description.
            Icon(
                painter = painterResource(Icons.User.avatar),
                contentDescription = null,
                modifier = Modifier.size(size.iconSize()),
                tint = iconColor,
            )
        } else {
            // The text style grows with the avatar size. The when has no else branch, so each
            // UserImageSize case needs its own style here.
            Text(
                text = initials,
                color = iconColor,
                style = when (size) {
                    UserImageSize.XS -> BokaTheme.typography.body.small
                    UserImageSize.S -> BokaTheme.typography.body.regular
                    UserImageSize.M -> BokaTheme.typography.body.medium
                    UserImageSize.L -> BokaTheme.typography.heading.h6
                },
            )
        }
    }
}

/**
 * A single-colour circle with UserImage's container size and clip.
 */
@Composable
fun UserImagePlaceholder(
    size: UserImageSize,
    modifier: Modifier = Modifier,
    color: Color = BokaTheme.colors.background.secondary,
) {
    Spacer(
        modifier = modifier
            .clip(CircleShape)
            .size(size.containerSize())
            .background(color, RectangleShape)
    )
}
