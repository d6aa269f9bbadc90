package se.soltador.app.utils

import android.net.Uri
import org.json.JSONObject

object AdyenRedirectHelper {
    /**
     * The details Adyen expects back after a redirect: the return URL's query parameters
     * (e.g. redirectResult) as one JSON object.
     */
    fun toJsonPayload(uri: Uri): JSONObject = JSONObject().apply {
        uri.queryParameterNames.forEach { name -> put(name, uri.getQueryParameter(name)) }
    }
}
