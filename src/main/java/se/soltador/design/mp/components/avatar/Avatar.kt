/*
 * Draws a user avatar in one of four sizes: a remote photo, upper-cased initials on a
 * primary-coloured circle, or a drawable placeholder. Every variant takes its side length from
 * avatarDimension, which maps each AvatarSize case to a theme size. Photos go through showImage
 * with a 1 dp border on the outer modifier and the image padded 1 dp inside it, so the picture
 * sits within the border. A null photo or blank initials falls back to AvatarImage, and each
 * caller passes its own drawable.
 */
package se.soltador.design.mp.components.avatar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Locale
import se.soltador.design.mp.R
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.mp.components.util.showImage
import se.soltador.design.theme.BokaTheme

/**
 * Uses rounded corners that depend on size, taken from avatarCornerShape, rather than the circle
 * used by RoundedAvatarPhoto.
 */
@Composable
fun AvatarPhoto(
    photo: String?,
    size: AvatarSize
) {
    // The photo is only null-checked, so an empty or blank string is still passed to showImage as
    // the url.
    if (photo != null) {
        showImage(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = BokaTheme.colors.border.primary,
                    shape = avatarCornerShape(size))
                .clip(shape = avatarCornerShape(size))
                .size(size.avatarDimension()),
            imageModifier = Modifier
                .padding(1.dp)
                .size(size.avatarDimension())
                .clip(shape = avatarCornerShape(size)),
            url = photo,
            scale = ContentScale.Crop
        )
    } else {
        // The size goes in as the Dp's raw float and is turned back into dp inside AvatarImage;
        // for example, 40.dp becomes 40f and then 40.dp again.
        AvatarImage(
            shape = avatarCornerShape(size),
            size = size.avatarDimension().value,
            id = R.drawable.avatar_empty_picture_circle
        )
    }
}

/**
 * Same flow as AvatarPhoto, but it clips to a circle, uses BDTheme's neutral colour for the
 * border, and falls back to a different drawable.
 */
@Composable
fun RoundedAvatarPhoto(
    photo: String?,
    size: AvatarSize
) {
    if (photo != null) {
        showImage(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = BDTheme.colors.neutral,
                    shape = CircleShape)
                .clip(shape = CircleShape)
                .size(size.avatarDimension()),
            imageModifier = Modifier
                .padding(1.dp)
                .size(size.avatarDimension())
                .clip(shape = CircleShape),
            url = photo,
            scale = ContentScale.Crop
        )
    } else {
        AvatarImage(
            shape = CircleShape,
            size = size.avatarDimension().value,
            id = R.drawable.avatar_empty_picture
        )
    }
}
@Composable
private fun AvatarImage(shape: Shape, size: Float, @DrawableRes id: Int) {
    // Clipping before the background cuts the rectangular neutral fill to the given shape. The
    // drawable inside is half the box side, so a 40 dp box shows a centred 20 dp image.
    Box(
        modifier = Modifier
            .clip(shape)
            .size(size.dp)
            .background(color = BDTheme.colors.neutral, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = id),
            contentDescription = null,
            modifier = Modifier.size(size.dp / 2)
        )
    }
}

@Composable
fun AvatarInitials(
    initials: String?,
    size: AvatarSize
) {
    // isNullOrBlank treats null, empty and whitespace-only initials alike, and all three show the
    // avatar_icon placeholder.
    if (!initials.isNullOrBlank()) {
        Box(
            modifier = Modifier
                .size(size.avatarDimension())
                .clip(shape = CircleShape)
                .background(color = BDTheme.colors.primary, shape = RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = initials.uppercase(Locale.ROOT),
                color = BDTheme.colors.onPrimary,
                style = when (size) {
                    AvatarSize.S -> BDTheme.typography.labelMedium
                    AvatarSize.M -> BDTheme.typography.bodyLarge
                    AvatarSize.L -> BDTheme.typography.headlineSmall
                    AvatarSize.XL -> BDTheme.typography.headlineLarge
                },
            )
        }
    } else {
        AvatarImage(
            shape = CircleShape,
            size = size.avatarDimension().value,
            id = R.drawable.avatar_icon
        )
    }
}

@Composable
fun avatarCornerShape(size: AvatarSize): RoundedCornerShape = when(size){
    AvatarSize.S -> BDTheme.shapes.small
    AvatarSize.M -> BDTheme.shapes.mediumShape
    AvatarSize.L -> BDTheme.shapes.large
    AvatarSize.XL -> BDTheme.shapes.extraLarge
}

@Composable
fun AvatarSize.avatarDimension(): Dp = when(this){
    AvatarSize.S -> BDTheme.size.small
    AvatarSize.M -> BDTheme.size.medium
    AvatarSize.L -> BDTheme.size.large
    AvatarSize.XL -> BDTheme.size.extraLarge
}
