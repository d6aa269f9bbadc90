package com.selviren.mobile.sdk.core.natives.network

import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.natives.network.interceptors.SDKHttpHeaderInterceptor
import okhttp3.OkHttpClient

/**
 * Hands out the SDK's shared HTTP client.
 */
internal interface NetworkManager {

    val httpClient: OkHttpClient

    val clientBuilder: OkHttpClient.Builder

    companion object {
        /**
         * A client whose requests carry the SDK headers for [integration] and [sessionId].
         */
        fun createClient(integration: Integration?, sessionId: String?): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(SDKHttpHeaderInterceptor(integration, sessionId))
                .build()
    }
}
