/*
 * Resolves a sign-in identity-provider configuration from an endpoint named in the configuration
 * file, checks ID token claims against it, and runs the authorization-code token exchange.
 * resolveConfiguration reads environment, region and resource endpoint from the integration
 * controller. It returns a cached result when all three match; otherwise it fetches and parses
 * JSON and caches only a successful result. validateToken takes the expected issuer from that
 * cache, so it can only pass after a successful resolve. TokenExchangeLambda borrows the fetcher's
 * lazily built HTTP client, error tracking and error builder, and every failure in the class is
 * logged and sent as an analytics event through trackError.
 */
package com.selviren.mobile.sdk.core.authorization.io

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.authorization.AuthorizationError
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import com.selviren.mobile.sdk.core.authorization.AuthorizationToken
import com.selviren.mobile.sdk.core.authorization.analytics.payload.SignInTokenExchangeResponsePayload
import com.selviren.mobile.sdk.core.authorization.analytics.payload.SignInIdTokenPayload
import com.selviren.mobile.sdk.core.authorization.analytics.payload.SignInIdpConfigurationPayload
import com.selviren.mobile.sdk.core.authorization.io.model.SignInConfiguration
import com.selviren.mobile.sdk.core.authorization.io.model.SignInIdToken
import com.selviren.mobile.sdk.core.authorization.io.model.SignInTokenizationResponseDto
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.common.NetworkErrorResponse
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.network.interceptors.SDKHttpHeaderInterceptor
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.awaitResponse

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall

/**
 * Responsible for fetching sign-in configuration from the endpoint based on the environment, region and resource endpoint.
 */
internal class SignInConfigurationFetcher(impl: SignInDependencyContainerImpl?) {

    /**
     * May be null, and every use in this class goes through safe calls, so analytics events are
     * skipped and controller values fall back to defaults or null when it is.
     */
    internal val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(impl)

    /**
     * Built on the first read of value, which happens only during the fetch in
     * resolveConfiguration and in TokenExchangeLambda; stdlib lazy with an initializer is
     * synchronized, so concurrent first uses still build a single client.
     */
    private val okHttpClient: Lazy<OkHttpClient> = lazy(
        OkHttpClientLambda(
            impl
        )
    )

    /**
     * Last successfully resolved configuration, stored with the three keys it was fetched for;
     * nothing in this class clears it, and a failed fetch leaves the previous state in place.
     */
    internal var cachedState: SignInConfigurationState? = null

    suspend fun resolveConfiguration(): SignInConfiguration? {
        // A missing container or controller falls back to each type's default, so the cache key
        // compared below is always fully populated.
        val environment = dependencyContainer?.integrationController?.environment ?: KlarnaEnvironment.default
        val region = dependencyContainer?.integrationController?.region ?: KlarnaRegion.default
        val resourceEndpoint = dependencyContainer?.integrationController?.resourceEndpoint ?: KlarnaResourceEndpoint.default
        // A cache hit needs all three keys to be equal; for example, the same environment and
        // region with a different resource endpoint forces a refetch and, on success, replaces the
        // cached state.
        cachedState?.let { state ->
            if (state.environment == environment && state.region == region &&
                state.resourceEndpoint == resourceEndpoint
            ) {
                // The cached-hit event carries the cached endpoints and issuer but a null source
                // URL, because no request is made.
                dependencyContainer?.analyticsManager?.logEvent(
                    createAnalyticsEvent(Analytics.Event.AUTHORIZATION_USING_CACHED_IDP_CONFIGURATION).apply {
                        addPayload(
                            SignInIdpConfigurationPayload(
                                null,
                                state.value.authorizationEndpoint,
                                state.value.tokenEndpoint,
                                state.value.issuer
                            )
                        )
                    }
                )
                return state.value
            }
        }

        // DEMO never consults the config file.
        val staticUrl = if (environment != KlarnaEnvironment.DEMO) {
            // The lookup is keyed by the sign-in identity-provider API name, the resource
            // endpoint's alternative, and the config identifiers of environment and region; a null
            // at any step of the chain yields null.
            val configUrl = dependencyContainer?.coreAssetsController?.findAlternativeUrl(
                ConfigConstants.UrlNames.APIs.KlarnaSignInIdentityProvider,
                resourceEndpoint.alternative,
                environment.configIdentifier,
                region.configIdentifier
            )?.endPointUrl?.toUrlString()
            // A missing config entry is reported.
            if (configUrl == null) {
                // Tracking the error does not stop anything by itself; the null URL then ends
                // resolution below without a request.
                trackError(
                    event = "signInReadIDPEndpointError",
                    errorMessage = "Failed to read IDP endpoint from config file using resourceEndpoint: " +
                        "$resourceEndpoint, environment: $environment, region: $region"
                )
            }
            configUrl
        } else {
            // DEMO returns before anything is cached, so the cache check above can never match it
            // and DEMO always resolves to null without an error event.
            null
        }

        // The provider's identity servers are not called: only the endpoint that the configuration
        // file names is fetched; without one there is no configuration.
        val idpConfigurationEndpoint = staticUrl ?: return null

        // Network and parsing run on the IO dispatcher; each return@withContext only leaves this
        // block, and its value becomes resolvedConfiguration.
        val resolvedConfiguration = withContext(Dispatchers.IO) {
            try {
                dependencyContainer?.analyticsManager?.logEvent(
                    createAnalyticsEvent(Analytics.Event.AUTHORIZATION_FETCHING_IDP_CONFIGURATION).apply {
                        addPayload(
                            SignInIdpConfigurationPayload(
                                idpConfigurationEndpoint,
                                null,
                                null,
                                null
                            )
                        )
                    }
                )
                // Plain GET to the configured URL, with no headers beyond whatever the client's
                // interceptors add.
                val request = Request.Builder().get().url(idpConfigurationEndpoint).build()
                val response = (okHttpClient.value.newCall(request) as RealCall).awaitResponse()

                // Only status 200 counts; another 2xx such as 204 is handled as a failure and
                // reported with its body or status line.
                if (!response.isSuccessful || response.code != 200) {
                    reportFetchError(response)
                    return@withContext null
                }

                return@withContext parseConfiguration(response, idpConfigurationEndpoint)
            } catch (exceptionWhileFetchingConfig: CancellationException) {
                // Cancellation is logged at debug level only, with no analytics event, and the
                // block then falls through to return null.
                logDebug("Fetching IDP configuration is cancelled", this)
            } catch (throwable: Throwable) {
                // Anything else thrown in the try, for example while building the lazy client or
                // from awaitResponse, is tracked with its message or the fallback text.
                trackError(
                    event = "signInFetchIDPConfigurationExceptionError",
                    errorMessage = "Failed to fetch IDP configuration from endpoint $idpConfigurationEndpoint. Error: Caught exception with message: ${throwable.message
                        ?: "Unknown error"}"
                )
            }
            // Reached after either catch, so both cancellation and exceptions produce null and
            // leave the cache as it was.
            return@withContext null
        }

        // Only a non-null result replaces cachedState, so the stored keys and value always come
        // from the same successful fetch.
        if (resolvedConfiguration != null) {
            cachedState = SignInConfigurationState(
                value = resolvedConfiguration,
                environment = environment,
                region = region,
                resourceEndpoint = resourceEndpoint
            )
            return resolvedConfiguration
        }
        return null
    }

    /**
     * Checks ID token claims in a fixed order: expiry, then nonce and audience when session data
     * is given, then issuer. The first failure is tracked and returned as the generic sign-in
     * error, and null means the token passed. Without session data, only expiry and issuer are
     * checked. The issuer comes from cachedState, so resolveConfiguration must have succeeded
     * earlier.
     */
    fun validateToken(
        responseTokenJson: SignInIdToken,
        authorizationSessionData: AuthorizationSessionData?,
        authorizationToken: AuthorizationToken
    ): AuthorizationError? {
        val audienceJson = responseTokenJson.audience
        // Epoch seconds by integer division; for example, 5999 ms gives 5.
        val currentTimeInSeconds = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000
        val tokenExpiryInSeconds = responseTokenJson.expiry
        val responseIssuer = responseTokenJson.issuer
        val responseNonce = responseTokenJson.nonce
        val tokenAuthTimeInSeconds = responseTokenJson.authTime
        // Elvis binds tighter than <=, so a missing expiry becomes -1 and counts as expired; an
        // expiry equal to the current second also fails, for example expiry 100 at time 100 gives
        // 0 <= 0.
        if (tokenExpiryInSeconds?.compareTo(currentTimeInSeconds) ?: -1 <= 0) {
            trackError(
                event = "signInTokenExchangeExpiryDateValidationError",
                errorMessage = "Token seems to be expired. Current time: $currentTimeInSeconds, token expiry: $tokenExpiryInSeconds, token auth time: $tokenAuthTimeInSeconds"
            )
            return buildSignInError(null)
        }

        if (authorizationSessionData != null) {
            val requestNonce = authorizationSessionData.nonce
            // The nonce in the token must equal the one stored for this authorization session.
            if (requestNonce != responseNonce) {
                trackError(
                    event = "signInTokenExchangeNonceValidationError",
                    errorMessage = "Failed to exchange authorization token. Error: Nonce value is different than expected. Request nonce: $requestNonce, response nonce: $responseNonce."
                )
                return buildSignInError(null)
            }

            val clientId = authorizationSessionData.clientId
            // A null list means the audience could not be read, which the else branch below
            // reports as a parse error.
            val audienceList = responseTokenJson.audienceList()
            if (audienceList != null) {
                // A single audience must equal the client ID exactly, while several must include
                // it; for example, [a, b] passes for client b. An empty list goes to the
                // multi-value branch and fails because it contains nothing.
                val audienceValueError = if (audienceList.size == 1) {
                    if (audienceList.first() != clientId) {
                        // The text form is used only in the error message; a failing toString
                        // leaves it null rather than aborting validation.
                        val audienceText = try {
                            audienceJson.toString()
                        } catch (throwable: Throwable) {
                            null
                        }
                        trackError(
                            event = "signInTokenExchangeAudienceValidationError",
                            errorMessage = "Failed to exchange authorization token. Error: Audience value is not equal to the client ID. Client ID: $clientId, audience: $audienceText."
                        )
                        buildSignInError(null)
                    } else {
                        null
                    }
                } else {
                    val audienceSet = audienceList.map { it }
                    if (!audienceSet.contains(clientId)) {
                        val audienceText = try {
                            audienceJson.toString()
                        } catch (throwable: Throwable) {
                            null
                        }
                        trackError(
                            event = "signInTokenExchangeAudienceValidationError",
                            errorMessage = "Failed to exchange authorization token. Error: Audience value does not contain the client ID. Client ID: $clientId, audience: $audienceText."
                        )
                        buildSignInError(null)
                    } else {
                        null
                    }
                }
                // A non-null value here means one of the two audience checks failed and was
                // already tracked.
                if (audienceValueError != null) {
                    return audienceValueError
                }
            } else {
                val audienceText = try {
                    audienceJson.toString()
                } catch (throwable: Throwable) {
                    null
                }
                trackError(
                    event = "signInTokenExchangeAudienceResponseError",
                    errorMessage = "Failed to exchange authorization token. Error: Couldn't parse the audience value. Audience: $audienceText."
                )
                // An unreadable audience fails the token even when the nonce matched.
                return buildSignInError(null)
            }
        }

        // The expected issuer comes from the last successful configuration; no cached state, a
        // missing token issuer or any mismatch fails the check.
        val storedIssuer = cachedState?.value?.issuer
        if (storedIssuer == null || responseIssuer == null || responseIssuer != storedIssuer) {
            trackError(
                event = "signInTokenExchangeIssuerValidationError",
                errorMessage = "Failed to exchange authorization token. Error: Issuer value is different than expected. Token issuer: $responseIssuer, expected issuer: $storedIssuer."
            )
            return buildSignInError(null)
        }
        // The success event records the token's type, scope and expiry plus the ID token's
        // comma-joined audiences, issuer, expiry and auth time.
        dependencyContainer?.analyticsManager?.logEvent(
            createAnalyticsEvent(Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_VALIDATED).apply {
                addPayload(
                    SignInTokenExchangeResponsePayload(
                        authorizationToken.tokenType,
                        authorizationToken.scope,
                        authorizationToken.expiresIn
                    )
                )
                addPayload(
                    SignInIdTokenPayload(
                        responseTokenJson.audienceList()?.joinToString(","),
                        responseIssuer,
                        tokenExpiryInSeconds?.toString(),
                        tokenAuthTimeInSeconds?.toString()
                    )
                )
            }
        )
        // Null tells the caller the token passed every check.
        return null
    }

    /**
     * Cache entry pairing a configuration with the environment, region and resource endpoint used
     * to fetch it; resolveConfiguration compares the three keys field by field rather than the
     * whole object.
     */
    internal data class SignInConfigurationState(
        val value: SignInConfiguration,
        val environment: KlarnaEnvironment,
        val region: KlarnaRegion,
        val resourceEndpoint: KlarnaResourceEndpoint
    )

    /**
     * Writes the event name and message to the error log and sends the same pair as an analytics
     * event when a container is present; TokenExchangeLambda reports through it as well.
     */
    internal fun trackError(event: String, errorMessage: String) {
        logError(this@SignInConfigurationFetcher, "$event: $errorMessage")
        dependencyContainer?.analyticsManager?.logEvent(
            AnalyticsEvent.create(event, errorMessage)
        )
    }

    /**
     * Builds an [AuthorizationError] for sign-in-specific failures.
     */
    fun buildSignInError(
        message: String?
    ): AuthorizationError {
        // Every caller in this file passes null, so the message is always the default text; the
        // session ID is null when no container is available.
        return AuthorizationError(
            "KlarnaSignInErrorSignInFailed",
            message ?: "Sign-in failed.",
            true,
            dependencyContainer?.integrationController?.sessionId
        )
    }

    /**
     * Reads the body once as text and prefers the errorMessage of a decoded NetworkErrorResponse;
     * if the body is missing, cannot be decoded or has no message, it falls back to the code and
     * reason, for example 503 Service Unavailable.
     */
    private fun reportFetchError(response: Response) {
        val errorBody = response.body?.string()
        val errorText = errorBody?.let {
            try {
                ParserUtil.json.decodeFromString(NetworkErrorResponse.serializer(), it)
            } catch (throwable: Throwable) {
                // A decode failure is only logged, not tracked, because the fallback text is still
                // reported just below.
                logError(ParserUtil, "Failed to deserialize object from string: ${throwable.message}")
                null
            }
        }?.errorMessage
        trackError(
            event = "signInFetchIDPConfigurationResponseError",
            errorMessage = "Failed to fetch IDP configuration from endpoint. Error: ${errorText
                ?: "${response.code} ${response.message}"}"
        )
    }

    private fun parseConfiguration(response: Response, idpConfigurationEndpoint: String): SignInConfiguration? {
        // The body is consumed here; this runs only on status 200, so reportFetchError never reads
        // the same body.
        val responseBodyJson = response.body?.string()
        // A null or empty body is an error; a body of only whitespace goes on to decoding and
        // fails there instead.
        if (responseBodyJson.isNullOrEmpty().not()) {
            return try {
                // The !! holds because of the check above, and the fetched event is logged only
                // after decoding succeeds.
                ParserUtil.json.decodeFromString(SignInConfiguration.serializer(), responseBodyJson!!).also { parsedConfig ->
                    dependencyContainer?.analyticsManager?.logEvent(
                        createAnalyticsEvent(Analytics.Event.AUTHORIZATION_FETCHED_IDP_CONFIGURATION).apply {
                            addPayload(
                                SignInIdpConfigurationPayload(
                                    idpConfigurationEndpoint,
                                    parsedConfig.authorizationEndpoint,
                                    parsedConfig.tokenEndpoint,
                                    parsedConfig.issuer
                                )
                            )
                        }
                    )
                }
            } catch (exception: Throwable) {
                // Any decode failure yields null, so the caller leaves cachedState untouched.
                trackError(
                    event = "signInParseIDPConfigurationResponseError",
                    errorMessage = "Failed to fetch IDP configuration response. Error: Caught exception with message: ${exception.message}"
                )
                null
            }
        } else {
            trackError(
                event = "signInFetchIDPConfigurationEmptyResponseError",
                errorMessage = "Failed to fetch IDP configuration from endpoint. Error: Response body is null or empty. Response message: ${response.message}"
            )
            return null
        }
    }

    /**
     * The default lambda for creating a OkHttpClient instance.
     */
    private class OkHttpClientLambda(private val containerImpl: SignInDependencyContainerImpl?) :
        () -> OkHttpClient {
        /**
         * Reuses the network manager's client when there is one; otherwise it builds a client
         * whose interceptor gets the integration type and session ID read at this moment. Because
         * lazy keeps the result, later session changes do not reach that client. A null container
         * makes the !! throw on first use, which resolveConfiguration catches as a fetch
         * exception.
         */
        override fun invoke(): OkHttpClient {
            val dependencyContainerImpl = containerImpl!!
            dependencyContainerImpl.networkManager?.httpClient?.let { client ->
                return client
            }
            val integrationController = dependencyContainerImpl.integrationController
            val integrationType = integrationController.integration
            val sessionId = integrationController.sessionId

            return OkHttpClient.Builder().apply {
                addInterceptor(SDKHttpHeaderInterceptor(integrationType, sessionId))
            }.build()
        }
    }

    /**
     * Executes the token exchange networking call.
     */
    class TokenExchangeLambda(
        private val code: String,
        private val codeVerifier: String,
        private val redirectUri: String,
        private val clientId: String,
        private val url: String,
        private val fetcher: SignInConfigurationFetcher,
        private val onError: (AuthorizationError) -> Unit,
        private val onSuccess: (AuthorizationToken) -> Unit
    ) {
        /**
         * Posts an OAuth 2.0 authorization-code grant as a form, including the PKCE code verifier,
         * to url through the fetcher's client. Success needs status 200 and a non-empty body that
         * decodes into the token DTO, which is then mapped into an AuthorizationToken for
         * onSuccess. Every other outcome is tracked and reported through onError with the generic
         * sign-in error.
         */
        suspend operator fun invoke() {
            try {
                val body = FormBody.Builder().apply {
                    add("code", code)
                    add("code_verifier", codeVerifier)
                    add("redirect_uri", redirectUri)
                    add("client_id", clientId)
                    add("grant_type", "authorization_code")
                }.build()

                val request = Request.Builder().method("POST", body).url(url).build()
                val response = fetcher.okHttpClient.value.newCall(request).execute()
                // The response event is logged before the status is checked, so it appears for
                // failed exchanges too.
                fetcher.dependencyContainer?.analyticsManager?.logEvent(
                    createAnalyticsEvent(Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_RESPONSE)
                )

                val responseBody = response.body
                val responseMessage = response.message
                val responseCode = response.code
                // The body is read once here so the success and error branches both use the same
                // text.
                val responseString = responseBody?.string()

                if (response.isSuccessful && responseCode == 200) {
                    if (responseString.isNullOrEmpty().not()) {
                        try {
                            val tokenResponse = ParserUtil.json.decodeFromString(
                                SignInTokenizationResponseDto.serializer(),
                                responseString!!
                            )
                            fetcher.dependencyContainer?.analyticsManager?.logEvent(
                                createAnalyticsEvent(Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_SUCCESSFUL).apply {
                                    addPayload(
                                        SignInTokenExchangeResponsePayload(
                                            tokenResponse.tokenType,
                                            tokenResponse.scope,
                                            tokenResponse.expiresIn
                                        )
                                    )
                                }
                            )
                            // The DTO fields map one to one; token type, scope and expiry were
                            // also sent in the success event above.
                            onSuccess.invoke(
                                AuthorizationToken(
                                    tokenResponse.accessToken,
                                    tokenResponse.refreshToken,
                                    tokenResponse.idToken,
                                    tokenResponse.expiresIn,
                                    tokenResponse.scope,
                                    tokenResponse.tokenType
                                )
                            )
                        } catch (parseException: Throwable) {
                            fetcher.trackError(
                                event = "signInTokenExchangeParseResponseError",
                                errorMessage = "Failed to exchange authorization token. Error: Caught exception while parsing the token response with message: ${parseException.message}."
                            )
                            onError.invoke(
                                fetcher.buildSignInError(null)
                            )
                        }
                    } else {
                        fetcher.trackError(
                            event = "signInTokenExchangeEmptyResponseError",
                            errorMessage = "Failed to exchange authorization token. Error: Response body is null or empty. Response message: $responseMessage"
                        )
                        onError.invoke(
                            fetcher.buildSignInError(null)
                        )
                    }
                } else {
                    // The error text prefers the decoded errorMessage and otherwise uses code and
                    // reason, for example 400 Bad Request; the tracked message also names the URL.
                    val errorResponseText = responseString?.let { errorJsonString ->
                        try {
                            ParserUtil.json.decodeFromString(NetworkErrorResponse.serializer(), errorJsonString)
                        } catch (deserializationException: Throwable) {
                            logError(
                                ParserUtil,
                                "Failed to deserialize object from string: ${deserializationException.message}"
                            )
                            null
                        }
                    }?.errorMessage
                    val errorText = errorResponseText ?: "$responseCode $responseMessage"
                    fetcher.trackError(
                        event = "signInTokenExchangeResponseError",
                        errorMessage = "Failed to exchange authorization token. Error: $errorText. URL: $url"
                    )
                    onError.invoke(
                        fetcher.buildSignInError(null)
                    )
                }
            } catch (networkException: Throwable) {
                // Catches anything thrown while building the request or during the call, for
                // example an unparsable url string or a connection failure, and turns it into
                // onError.
                fetcher.trackError(
                    event = "signInTokenExchangeResponseExceptionError",
                    errorMessage = "Failed to exchange authorization token. Error: Caught exception with message: ${networkException.message
                        ?: "Unknown error"}"
                )
                onError.invoke(
                    fetcher.buildSignInError(null)
                )
            }
        }
    }
}
