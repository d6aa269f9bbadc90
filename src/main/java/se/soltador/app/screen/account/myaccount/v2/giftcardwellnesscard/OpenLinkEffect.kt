/*
 * Opens a pending link from the UI state in a custom tab, once, since the model's link is cleared
 * before opening. The link is a pair of URL and animation.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import android.content.Context
import se.soltador.app.utils.CustomTabUtils

internal class OpenLinkEffect(
    val state: GiftCardWellnessCardUiState,
    val model: GiftCardWellnessCardViewModel,
    val context: Context,
) {

    // Clears the pending link before opening it in a custom tab.
    suspend fun openLink() {
        // Reads the state captured at construction, not the model's current uiState.
        val openLink = state.openLink
        if (openLink != null) {
            model.uiState = model.uiState.copy(openLink = null)
            val url = openLink.first
            val animation = openLink.second
            CustomTabUtils.open(
                context,
                url,
                animation,
            )
        }
    }
}
