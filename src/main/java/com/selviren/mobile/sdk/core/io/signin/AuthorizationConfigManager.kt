/*
 * Runs the two network steps of an OAuth-style sign-in: it fetches the identity provider (IDP)
 * configuration, then exchanges an authorization code for tokens at that configuration's token
 * endpoint. fetchConfiguration caches its result in configurationState, keyed by environment,
 * region and resource endpoint. exchangeToken later reads the issuer and token endpoint from that
 * cache, so a successful fetch must come first. The exchange decodes the returned ID token and
 * checks it in validateExchangedToken. reportError logs every failure and, when the dependency
 * container is reachable, also sends it as an analytics event.
 */
package com.selviren.mobile.sdk.core.io.signin

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.signin.KlarnaSignInError
import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInIdTokenPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInIdpConfigurationPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInTokenExchangeRequestPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInTokenExchangeResponsePayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.common.NetworkErrorResponse
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.EndPointUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.signin.model.SignInConfiguration
import com.selviren.mobile.sdk.core.io.signin.model.SignInIdToken
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.signin.SignInSessionData
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.await
import com.selviren.mobile.sdk.core.util.normalizeIssuer
import com.selviren.mobile.sdk.core.util.platform.decodeBase64Url
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class AuthorizationConfigManager(impl: SignInDependencyContainerImpl?) {

    /**
     * Read through WeakReferenceDelegate and typed as nullable, so every use goes through safe
     * calls. When it yields null, analytics events are skipped and environment, region and
     * endpoint lookups fall back to their defaults.
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(impl)

    /**
     * Written only by fetchConfiguration after a fetch returns a non-null configuration, and never
     * cleared here. exchangeToken and validateExchangedToken read the issuer and token endpoint
     * from it, so an exchange before any successful fetch fails with the issuer-read error.
     */
    private var configurationState: SignInConfigurationState? = null

    /**
     * Built on first use and then reused for both fetches and exchanges. It prefers the network
     * manager's client and otherwise creates one from the integration context and network options.
     * The lambda captures impl directly, so impl must be non-null by the first network call or the
     * !! throws.
     */
    private val okHttpClient: Lazy<OkHttpClient> = lazy {
        val container = impl!!
        container.networkManager()?.okHttpClient() ?: NetworkManager.createOkHttpClient(
            container.integrationController.context,
            container.integrationController.options.networkOptions
        )
    }

    private val schemes: List<String> = listOf("https")
    private val hosts: List<String> = listOf(
        "login.playground.signin.example",
        "login.nonprod.signin.example",
        "login.signin.example",
        "app.signin.example"
    )
    private val paths: List<String> = listOf("", "/eu/lp/idp", "/na/lp/idp", "/oc/lp/idp")

    /**
     * One scheme times four hosts times four paths gives 16 strings, ordered by host and then by
     * path, each produced by EndPointUrl.toUrlString. exchangeToken accepts an issuer only if its
     * normalized form equals one of these exactly, so supporting a new host or region path means
     * extending the lists above.
     */
    private val candidateUrls = ArrayList<String>().apply {
        schemes.forEach { scheme ->
            addAll(hosts.flatMap { host ->
                paths.map { path ->
                    EndPointUrl(scheme, host, path).toUrlString()
                }
            })
        }
    }

    /**
     * Exchange authorization code for token
     */
    suspend fun exchangeToken(
        code: String,
        data: SignInSessionData?,
        onSuccess: ((KlarnaSignInToken) -> Unit),
        onError: ((KlarnaSignInError) -> Unit)
    ) {
        // Read before any validation so the request analytics event carries the redirect URI even
        // when it is null.
        val redirectUri = data?.redirectUri
        dependencyContainer?.analyticsManager?.let { manager ->
            val event = createAnalyticsEvent(
                Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_REQUEST
            ).apply {
                addPayload(SignInTokenExchangeRequestPayload(redirectUri))
            }
            manager.logEvent(event)
        }

        // The issuer is taken from the cached IDP configuration, not from the token. A null state
        // or a null issuer both take this branch.
        val issuer = configurationState?.let { it.value.issuer }
            ?: run {
                reportError(
                    "signInReadIssuerEndpointError",
                    "Failed to exchange authorization token. Error: Couldn't get the issuer value from IDP."
                )
                onError(createSignInError())
                return
            }
        val normalizedIssuer = issuer.normalizeIssuer()
        // The normalized issuer must match a candidate string exactly. On a mismatch the caller
        // gets the only non-default error message in this method, which suggests updating the SDK.
        if (!candidateUrls.contains(normalizedIssuer)) {
            reportError(
                "signInTokenExchangeIssuerValidationError",
                "Failed to exchange authorization token. Error: The issuer value in IDP configuration " +
                        "$normalizedIssuer did not match."
            )
            onError(createSignInError("Could not validate the issuer during configuration. You may need to update the SDK."))
            return
        }

        // The remaining inputs are checked in a fixed order before any network work: redirect URI,
        // client ID, token endpoint, code verifier. Each one is reported under its own analytics
        // key, and the method returns right after onError.
        val redirect = redirectUri ?: run {
            reportError(
                "signInTokenExchangeMissingRedirectUriError",
                "Failed to exchange authorization token. Error: Missing redirect URI value."
            )
            onError(createSignInError())
            return
        }
        val clientId = data?.clientId ?: run {
            reportError(
                "signInTokenExchangeMissingClientIdError",
                "Failed to exchange authorization token. Error: Missing client ID value."
            )
            onError(createSignInError())
            return
        }
        val tokenEndpoint =
            configurationState?.let { it.value.tokenEndpoint } ?: run {
                reportError(
                    "signInReadExchangeTokenEndpointError",
                    "Failed to exchange authorization token. Error: Couldn't read the exchange token " +
                            "endpoint from configuration."
                )
                onError(createSignInError())
                return
            }
        val codeVerifier = data?.codeVerifier ?: run {
            reportError(
                "signInTokenExchangeMissingCodeVerifierError",
                "Failed to exchange authorization token. Error: Missing code verifier value."
            )
            onError(createSignInError())
            return
        }
        // The blocking execute call needs the IO dispatcher. Because of that, callbacks from here
        // on are invoked on an IO thread, while the earlier validation failures call onError in
        // the caller's context.
        withContext(Dispatchers.IO) {
            try {
                // The form carries code, code_verifier, redirect_uri, client_id and
                // grant_type=authorization_code, which are the parameters of an OAuth 2.0
                // authorization-code request with a PKCE verifier.
                val formBody = FormBody.Builder().apply {
                    a("code", code)
                    a("code_verifier", codeVerifier)
                    a("redirect_uri", redirect)
                    a("client_id", clientId)
                    a("grant_type", "authorization_code")
                }.build()
                val request = Request.Builder().apply {
                    post(formBody)
                    url(url = tokenEndpoint)
                }.build()
                // Blocks until the response arrives. Connection failures and timeouts throw here
                // and land in the outer catch under the response-exception key.
                val response = okHttpClient.value.newCall(request).execute()
                // Logged before the status is inspected, so the response event is sent for error
                // statuses as well.
                dependencyContainer?.analyticsManager?.let { manager ->
                    val event = createAnalyticsEvent(
                        Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_RESPONSE
                    )
                    manager.logEvent(event)
                }
                val responseBody = response.body
                val responseCode = response.code
                val responseMessage = response.message
                // The body can be consumed only once, so it is read here a single time and reused
                // by both the success branch and the error branch below.
                val responseString = responseBody?.string()

                // Requires exactly 200. isSuccessful alone would also accept 201 or 204, but those
                // take the error branch here.
                if (response.isSuccessful && responseCode == 200) {
                    if (responseString.isNullOrEmpty()) {
                        reportError(
                            "signInTokenExchangeEmptyResponseError",
                            "Failed to exchange authorization token. Error: Response body is null or empty. " +
                                    "Response message: $responseMessage"
                        )
                        onError(createSignInError())
                        return@withContext
                    }

                    // The inner catch files every parse or decode failure, including a malformed
                    // ID token, under the parse-response key instead of the outer exception key.
                    try {
                        val signInToken =
                            ParserUtil.parser().deserialize(KlarnaSignInToken::class.java, responseString)
                        dependencyContainer?.analyticsManager?.let { manager ->
                            val event = createAnalyticsEvent(
                                Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_SUCCESSFUL
                            ).apply {
                                addPayload(SignInTokenExchangeResponsePayload.create(signInToken))
                            }
                            manager.logEvent(event)
                        }
                        // The ID token is a JWT: header.payload.signature, the payload is base64url-encoded JSON
                        val idToken = signInToken.idToken?.split('.')?.takeIf { it.size == 3 }?.get(1)
                            ?.decodeBase64Url()
                            ?.let { ParserUtil.parser().deserialize(SignInIdToken::class.java, it) }
                            ?: throw IllegalArgumentException("Invalid JWT value in the ID token.")
                        // Expiry, nonce, audience and issuer are checked in turn. A null result
                        // means every check passed and only then is onSuccess called.
                        val validationError = validateExchangedToken(idToken, data, signInToken)
                        if (validationError != null) {
                            onError(validationError)
                        } else {
                            onSuccess(signInToken)
                        }
                    } catch (e: Throwable) {
                        reportError(
                            "signInTokenExchangeParseResponseError",
                            "Failed to exchange authorization token. Error: Caught exception while parsing " +
                                    "the token response with message: ${e.message}."
                        )
                        onError(createSignInError())
                    }
                    return@withContext
                }

                // Tries to read a structured error from the same body string. A parse failure is
                // logged and treated as no structured error.
                val errorResponse = try {
                    ParserUtil.parser().deserialize(
                        NetworkErrorResponse::class.java,
                        responseString
                    )
                } catch (e: Throwable) {
                    ParserUtil.logError("Failed to deserialize object from string with Gson: ${e.message}")
                    null
                }
                // Falls back to status code and reason phrase. For example, a 401 with reason
                // "Unauthorized" yields "401 Unauthorized".
                val errorMessage = errorResponse?.errorMessage() ?: "$responseCode $responseMessage"
                val errorKey = "signInTokenExchangeResponseError"
                reportError(
                    errorKey,
                    "Failed to exchange authorization token. Error: $errorMessage. URL: $tokenEndpoint"
                )
                onError(createSignInError())
            } catch (e: Throwable) {
                val errorKey = "signInTokenExchangeResponseExceptionError"
                reportError(
                    errorKey,
                    "Failed to exchange authorization token. Error: Caught exception with message: " +
                            "${e.message ?: "Unknown error"}"
                )
                onError(createSignInError())
            }
        }
    }

    /**
     * Fetch sign-in configuration (idp config)
     */
    suspend fun fetchConfiguration(): SignInConfiguration? {
        // These three values are both the request inputs and the cache key. Each one falls back to
        // a default when the container or its value is missing.
        val environment = dependencyContainer?.integrationController?.environment
            ?: KlarnaEnvironment.PRODUCTION
        val region = dependencyContainer?.integrationController?.region
            ?: KlarnaRegion.EU
        val resourceEndpoint = dependencyContainer?.integrationController?.resourceEndpoint
            ?: KlarnaResourceEndpoint.ALTERNATIVE_1

        // Use cached value if it's not null and configuration used environment, region and
        // resource endpoint params are matching with currently used params
        configurationState?.let { state ->
            val configuration = state.value
            // The cache is reused only when all three values match. Changing any one of them
            // forces a new fetch, which overwrites the cache on success.
            if (state.environment == environment
                && state.region == region
                && state.resourceEndpoint == resourceEndpoint
            ) {
                dependencyContainer?.analyticsManager?.let { manager ->
                    val event = createAnalyticsEvent(
                        Analytics.Event.AUTHORIZATION_USING_CACHED_IDP_CONFIGURATION
                    ).apply {
                        addPayload(
                            SignInIdpConfigurationPayload(
                                null,
                                configuration.authorizationEndpoint,
                                configuration.tokenEndpoint,
                                configuration.issuer
                            )
                        )
                    }
                    manager.logEvent(event)
                }
                // A cache hit returns without any network call, after logging the cached
                // endpoints.
                return configuration
            }
        }

        // Endpoint from the config file, falling back to the built-in URL of the current environment and region
        val endPoint = if (environment == KlarnaEnvironment.DEMO) {
            null
        } else {
            dependencyContainer?.assetsController?.getAlternativeUrl(
                ConfigConstants.UrlNames.APIs.KlarnaSignInIdentityProvider,
                resourceEndpoint.alternative,
                environment.value,
                region.value
            )?.endpoint?.toUrlString() ?: run {
                reportError(
                    "signInReadIDPEndpointError",
                    "Failed to read IDP endpoint from config file using resourceEndpoint: " +
                            "${resourceEndpoint.name}, environment: ${environment.name}, " +
                            "region: ${region.value}"
                )
                null
            }
        } ?: when (dependencyContainer?.integrationController?.environment ?: KlarnaEnvironment.PRODUCTION) {
            KlarnaEnvironment.PLAYGROUND -> when (dependencyContainer?.integrationController?.region ?: KlarnaRegion.EU) {
                KlarnaRegion.EU -> "https://login.playground.signin.example/eu/lp/idp/.well-known/openid-configuration"
                KlarnaRegion.NA -> "https://login.playground.signin.example/na/lp/idp/.well-known/openid-configuration"
                KlarnaRegion.OC -> "https://login.playground.signin.example/oc/lp/idp/.well-known/openid-configuration"
            }
            KlarnaEnvironment.STAGING -> when (dependencyContainer?.integrationController?.region ?: KlarnaRegion.EU) {
                KlarnaRegion.EU -> "https://login.nonprod.signin.example/eu/lp/idp/.well-known/openid-configuration"
                KlarnaRegion.NA -> "https://login.nonprod.signin.example/na/lp/idp/.well-known/openid-configuration"
                KlarnaRegion.OC -> "https://login.nonprod.signin.example/oc/lp/idp/.well-known/openid-configuration"
            }
            else -> when (dependencyContainer?.integrationController?.region ?: KlarnaRegion.EU) {
                KlarnaRegion.EU -> "https://login.signin.example/eu/lp/idp/.well-known/openid-configuration"
                KlarnaRegion.NA -> "https://login.signin.example/na/lp/idp/.well-known/openid-configuration"
                KlarnaRegion.OC -> "https://login.signin.example/oc/lp/idp/.well-known/openid-configuration"
            }
        }
        // Runs on the IO dispatcher. Only a non-null result reaches the also block, so failures
        // leave any previous cache entry in place.
        return withContext(Dispatchers.IO) {
            try {
                dependencyContainer?.analyticsManager?.let { manager ->
                    val event = createAnalyticsEvent(
                        Analytics.Event.AUTHORIZATION_FETCHING_IDP_CONFIGURATION
                    ).apply {
                        addPayload(SignInIdpConfigurationPayload(endPoint, null, null, null))
                    }
                    manager.logEvent(event)
                }
                val request = Request.Builder().apply {
                    c()
                    url(url = endPoint)
                }.build()
                val response: Response = okHttpClient.value.newCall(request).await()
                // As in the exchange, only status 200 counts as success. Any other code is
                // reported with its body or status text, and null is returned.
                if (!response.isSuccessful || response.code != 200) {
                    reportFetchError(response)
                    return@withContext null
                }

                val configuration = parseIdpConfiguration(response, endPoint)
                return@withContext configuration
            } catch (e: CancellationException) {
                logDebug("Fetching IDP configuration is cancelled", this)
                return@withContext null
            } catch (e: Throwable) {
                // Any other exception is reported together with the endpoint URL, and the method
                // returns null.
                val errorKey = "signInFetchIDPConfigurationExceptionError"
                reportError(
                    errorKey,
                    "Failed to fetch IDP configuration from endpoint $endPoint. Error: Caught " +
                            "exception with message: ${e.message ?: "Unknown error"}"
                )
                return@withContext null
            }
        }?.also { configuration ->
            // Store the configuration parameters as cache
            configurationState = SignInConfigurationState(
                value = configuration,
                environment = environment,
                region = region,
                resourceEndpoint = resourceEndpoint
            )
        }
    }

    /**
     * Reports an error by logging it, creating and sending an analytics event.
     */
    private fun reportError(key: String, details: String) {
        // Always writes to the error log, even when the container is gone and no analytics event
        // can be sent.
        logError("$key: $details")
        dependencyContainer?.analyticsManager?.let { manager ->
            AnalyticsEvent.create(
                key,
                details
            ).let { analyticsEvent ->
                manager.logEvent(analyticsEvent)
            }
        }
    }

    /**
     * Creates a [KlarnaSignInError] object.
     *
     * This function is responsible for creating a [KlarnaSignInError] object with a specified or default error message.
     */
    private fun createSignInError(message: String? = null): KlarnaSignInError {
        // Every error shares the same error name. Only the message varies, and it defaults to a
        // generic text when none is given.
        val errorMessage = message ?: "Sign-in failed."
        // May be null when the dependency container is unavailable; it is passed on to the error
        // as is.
        val diagnosticId = dependencyContainer?.integrationController?.diagnosticId
        return KlarnaSignInError(
            "KlarnaSignInErrorSignInFailed",
            errorMessage,
            true,
            diagnosticId
        )
    }

    /**
     * Consumes the response body once and turns it into a configuration, reporting an empty body
     * or a parse exception and returning null for either.
     */
    private fun parseIdpConfiguration(
        response: Response,
        endpointUrl: String
    ): SignInConfiguration? {
        val body = response.body
        val responseString = body?.string()
        if (responseString.isNullOrEmpty()) {
            reportError(
                "signInFetchIDPConfigurationEmptyResponseError",
                "Failed to fetch IDP configuration from endpoint. Error: Response body is null or empty. " +
                        "Response message: ${response.message}"
            )
            return null
        }

        try {
            // Deserialization can return null, hence the safe calls below. In that case the
            // fetched event is logged with null fields and null is returned, so nothing gets
            // cached.
            val configuration =
                ParserUtil.parser().deserialize(SignInConfiguration::class.java, responseString)
            dependencyContainer?.analyticsManager?.let { manager ->
                val event = createAnalyticsEvent(
                    Analytics.Event.AUTHORIZATION_FETCHED_IDP_CONFIGURATION
                ).apply {
                    addPayload(
                        SignInIdpConfigurationPayload(
                            endpointUrl,
                            configuration?.authorizationEndpoint,
                            configuration?.tokenEndpoint,
                            configuration?.issuer
                        )
                    )
                }
                manager.logEvent(event)
            }
            return configuration
        } catch (e: Throwable) {
            reportError(
                "signInParseIDPConfigurationResponseError",
                "Failed to fetch IDP configuration response. Error: " +
                        "Caught exception with message: ${e.message}"
            )
            return null
        }
    }

    private fun reportFetchError(response: Response) {
        // Consumes the body of a failed response. If parsing throws or yields nothing, the status
        // code and reason phrase are used instead.
        val responseString = response.body?.string()
        val errorResponse = try {
            ParserUtil.parser().deserialize(
                NetworkErrorResponse::class.java,
                responseString
            )
        } catch (e: Throwable) {
            ParserUtil.logError("Failed to deserialize object from string with Gson: ${e.message}")
            null
        }
        val errorResponseMessage = errorResponse?.errorMessage()
            ?: "${response.code} ${response.message}"
        val errorMessage = "signInFetchIDPConfigurationResponseError"
        reportError(
            errorMessage,
            "Failed to fetch IDP configuration from endpoint. Error: $errorResponseMessage"
        )
    }

    private fun validateExchangedToken(
        idToken: SignInIdToken,
        data: SignInSessionData?,
        exchangedToken: KlarnaSignInToken
    ): KlarnaSignInError? {
        // Current time in whole seconds since the epoch: milliseconds divided by 1000.
        val currentTimestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        // expiresIn is compared as an absolute expiry time in epoch seconds. A missing value
        // becomes -1 and always fails. Equality also fails: with now at 1000, an expiry of 1000 is
        // rejected and 1001 passes.
        val expiryTimestamp = idToken.expiresIn ?: -1L
        if (expiryTimestamp <= currentTimestamp) {
            val errorMessage = "signInTokenExchangeExpiryDateValidationError"
            reportError(
                errorMessage,
                "Token seems to be expired. Current time: $currentTimestamp, " +
                        "token expiry: ${idToken.expiresIn}, token auth time: ${idToken.authTime}"
            )
            return createSignInError()
        }

        // With no session data, the nonce and audience checks are skipped, while expiry and issuer
        // are still checked.
        if (data != null) {
            val requestNonce = data.nonce
            val responseNonce = idToken.nonce
            // The nonce sent in the authorization request must equal the nonce claim inside the ID
            // token.
            if (requestNonce != responseNonce) {
                val errorMessage =
                    "Failed to exchange authorization token. Error: Nonce value is different than expected. " +
                            "Request nonce: $requestNonce, response nonce: $responseNonce."
                val errorCode = "signInTokenExchangeNonceValidationError"
                reportError(errorCode, errorMessage)
                return createSignInError()
            }

            // The audience may be a list or a single string. A list passes if any element's string
            // form equals the client ID; for example, ["abc","def"] with client ID "def" passes. A
            // string must equal the client ID. Any other type, or null, is reported as unparsable.
            val clientId = data.clientId
            (idToken.audience as? List<*>)?.let { list ->
                if (!list.map { it.toString() }.contains(clientId)) {
                    val audience = idToken.audience
                    val errorMessage =
                        "Failed to exchange authorization token. Error: Audience value does not contain the " +
                                "client ID. Client ID: $clientId, audience: $audience."
                    val errorCode = "signInTokenExchangeAudienceValidationError"
                    reportError(errorCode, errorMessage)
                    return createSignInError()
                }
            } ?: (idToken.audience as? String)?.let { string ->
                if (string != clientId) {
                    val audience = idToken.audience
                    val errorMessage =
                        "Failed to exchange authorization token. Error: Audience value is not equal to the " +
                                "client ID. Client ID: $clientId, audience: $audience."
                    val errorCode = "signInTokenExchangeAudienceValidationError"
                    reportError(
                        errorCode,
                        errorMessage
                    )
                    return createSignInError()
                }
            } ?: run {
                val audience = idToken.audience
                val errorMessage =
                    "Failed to exchange authorization token. Error: Couldn't parse the audience value. " +
                            "Audience: $audience."
                val errorCode = "signInTokenExchangeAudienceResponseError"
                reportError(errorCode, errorMessage)
                return createSignInError()
            }
        }

        // Compares the raw token issuer with the raw cached configuration issuer, without
        // normalizing either. A null on either side fails the check.
        val configIssuer = configurationState?.let { it.value.issuer }
        val tokenIssuer = idToken.issuer
        if (configIssuer == null || tokenIssuer == null || tokenIssuer != configIssuer) {
            val errorMessage =
                "Failed to exchange authorization token. Error: Issuer value is different " +
                        "than expected. Token issuer: $tokenIssuer, expected issuer: $configIssuer."
            val errorCode = "signInTokenExchangeIssuerValidationError"
            reportError(errorCode, errorMessage)
            return createSignInError()
        }

        // Reached only when every check passed. The validated event includes the audience joined
        // with commas, plus the issuer, expiry and auth time as strings.
        dependencyContainer?.analyticsManager?.let { manager ->
            val signInEvent = createAnalyticsEvent(
                Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_VALIDATED
            ).apply {
                addPayload(SignInTokenExchangeResponsePayload.create(exchangedToken))
                val audience = idToken.audienceList()?.joinToString(",")
                addPayload(
                    SignInIdTokenPayload(
                        audience,
                        tokenIssuer,
                        idToken.expiresIn?.toString(),
                        idToken.authTime?.toString()
                    )
                )
            }
            manager.logEvent(signInEvent)
        }

        // Null tells exchangeToken that the token is valid and onSuccess may be called.
        return null
    }

    /**
     * Cache entry pairing a fetched configuration with the environment, region and resource
     * endpoint it was fetched for. fetchConfiguration compares all three before reusing the value.
     */
    data class SignInConfigurationState(
        /**
         * Fetched value from desired environment and region.
         */
        val value: SignInConfiguration,
        val environment: KlarnaEnvironment,
        val region: KlarnaRegion,
        val resourceEndpoint: KlarnaResourceEndpoint
    )
}
