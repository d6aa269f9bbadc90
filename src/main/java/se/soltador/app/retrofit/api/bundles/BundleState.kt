/*
 * Lists the states of a bundle, read from the lowercase JSON values valid, used and expired.
 */
package se.soltador.app.retrofit.api.bundles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class BundleState {
    @JsonProperty("valid")
    VALID,

    @JsonProperty("used")
    USED,

    @JsonProperty("expired")
    EXPIRED,
}
