/*
 * Draws an AvatarImageOrShop at medium size, passing the stored initials as its text.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.runtime.Composable
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize

internal class PunchCardAvatar(
  private val initials: String,
) {
  @Composable
  fun invoke() {
    AvatarImageOrShop(txt = initials, size = AvatarSize.M)
  }
}
