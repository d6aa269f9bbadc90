/*
 * Batches bid ids into one Request, written to JSON under the key bidIds.
 */
package se.soltador.app.retrofit.api.search.results

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

object TopOfSearchImpressions {
    @Keep
    data class Request(@JsonProperty("bidIds") val bidIds: List<Int>)
}
