/*
 * Decides, for each WebView navigation, whether the app handles it instead of the page. BankID
 * links, app-host URLs carrying paymentRef, and Qliro asset or booking-terms links each start a
 * view-model coroutine and return true; anything else loads normally.
 */
package se.soltador.app.screen.booking.v2.qliro

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.AppServerEnvironment

class QliroUrlInterceptor(
    private val viewModel: QliroPaymentViewModel
) : (Uri?) -> Boolean {
    override fun invoke(url: Uri?): Boolean {
        val appServerEnvironment = viewModel.preferenceManager.getAppServerEnvironment()
        if (url == null) return false

        if (url.toString().startsWith("bankid://")) {
            // Append redirect=null when the BankID link has no redirect parameter
            val preparedUrl = if (!url.toString().contains("redirect=")) {
                Uri.parse(url.toString())
                    .buildUpon()
                    .appendQueryParameter("redirect", "null")
                    .build()
            } else {
                url
            }

            viewModel.viewModelScope.launch {
                handleBankIdUri(viewModel, preparedUrl)
            }
            return true
        }

        val host = url.host ?: return false
        // Any environment other than DEVELOPMENT maps to the production host.
        val appHost = when (appServerEnvironment) {
            AppServerEnvironment.DEVELOPMENT -> Uri.parse("https://www.bddev.se")
            else -> Uri.parse("https://www.soltador.se")
        }.host ?: return false

        if (host.equals(appHost, ignoreCase = true) && url.getQueryParameter("paymentRef") != null) {
            viewModel.viewModelScope.launch { handlePaymentReturn(viewModel) }
            return true
        }

        val currentHost = url.host
        // Terms URLs must match exactly, so an added query or trailing slash lets them load in the
        // WebView.
        if (!currentHost.isNullOrBlank() &&
            ("assets.qliro.com".equals(currentHost, ignoreCase = true) ||
                    "${url}" == "https://www.bddev.se/articles/terms-booking-consumer" ||
                    "${url}" == "https://www.soltador.se/articles/terms-booking-consumer")
        ) {
            viewModel.viewModelScope.launch { handleTermsLink(viewModel, url) }
            return true
        }
        return false
    }
}
