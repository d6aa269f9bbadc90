package com.oblanor.oblanor_android_sdk.data.network

import java.util.Collections
import wm.b0_2
import wm.r_2
import wm.s_2
import wm.x_2

/**
 * Each request is rebuilt with the JSON content type header before it is passed on.
 */
class OblanorInterceptor: s_2 {
    override fun intercept(chain: s_2.a_2): b0_2 {
        val originalRequest = chain.d()

        // Copy the original request, adding a JSON content type header
        val method = originalRequest.b
        val body = originalRequest.d
        // Tags are copied so the new request does not share a map with the original.
        val tags: MutableMap<Class<*>, Any> = if (originalRequest.e.isEmpty()) {
            LinkedHashMap()
        } else {
            originalRequest.e.toMutableMap()
        }
        val builder = originalRequest.c.j()
        builder.a("Content-Type", "application/json")
        // A request with no url cannot be rebuilt, so this fails fast with IllegalStateException.
        val url: r_2 = originalRequest.a ?: throw IllegalStateException("url == null")
        val headers = builder.e()
        val newTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            // The copy keeps insertion order and cannot be changed, so later edits to tags never
            // reach the sent request.
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        val newRequest = x_2(url, method, headers, body, newTags)
        return chain.a(newRequest)
    }
}
