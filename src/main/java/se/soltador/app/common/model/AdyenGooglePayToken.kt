package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The encrypted token Google Pay returned, sent on to Adyen as it is.
 */
@Keep
data class AdyenGooglePayToken(
    @JsonProperty("googlePayToken") val googlePayToken: String
)
