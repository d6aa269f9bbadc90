package com.selviren.mobile.sdk.core.util.platform

import android.net.Uri
import androidx.annotation.RestrictTo
import java.net.URLDecoder
import kotlin.text.Regex

/**
 * A helper function that digs into the [Uri] to return the query parameter.
 *
 * For opaque URIs the query is parsed manually, since [Uri.getQueryParameter] does not support them.
 *
 */
@RestrictTo
internal fun Uri.getQueryParameter(key: String): String? {
    return when {
        isOpaque -> {
            val queryString = this.query
            val params = HashMap<String, MutableList<String>>()
            if (queryString != null) {
                try {
                    // When the query holds a '?', the segment after it is read, e.g. "a?x=1&y=2"
                    // gives "x=1&y=2".
                    val parts = queryString.split(Regex("\\?")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val paramString = if (parts.size > 1) parts[1] else parts[0]
                    val pairs = paramString.split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (pair in pairs) {
                        // A limit of 2 keeps any further '=' in the value; a pair with no '=' gets
                        // an empty value.
                        val keyValue = pair.split(Regex("="), 2).toTypedArray()
                        val name = URLDecoder.decode(keyValue[0], "UTF-8")
                        var value = ""
                        if (keyValue.size > 1) {
                            value = URLDecoder.decode(keyValue[1], "UTF-8")
                        }
                        params.getOrPut(name) { ArrayList() }.add(value)
                    }
                } catch (e: Throwable) {
                    // A malformed query keeps the parameters parsed so far
                }
            }
            // Repeated keys keep every value, but only the first one is returned.
            params[key]?.firstOrNull()
        }

        else -> getQueryParameter(key)
    }
}
