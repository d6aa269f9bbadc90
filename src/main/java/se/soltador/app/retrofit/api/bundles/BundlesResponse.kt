/*
 * JSON wrapper whose bundles field holds the list of bundle previews.
 */
package se.soltador.app.retrofit.api.bundles

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BundlesResponse(@JsonProperty("bundles") val bundles: List<BundleBookingPreview>)
