package com.oblanor.oblanor_android_sdk.data.network

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Each request is rebuilt with the JSON content type header before it is passed on.
 */
class OblanorInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Copy the original request (method, body and tags), adding a JSON content type header
        val builder = originalRequest.headers.newBuilder()
        builder.add("Content-Type", "application/json")
        val url: HttpUrl = originalRequest.url
        val headers = builder.build()
        val newRequest = originalRequest.newBuilder().url(url).headers(headers).build()
        return chain.proceed(newRequest)
    }
}
