package com.selviren.mobile.sdk.core.natives.network.interceptors

import com.selviren.mobile.sdk.core.integration.Integration
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the integration and session of the calling component to each request, so that the
 * SDK's requests can be told apart; a value not known is left out.
 */
internal class SDKHttpHeaderInterceptor(
    private val integration: Integration?,
    private val sessionId: String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            integration?.let { header(HEADER_INTEGRATION, it.identifier.value) }
            sessionId?.let { header(HEADER_SESSION_ID, it) }
        }.build()
        return chain.proceed(request)
    }

    companion object {
        const val HEADER_INTEGRATION = "X-SDK-Integration"
        const val HEADER_SESSION_ID = "X-SDK-Session-Id"
    }
}
