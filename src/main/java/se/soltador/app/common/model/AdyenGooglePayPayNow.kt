package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A booking paid at once with Google Pay through Adyen.
 */
@Keep
data class AdyenGooglePayPayNow(
    @JsonProperty("token") val token: AdyenGooglePayToken,
    @JsonProperty("redirectInfo") val redirectInfo: AdyenRedirectInfo
)
