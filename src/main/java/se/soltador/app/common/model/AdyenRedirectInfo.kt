package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Where Adyen sends the user back after a redirect or 3DS2 challenge, and what the device offers.
 * The return URL may be left out.
 */
@Keep
data class AdyenRedirectInfo(
    @JsonProperty("returnUrl") val browserRedirectReturnUrl: String?,
    @JsonProperty("threeDSSdkVersion") val threeDSSdkVersion: String,
    @JsonProperty("browserInfo") val adyenBrowserInfo: AdyenBrowserInfo
)
