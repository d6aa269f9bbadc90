/*
 * Draws a medium-size avatar from a booking's image URL using AvatarImageOrShop.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.runtime.Composable
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize

@Composable
internal fun BookingAvatar(booking: BundlesBooking) {
    val imageOrShopSource = booking.imageURL
    // The URL is passed through unchanged, with no checks made here.
    AvatarImageOrShop(
        avatarSize = AvatarSize.M,
        imageOrShopSource = imageOrShopSource,
    )
}
