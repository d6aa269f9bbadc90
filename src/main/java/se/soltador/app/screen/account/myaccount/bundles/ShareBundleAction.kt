/*
 * Share action for a bundle: formats the localized share text with the bundle's share URL and
 * name, passes it to onShare, then calls onRecommendClicked on the view model.
 */
package se.soltador.app.screen.account.myaccount.bundles

import android.content.Context
import se.soltador.app.prod.R

internal class ShareBundleAction(
    private val onShare: (String) -> Unit,
    private val context: Context,
    private val state: BundleDetailsUiState,
    private val viewModel: BundleDetailsViewModel
) : Function0<Unit> {
    override fun invoke() {
        onShare(
            context.getString(
                R.string.share_bundle_with_a_friend_share_link_text,
                state.shareUrl,
                state.bundleName
            )
        )
        viewModel.onRecommendClicked()
    }
}
