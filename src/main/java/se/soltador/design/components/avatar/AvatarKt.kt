/*
 * Draws avatar composables that show either a remote image, uppercase initials, or a drawable icon
 * on a neutral background. Each public function checks its input and falls back to the private
 * placeholder when that input is missing. Shop avatars get size-dependent rounded corners from
 * avatarShape, while account and initials avatars are circles. Every dimension comes from
 * avatarDiameter, which maps AvatarSize to a BDTheme size, and colors and text styles also come
 * from BDTheme.
 */
package se.soltador.design.components.avatar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.Image

@Composable
private fun AvatarPlaceholder(
    shape: RoundedCornerShape,
    size: Dp,
    @DrawableRes resId: Int,
) {
    Box(
        modifier = Modifier
            .clip(shape)
            .size(size)
            .background(color = BDTheme.colors.neutral, shape = RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is half the avatar diameter (a 40.dp avatar gets a 20.dp icon), and the Box's
        // center alignment keeps it in the middle.
        Image(
            modifier = Modifier.size(size / 2),
            painter = painterResource(id = resId),
            contentDescription = null,
        )
    }
}

@Composable
fun AvatarImageOrShop(imageUrl: String?, size: AvatarSize) {
    if (imageUrl != null) {
        // The border is applied before the clip, so the 1.dp neutral stroke follows the same shape
        // that later clips the content.
        val border = Modifier
            .border(1.dp, BDTheme.colors.neutral, avatarShape(size))
            .clip(avatarShape(size))
            .size(size.avatarDiameter())
        // This modifier pads by 1.dp before sizing and clipping, which keeps the picture off the
        // border stroke of the outer modifier.
        val image = Modifier
            .padding(1.dp)
            .size(size.avatarDiameter())
            .clip(avatarShape(size))
        // Crop fills the whole shape and trims any overflow instead of leaving empty bands.
        Image(border, image, imageUrl, ContentScale.Crop)
    } else {
        // Only a null URL reaches the shop icon; an empty string still takes the image path.
        AvatarPlaceholder(avatarShape(size), size.avatarDiameter(), R.drawable.ic_shop)
    }
}

@Composable
fun AvatarImageOrAccount(imageUrl: String?, size: AvatarSize) {
    if (imageUrl != null) {
        val border = Modifier
            .border(1.dp, BDTheme.colors.neutral, CircleShape)
            .clip(CircleShape)
            .size(size.avatarDiameter())
        val image = Modifier
            .padding(1.dp)
            .size(size.avatarDiameter())
            .clip(CircleShape)
        Image(border, image, imageUrl, ContentScale.Crop)
    } else {
        AvatarPlaceholder(CircleShape, size.avatarDiameter(), R.drawable.ic_account)
    }
}

@Composable
fun AvatarInitials(initials: String?, size: AvatarSize) {
    // Null, empty or whitespace-only initials show the account icon. Any other string is
    // uppercased as given, with no length limit.
    if (initials.isNullOrBlank()) {
        AvatarPlaceholder(CircleShape, size.avatarDiameter(), R.drawable.ic_account)

    } else {
        val background = Modifier
            .size(size.avatarDiameter())
            .clip(CircleShape)
            .background(color = BDTheme.colors.accent, shape = RectangleShape)
        val upperInitials = initials.uppercase()
        Box(modifier = background, contentAlignment = Alignment.Center) {
            Text(
                text = upperInitials,
                color = BDTheme.colors.onAccent,
                style = when (size) {
                    AvatarSize.S -> BDTheme.typography.bodySmall
                    AvatarSize.M -> BDTheme.typography.bodyMedium
                    AvatarSize.L -> BDTheme.typography.bodyLarge
                    AvatarSize.XL -> BDTheme.typography.titleLarge
                }
            )
        }
    }
}

@Composable
private fun avatarShape(size: AvatarSize): RoundedCornerShape = when (size) {
    AvatarSize.S -> BDTheme.shapes.small
    AvatarSize.M -> RoundedCornerShape(BDTheme.spacing.medium)
    AvatarSize.L -> BDTheme.shapes.medium
    AvatarSize.XL -> BDTheme.shapes.large
}

@Composable
fun AvatarSize.avatarDiameter(): Dp = when (this) {
    AvatarSize.S -> BDTheme.size.small
    AvatarSize.M -> BDTheme.size.medium
    AvatarSize.L -> BDTheme.size.large
    AvatarSize.XL -> BDTheme.size.extraLarge
}
