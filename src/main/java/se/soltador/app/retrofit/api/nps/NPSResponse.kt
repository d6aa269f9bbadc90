/*
 * Reply to the nps POST; code may be absent or null.
 */
package se.soltador.app.retrofit.api.nps

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class NPSResponse(
    @param:JsonProperty("code")
    val code: String? = null,
)
