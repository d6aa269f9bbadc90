package se.soltador.app.screen.booking.v2.checkoutconfirmation

import se.soltador.app.prod.R

/**
 * Equal instances still hash equally, because the added resource id is constant.
 */
data class ShareLinkInfo(val url: String, val itemTitle: String) {

    // The share text format resource is fixed and takes part in hashCode and toString.
    override fun hashCode(): Int =
        (R.string.share_bundle_with_a_friend_share_link_text.hashCode() * 31 + url.hashCode()) * 31 +
            itemTitle.hashCode()

    /**
     * Prints the resource id number, not the resolved text.
     */
    override fun toString(): String =
        "ShareLinkInfo(formatString=${R.string.share_bundle_with_a_friend_share_link_text}, url=$url, itemTitle=$itemTitle)"
}
