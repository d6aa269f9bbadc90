package com.selviren.mobile.sdk.core.natives.network

import com.selviren.mobile.sdk.core.integration.Integration
import okhttp3.OkHttpClient

/**
 * Implementation of NetworkManager.
 */
internal class NetworkManagerImpl(
    private val integration: Integration?,
    private val sessionId: String?
) : NetworkManager {

    /**
     * Lazy initialization of the OkHttpClient instance.
     */
    private val client: Lazy<OkHttpClient> = lazy {
        // Built once, on the first read of httpClient. Later reads and clientBuilder reuse that
        // instance.
        NetworkManager.createClient(integration, sessionId)
    }

    /**
     * Returns the OkHttpClient instance.
     */
    override val httpClient: OkHttpClient get() = client.value

    /**
     * Returns a builder for creating a new OkHttpClient instance based on the existing one.
     */
    override val clientBuilder: OkHttpClient.Builder get() = httpClient.newBuilder()
}
