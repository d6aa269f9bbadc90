/*
 * Opens a URL from the checkout fragment in one of three ways, chosen by operation. Operation 0
 * sends it to the Swish app only, operation 1 uses GeneralUtils.openLink, and any other value
 * opens a custom tab that animates upward. Every path calls requireContext, which throws if the
 * fragment is not attached.
 */
package se.soltador.app.screen.booking.checkout

import android.content.Intent
import android.net.Uri
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils
import timber.log.Timber

class CheckoutLinkAction(
    private val fragment: CheckoutFragment,
    private val url: String,
    private val operation: Int
) : () -> Unit {
    override fun invoke() {
        when (operation) {
            0 -> {
                val context = fragment.requireContext()
                Timber.d(url)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    // The new-task flag lets the activity be started from the context without
                    // relying on an existing activity task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Setting the package limits the intent to the Swish app. If Swish is not
                    // installed, resolveActivity returns null and the view model is told instead
                    // of the intent being sent.
                    setPackage("se.bankgirot.swish")
                }
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    fragment.viewModel.onSwishAppNotFound()
                }
            }
            1 -> {
                val context = fragment.requireContext()
                GeneralUtils.openLink(context, url)
            }
            else -> {
                val context = fragment.requireContext()
                CustomTabUtils.openUrl(
                    context,
                    url,
                    AddCustomTabAnimation.TRANSLATE_UP
                )
            }
        }
    }
}
