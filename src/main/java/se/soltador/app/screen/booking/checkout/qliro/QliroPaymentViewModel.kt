package se.soltador.app.screen.booking.checkout.qliro

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.PreferenceManager

class QliroPaymentViewModel(
    snippet: String,
    val preferenceManager: PreferenceManager,
    featureFlagProvider: FeatureFlagProvider,

) : ViewModel() {
    /**
     * Backed by Compose state, so each assignment recomposes the screen; the feature flag is read
     * only once, when the view model is built.
     */
    var uiState by mutableStateOf(
        QliroPaymentUiState(
            snippet = snippet,
            isClutterFixEnabled = featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix),
            webLinkToOpen = null,
            bankIdUriToOpen = null,
            hasCompletedPaymentFlow = false,
        )
    )

    fun shouldOverrideUrlLoading(uri: Uri?): Boolean {
        val environment = preferenceManager.getServerEnvironment()
        return if (uri != null) {
            when {
                uri.toString().startsWith("bankid://") -> {
                    // Append a "redirect" query parameter when the bankid:// url lacks one.
                    val uriToOpen = if (!uri.toString().contains("redirect=")) {
                        Uri.parse(uri.toString())
                            .buildUpon()
                            .appendQueryParameter("redirect", "null")
                            .build()
                    } else {
                        uri
                    }

                    // The state changes inside viewModelScope, so nothing is stored once the view
                    // model is cleared.
                    viewModelScope.launch {
                        uiState = uiState.copy(
                            bankIdUriToOpen = uriToOpen,
                        )
                    }
                    true
                }
                // Marks the payment flow as completed when the site redirects back with a payment reference.
                uri.host?.let { host ->

                    val websiteUrl = when (environment) {
                        // Only DEVELOPMENT uses the dev site, and every other environment checks
                        // against the production site.
                        AppServerEnvironment.DEVELOPMENT ->
                            "https://www.booking-dev.example"
                        else -> "https://www.booking.example"
                    }

                    // This branch's condition sets the completed flag as a side effect. It yields
                    // true only for a matching host with paymentRef, and false for a null host or
                    // any other uri, so the later branches still run.
                    Uri.parse(websiteUrl).host?.let { websiteHost ->
                        when {
                            isWebsiteHost(host, websiteHost) &&
                                uri.getQueryParameter("paymentRef") != null -> {

                                viewModelScope.launch {
                                    uiState = uiState.copy(
                                        hasCompletedPaymentFlow = true,
                                    )
                                }
                                // Handled
                                true
                            }
                            else -> false
                        }
                    } ?: false
                } ?: false -> true
                // Reached only when neither earlier branch matched; a null or blank host never
                // goes to the browser.
                uri.host?.let { host ->
                    uri.host?.isNotBlank() == true &&
                        (
                            "assets.qliro.com".contains(host) ||
                            uri.toString() == "https://www.booking-dev.example/articles/terms-booking-consumer" ||
                            uri.toString() == "https://www.booking.example/articles/terms-booking-consumer"
                            )
                } ?: false -> {
                    viewModelScope.launch {
                        uiState = uiState.copy(
                            webLinkToOpen = uri,
                        )
                    }
                    true
                }
                else -> false
            }
        } else {
            // A null uri is never handled here.
            false
        }
    }

    private fun isWebsiteHost(host: String, websiteHost: String): Boolean =
        host.equals(websiteHost, ignoreCase = true) ||
            host.endsWith(".$websiteHost", ignoreCase = true)
}
