/*
 * Carries a share URL and item title, with a format string resource that defaults to the bundle
 * share text.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import se.soltador.app.prod.R

data class ShareLinkInfo(
    val formatString: Int = R.string.share_bundle_with_a_friend_share_link_text,
    val url: String,
    val itemTitle: String,
)
