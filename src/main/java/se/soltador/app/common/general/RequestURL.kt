/*
 * Builds a URL string by parsing the base URL, then appending each path segment in order and each
 * query parameter through Android's Uri builder, which encodes them.
 */
package se.soltador.app.common.general

import android.net.Uri

object RequestURL {
    fun buildUrl(baseUrl: String, parameters: List<Pair<String, String>>, vararg paths: String): String {
        val builder = Uri.parse(baseUrl).buildUpon()

        for (path in paths) {
            builder.appendPath(path)
        }

        for ((key, value) in parameters) {
            builder.appendQueryParameter(key, value)
        }

        return builder.build().toString()
    }
}
