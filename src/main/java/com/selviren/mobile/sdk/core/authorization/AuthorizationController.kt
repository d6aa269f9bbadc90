/*
 * Runs a sign-in that uses an authorization code: it opens an authorization page in a custom tab,
 * checks the redirect that comes back and, for public clients, swaps the code for tokens.
 * startAuthorization loads the sign-in configuration, builds the page URL from the session data
 * and adds a PKCE challenge for public clients. It then launches the tab with this object as the
 * ActivityResultListener, so the redirect arrives in onActivityResult. The current step lives in
 * stateLiveData, which starts as Idle, and onActivityResult only starts tokenExchangeCoroutine
 * when that step is Auth. Every outcome goes out through postResult, and failures pass through
 * reportFailure, which logs them, sends analytics and, when fatal, resets the state to Idle.
 */
package com.selviren.mobile.sdk.core.authorization

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.core.DebugManagerImpl
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.authorization.analytics.payload.AuthorizationSessionPayload
import com.selviren.mobile.sdk.core.authorization.analytics.payload.SignInRedirectPayload
import com.selviren.mobile.sdk.core.authorization.analytics.payload.SignInTokenExchangeRequestPayload
import com.selviren.mobile.sdk.core.authorization.io.SignInConfigurationFetcher
import com.selviren.mobile.sdk.core.authorization.io.AuthorizationEndpoints
import com.selviren.mobile.sdk.core.authorization.io.model.SignInIdToken
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.log.logInfo
import com.selviren.mobile.sdk.core.natives.browser.ActivityResultListener
import com.selviren.mobile.sdk.core.signin.SignInController
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.normalize
import com.selviren.mobile.sdk.core.util.platform.decodeBase64Url
import com.selviren.mobile.sdk.core.util.platform.getQueryParameter
import com.selviren.mobile.sdk.core.util.platform.toBase64UrlString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * signInController only receives results, through postResult. coroutineSignInController is used
 * only as the scope for launch calls: prefetching, the token exchange and result delivery.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class AuthorizationController(
    dependencyContainer: SignInDependencyContainerImpl?,
    context: Context,
    private val signInController: SignInController,
    private val coroutineSignInController: SignInController
) : ActivityResultListener {

    /**
     * The container and context are held weakly, so every use goes through a safe call. Once they
     * are collected, analytics and container calls quietly do nothing, and a missing context ends
     * startAuthorization with a fatal failure.
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(dependencyContainer)
    private val context: Context? by WeakReferenceDelegate(context)
    /**
     * This initializer runs before the weak delegate is read, so the fetcher is built from the
     * constructor parameter itself. tokenExchangeCoroutine reads the configuration it caches
     * through cachedState.
     */
    private val signInRepository = SignInConfigurationFetcher(dependencyContainer)
    internal val stateLiveData: MutableLiveData<AuthorizationState> = MutableLiveData()
    /**
     * stateView is a read-only view of the same LiveData, for observers outside this class.
     */
    internal val stateView: LiveData<AuthorizationState> = stateLiveData
    internal var activeJob: Job? = null

    /**
     * Reads the live value directly. Because resetState and the PKCE step use postValue, a read
     * made just after a post can still return the earlier state until the main thread applies the
     * update.
     */
    internal val authorizationState: AuthorizationState?
        get() = stateLiveData.value

    init {
        // setValue is used here, not postValue, so the first read already returns Idle. It also
        // means the controller must be constructed on the main thread.
        stateLiveData.value = AuthorizationState.Idle.instance
    }

    /**
     * Loads the sign-in configuration and, once it is available, opens the authorization page.
     */
    internal suspend fun startAuthorization(
        data: AuthorizationSessionData,
        tokenizationId: String?
    ) {
        // A null configuration ends the flow before any analytics event or URL work. The state is
        // reset and a generic sign-in failure is posted, without going through reportFailure.
        val config = signInRepository.resolveConfiguration()
        if (config == null) {
            resetState()
            val error = buildSignInError()
            postResult(AuthorizationResult.AuthorizationFailed(error))
            return
        }

        // The rest runs on the main dispatcher, so the custom tab is launched from the main thread
        // and the state reads happen there too.
        withContext(Dispatchers.Main) {

            dependencyContainer?.analyticsManager?.let {
                val event = createAnalyticsEvent(Analytics.Event.AUTHORIZATION_STARTING_AUTH)
                event.addPayload(AuthorizationSessionPayload.create(data, authorizationState))
                it.logEvent(event)
            }

            // The weak reference is read once into a local, so the same non-null instance is
            // checked and then passed to launch.
            val context = context
            if (context == null) {
                val message = "Failed to initiate the authorization flow. Error: Context is missing."
                val error = buildSignInError()
                val payload = AuthorizationSessionPayload.create(data, authorizationState)
                reportFailure(
                    "authorizationMissingContextError",
                    message,
                    error,
                    fatal = true,
                    payloads = *arrayOf(payload)
                )
                return@withContext
            }

            val authorizationEndpoint = config.authorizationEndpoint
            // webUrl is null when a failure has already been reported in one of the branches
            // below. The check after this block stops the flow without reporting it a second time.
            val webUrl = if (authorizationEndpoint == null) {
                val message =
                    "Failed to initiate the authorization flow. Error: Failed to read authorization URL from the configuration."
                val error = buildSignInError()
                val payload = AuthorizationSessionPayload.create(data, authorizationState)
                reportFailure(
                    "authorizationReadAuthorizationEndpointError",
                    message,
                    error,
                    fatal = true,
                    payloads = *arrayOf(payload)
                )
                null
            } else {
                // Any exception while parsing the endpoint or adding parameters goes to getOrElse.
                // There it is reported as a fatal build error and authorizationUri becomes null.
                val authorizationUri = runCatching {
                    val uriBuilder = Uri.parse(authorizationEndpoint).buildUpon()
                    uriBuilder.appendQueryParameter("client_id", data.clientId)
                    uriBuilder.appendQueryParameter("redirect_uri", data.redirectUrl)
                    uriBuilder.appendQueryParameter("nonce", data.nonce)
                    uriBuilder.appendQueryParameter("state", data.state)
                    uriBuilder.appendQueryParameter(
                        "response_type",
                        "code"
                    )
                    uriBuilder.appendQueryParameter("scope", data.scope)
                    uriBuilder.appendQueryParameter("market", data.market)
                    // ui_locales is added only when a locale is set, and tokenization_id only when
                    // a tokenization id was passed in.
                    data.locale?.let { uriBuilder.appendQueryParameter("ui_locales", it) }
                    uriBuilder.appendQueryParameter("funnel_id", data.funnelId)
                    DebugManagerImpl.isDebuggable
                    tokenizationId?.let { uriBuilder.appendQueryParameter("tokenization_id", it) }
                    uriBuilder.build()
                }.getOrElse { e ->
                    val message =
                        "Failed to initiate the authorization flow. Error: Failed to build the authorization URL. URL: $authorizationEndpoint. Error: ${e.message}."
                    val error = buildSignInError()
                    val payload = AuthorizationSessionPayload.create(data, authorizationState)
                    reportFailure(
                        "authorizationBuildAuthorizationEndpointError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(payload)
                    )
                    null
                }
                // Confidential clients use the URL exactly as built. Public clients get the PKCE
                // parameters added. When authorizationUri is null, both branches give null.
                when (data.authorizationClientType) {
                    AuthorizationClientType.CONFIDENTIAL -> {
                        authorizationUri?.toString()
                    }

                    AuthorizationClientType.PUBLIC -> {
                        // PKCE: a random code verifier is kept in the session, its SHA-256 challenge goes into the URL
                        val secureRandom = SecureRandom()
                        // Makes 32 random bytes, which are base64url-encoded into the verifier
                        // string that is stored in the session.
                        val byteArray = secureRandom.generateSeed(32)
                        val codeVerifier = byteArray.toBase64UrlString()
                        // The verifier is written into the current state's session data object,
                        // and that object is posted again so observers see the change. If there is
                        // no current state, nothing is stored, and a later token exchange stops
                        // with the missing code verifier error.
                        authorizationState?.apply {
                            sessionData?.codeVerifier = codeVerifier
                            stateLiveData.postValue(this)
                        }
                        val digest = MessageDigest.getInstance("SHA-256")
                        digest.reset()
                        // The challenge is the base64url form of the SHA-256 hash of the
                        // verifier's UTF-8 bytes, which matches the S256 method named in the URL.
                        val codeChallenge = digest.digest(codeVerifier.toByteArray()).toBase64UrlString()
                        authorizationUri?.buildUpon()?.let { challengeUriBuilder ->
                            challengeUriBuilder.appendQueryParameter("code_challenge_method", "S256")
                            challengeUriBuilder.appendQueryParameter("code_challenge", codeChallenge)
                            return@let challengeUriBuilder.build()
                        }?.let { challengeUri -> challengeUri.toString() }
                    }
                }
            }

            if (webUrl == null) {
                return@withContext
            }

            try {
                // A null result (no custom tab controller) is treated the same as false. Both
                // reset the state and post a failure, without an analytics error event.
                val wasCustomTabsOpened = dependencyContainer?.customTabsController?.launch(
                    context,
                    webUrl,
                    false,
                    true,
                    this@AuthorizationController
                )
                if (wasCustomTabsOpened == null || !wasCustomTabsOpened) {
                    resetState()
                    postResult(AuthorizationResult.AuthorizationFailed(buildSignInError()))
                    return@withContext
                }
                // The started event is logged only after the tab has actually opened.
                dependencyContainer?.analyticsManager?.let {
                    val event = createAnalyticsEvent(Analytics.Event.AUTHORIZATION_STARTED_AUTH)
                    event.addPayload(AuthorizationSessionPayload.create(data, authorizationState))
                    it.logEvent(event)
                }
            } catch (e: Throwable) {
                // Any throwable from the launch is reported as a fatal failure, which also resets
                // the state.
                val message =
                    "Failed to initiate the authorization flow. Error: Caught exception with message: ${e.message}."
                val error = buildSignInError()
                val payload = AuthorizationSessionPayload.create(data, authorizationState)
                reportFailure(
                    "authorizationExceptionError",
                    message,
                    error,
                    fatal = true,
                    payloads = *arrayOf(payload)
                )
                return@withContext
            }
        }
    }

    /**
     * Loads the sign-in configuration without starting a flow (in the background).
     */
    internal fun prefetchConfig() {
        // Loads the configuration early and throws the result away, so the cache that
        // tokenExchangeCoroutine reads may already be filled. Nothing is posted or changed in the
        // state.
        coroutineSignInController.launch { signInRepository.resolveConfiguration() }
    }

    /**
     * Result codes other than the three constants are ignored, with no state change and no result
     * posted.
     */
    override fun onActivityResult(resultCode: Int, resultIntent: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                // The redirect URI is carried as the intent's data. A missing intent or missing
                // data both lead to the null-URI failure below.
                val responseUri = resultIntent?.data
                val sessionData = authorizationState?.sessionData

                dependencyContainer?.analyticsManager
                    ?.logEvent(createAnalyticsEvent(Analytics.Event.AUTHORIZATION_REDIRECTED))
                if (responseUri == null) {
                    val message = "Authorization failed. Error: Authorization response URI was null."
                    val error = buildSignInError()
                    val payload = AuthorizationSessionPayload.create(authorizationState?.sessionData, authorizationState)
                    reportFailure(
                        "authorizationRedirectError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(payload)
                    )
                    return
                }
                // Any exception while parsing the session redirect URL gives a null redirectUri.
                // The scheme check below then fails whenever the response has a scheme.
                val redirectUri = try {
                    Uri.parse(authorizationState?.sessionData?.redirectUrl)
                } catch (ignore: Throwable) {
                    null
                }
                // The host is only compared when the session redirect URI has one, the path only when it has one
                val redirectUrlValid = when {
                    responseUri.scheme != redirectUri?.scheme -> false

                    !redirectUri?.host.isNullOrEmpty() && responseUri.host != redirectUri?.host -> false

                    redirectUri?.path.isNullOrEmpty() -> true

                    else -> {
                        val responseUriPath = responseUri.path?.normalize()
                        val redirectUriPath = redirectUri?.path?.normalize()
                        responseUriPath == redirectUriPath
                    }
                }
                if (redirectUrlValid.not()) {
                    // Only the scheme, host and path of the response are rebuilt here, so query
                    // values such as code and state are kept out of the analytics payload.
                    val cleanHost = Uri.Builder()
                        .scheme(responseUri.scheme)
                        .authority(responseUri.host)
                        .path(responseUri.path)
                        .build()
                    val message =
                        "Authorization failed. Received redirect URI does not match the session redirect URI value."
                    val error = buildSignInError()
                    val payload = AuthorizationSessionPayload.create(
                        authorizationState?.sessionData,
                        authorizationState
                    )
                    reportFailure(
                        "authorizationRedirectUriValidationError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(
                            payload,
                            SignInRedirectPayload(null, null, null, cleanHost.toString())
                        )
                    )
                    return
                }
                // The error parameter is checked before the code. Its failure carries the error
                // and its description, or an empty string, as params instead of the generic empty
                // params.
                val errorParam = responseUri.getQueryParameter("error")
                if (errorParam != null) {
                    val errorMessage = responseUri.getQueryParameter("error_description")
                    val message =
                        "Authorization failed. Error: Error parameter found in the response URI with message: $errorParam. $errorMessage."
                    val error = AuthorizationError(
                        name = "KlarnaSignInErrorSignInFailed",
                        message = "Sign-in failed.",
                        isFatal = true,
                        sessionId = dependencyContainer?.integrationController?.sessionId,
                        params = mapOf("error" to errorParam, "errorDescription" to errorMessage.orEmpty())
                    )
                    reportFailure(
                        "authorizationRedirectError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(
                            AuthorizationSessionPayload.create(sessionData, authorizationState),
                            SignInRedirectPayload(null, errorParam, errorMessage, null)
                        )
                    )
                    return
                }

                // Once the redirect has passed the URI and error checks, a user-authorization
                // product event is handed to the integration controller, before the code and state
                // are checked.
                val signInController = dependencyContainer?.integrationController
                signInController?.let {
                    val event = KlarnaProductEvent(
                        action = "KlarnaSignInUserAuth",
                        products = dependencyContainer?.integrationController?.products.orEmpty(),
                        params = emptyMap(),
                        sessionId = dependencyContainer?.integrationController?.sessionId
                    )
                    it.handleProductEvent(event, dependencyContainer?.analyticsLoggerDelegate)
                }

                dependencyContainer?.analyticsManager?.let {
                    val event = createAnalyticsEvent(Analytics.Event.AUTHORIZATION_REDIRECT_SUCCESSFUL)
                    event.addPayload(AuthorizationSessionPayload.create(sessionData, authorizationState))
                    it.logEvent(event)
                }

                // A missing code and a blank code are reported under different analytics names.
                // Both are fatal.
                val authorizationCode = responseUri.getQueryParameter("code")
                if (authorizationCode == null) {
                    val message = "Authorization failed. Error: Missing code value in response."
                    val error = buildSignInError()
                    val payload = AuthorizationSessionPayload.create(sessionData, authorizationState)
                    reportFailure(
                        "authorizationRedirectMissingCodeError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(payload)
                    )
                    return
                }
                if (authorizationCode.isBlank()) {
                    val message = "Authorization failed. Error: Invalid code value in response."
                    val error = buildSignInError()
                    val payload = AuthorizationSessionPayload.create(sessionData, authorizationState)
                    reportFailure(
                        "authorizationRedirectInvalidCodeError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(payload)
                    )
                    return
                }
                // The state must be present and equal to the state sent in the request. For
                // example, a request state of abc and a response with no state parameter fails,
                // even though abc is not blank.
                val requestedState = sessionData?.state
                val responseState = responseUri.getQueryParameter("state")
                val stateValid = responseState != null && responseState == requestedState
                if (stateValid.not()) {
                    val message =
                        "Authorization failed. Error: State value is not equal in request and response. Request state: $requestedState, response state: $responseState."
                    val error = buildSignInError()
                    val payload = AuthorizationSessionPayload.create(sessionData, authorizationState)
                    reportFailure(
                        "authorizationRedirectStateValidationError",
                        message,
                        error,
                        fatal = true,
                        payloads = *arrayOf(payload, SignInRedirectPayload(responseState, null, null, null))
                    )
                    return
                }

                // Confidential clients finish here with a Code success and no token exchange. A
                // null client type posts nothing and leaves the state as it is.
                when (sessionData?.authorizationClientType) {
                    AuthorizationClientType.CONFIDENTIAL -> {
                        resetState()
                        val successCode = AuthorizationSuccessResponse.Code()
                        postResult(AuthorizationResult.AuthorizationSucceeded(successCode))
                    }

                    AuthorizationClientType.PUBLIC -> {
                        val sessionData = authorizationState?.sessionData

                        dependencyContainer?.analyticsManager?.let {
                            val event = createAnalyticsEvent(Analytics.Event.AUTHORIZATION_STARTING_TOKEN_EXCHANGE)
                            event.addPayload(AuthorizationSessionPayload.create(sessionData, authorizationState))
                            it.logEvent(event)
                        }

                        // The exchange only starts from Auth. Any other state gives a non-fatal
                        // already-in-progress error, which posts a failure but does not reset the
                        // state.
                        if (authorizationState is AuthorizationState.Auth) {
                            stateLiveData.postValue(
                                AuthorizationState.TokenExchange(
                                    name = "tokenExchange",
                                    sessionData = authorizationState?.sessionData
                                )
                            )
                            // The exchange runs in coroutineSignInController's scope on the IO
                            // dispatcher. TokenExchange is posted first, so a second redirect that
                            // is read after the post is applied no longer finds Auth.
                            coroutineSignInController.launch(Dispatchers.IO) {
                                tokenExchangeCoroutine(authorizationCode)
                            }
                        } else {
                            val message =
                                "Failed to initiate the exchange authorization token flow. Error: Current state should be auth but it was ${authorizationState?.name}."
                            val error = buildAlreadyInProgressError()
                            val payload =
                                AuthorizationSessionPayload.create(sessionData, authorizationState)
                            reportFailure(
                                "authorizationAlreadyInProgressError",
                                errorMessage = message,
                                error = error,
                                fatal = false,
                                payloads = *arrayOf(payload)
                            )
                        }
                    }

                    null -> Unit
                }
            }

            RESULT_CANCELED -> {
                logInfo("signInCancelled: Sign-in cancelled.", this)
                // The launcher message may be null. It is passed as it is to UserCanceled.
                val intent =
                    resultIntent?.getStringExtra("msdk_redirect_launcher_message")
                resetState()
                postResult(AuthorizationResult.UserCanceled(intent))
            }

            RESULT_FAILED -> {
                // Falls back to "Unknown error" when the intent or its message extra is missing.
                // The failure is fatal, so the state resets.
                val errorReason = resultIntent?.getStringExtra("msdk_redirect_launcher_message")
                    ?: "Unknown error"
                reportFailure(
                    "authorizationActivityResultFailedError",
                    errorReason,
                    buildSignInError(),
                    fatal = true
                )
                return
            }
        }
    }

    override fun onActivityStartFailed(errorReason: String?) {
        // Reports a failed launch of the browser activity as fatal, with the reason passed through
        // as it is, even when it is null.
        reportFailure("authorizationActivityStartFailedError", errorReason, buildSignInError(), fatal = true)
    }

    /**
     * The generic fatal error used by most failure paths. It carries the integration session id,
     * or null once the container is gone, and has empty params.
     */
    private fun buildSignInError(): AuthorizationError {
        val debugId = dependencyContainer?.integrationController?.sessionId
        return AuthorizationError(
            name = "KlarnaSignInErrorSignInFailed",
            message = "Sign-in failed.",
            isFatal = true,
            sessionId = debugId,
            params = emptyMap()
        )
    }

    /**
     * Non-fatal, so when reported through reportFailure it leaves the current state in place.
     */
    internal fun buildAlreadyInProgressError(): AuthorizationError {
        val debugId = dependencyContainer?.integrationController?.sessionId
        return AuthorizationError(
            name = "KlarnaSignInErrorAlreadyInProgress",
            message = "Authorization flow is already in progress.",
            isFatal = false,
            debugId
        )
    }

    /**
     * Every result is sent through here. It is delivered on the main dispatcher through
     * coroutineSignInController, so the listener is called after this method returns.
     */
    private fun postResult(result: AuthorizationResult) {
        coroutineSignInController.launch(Dispatchers.Main) {
            signInController.onAuthorizationResult(result)
        }
    }

    /**
     * Logs "name: errorMessage", sends an analytics event with that name, the message and all
     * payloads, resets the state only when fatal, and always posts AuthorizationFailed with the
     * given error.
     */
    internal fun reportFailure(
        name: String,
        errorMessage: String?,
        error: AuthorizationError,
        fatal: Boolean,
        vararg payloads: AnalyticsPayload
    ) {
        val message = "$name: $errorMessage"
        this.logError(message)
        dependencyContainer?.analyticsManager?.let {
            val event = AnalyticsEvent.create(name, errorMessage)
            payloads.forEach { event.addPayload(it) }
            it.logEvent(event)
        }
        if (fatal) {
            resetState()
        }
        postResult(AuthorizationResult.AuthorizationFailed(error))
    }

    /**
     * postValue lets this be called from the IO exchange callbacks. When several posts are made
     * before the main thread runs, only the last value is applied.
     */
    internal fun resetState() {
        val value = AuthorizationState.Idle.instance
        stateLiveData.postValue(value)
    }

    /**
     * Exchanges the authorization code for tokens and validates the returned ID token.
     */
    private suspend fun tokenExchangeCoroutine(code: String) {
        // Captured once for the request parameters. onSuccess reads the session data again when
        // the response comes in, for the token validation.
        val sessionData = authorizationState?.sessionData

        // Decodes the ID token's payload, validates it against the session and the token response,
        // resets the state and posts either the token or the error.
        val onSuccess: (AuthorizationToken) -> Unit = { response ->
            val currentSessionData = authorizationState?.sessionData
            // The ID token is a JWT: header.payload.signature, the payload is base64url-encoded JSON
            val idToken: SignInIdToken? = try {
                val jwt = response.idToken
                if (jwt == null || jwt.isBlank()) {
                    throw IllegalArgumentException("JWT value was null or blank.")
                }
                // For example, "h.p.s" splits into 3 parts and passes, while "h.p" gives 2 and
                // throws. Only the middle part is decoded.
                val parts = jwt.split('.')
                if (parts.size != 3) {
                    throw IllegalArgumentException("Invalid JWT value. Should have 3 parts but had ${parts.size}.")
                }
                // A null result from base64url decoding becomes an exception, so it ends in the
                // single parse-error event below.
                val payload = parts[1].decodeBase64Url()
                    ?: throw IllegalArgumentException("Invalid JWT value. Failed to decode the payload part.")
                val decoded = try {
                    // JSON errors are logged and turned into null, which is then rethrown as the
                    // decode error so they share the same outer tracking.
                    ParserUtil.json.decodeFromString(SignInIdToken.serializer(), payload)
                } catch (e: Throwable) {
                    ParserUtil.logError("Failed to deserialize object from string: ${e.message}")
                    null
                }
                decoded ?: throw IllegalArgumentException("Invalid JWT value. Failed to decode the payload JSON.")
            } catch (e: Throwable) {
                signInRepository.trackError(
                    "signInTokenExchangeParseResponseError",
                    "Failed to exchange authorization token. Error: Caught exception while parsing the token response with message: ${e.message}"
                )
                null
            }
            val error: AuthorizationError? = if (idToken == null) {
                // A token that cannot be parsed gives the repository's generic sign-in error, so
                // the flow still reports a failure instead of success.
                signInRepository.buildSignInError(null)
            } else {
                try {
                    // validateToken returns null when the token is accepted and an error
                    // otherwise. A thrown exception is tracked and turned into a generic error.
                    signInRepository.validateToken(idToken, currentSessionData, response)
                } catch (e: Throwable) {
                    signInRepository.trackError(
                        "signInTokenExchangeValidationExceptionError",
                        "Failed to exchange authorization token. Error: Caught exception while validating the ID token with message: ${e.message}."
                    )
                    signInRepository.buildSignInError(null)
                }
            }
            resetState()
            if (error != null) {
                // resetState runs before either post, so a success or a failure always leaves the
                // state at Idle.
                postResult(AuthorizationResult.AuthorizationFailed(error))
            } else {
                postResult(AuthorizationResult.AuthorizationSucceeded(AuthorizationSuccessResponse.Token(response)))
            }
        }

        // Used for every precondition failure below and passed on to the exchange call for request
        // errors. It resets the state and posts the failure.
        val onError: (AuthorizationError) -> Unit = { error ->
            resetState()
            postResult(AuthorizationResult.AuthorizationFailed(error))
        }

        val redirectUri = sessionData?.redirectUrl
        signInRepository.dependencyContainer?.analyticsManager?.let {
            val event = createAnalyticsEvent(Analytics.Event.AUTHORIZATION_TOKEN_EXCHANGE_REQUEST)
            event.addPayload(SignInTokenExchangeRequestPayload(redirectUri))
            it.logEvent(event)
        }

        // The issuer and token endpoint come from the repository's cached configuration, so they
        // are only present if startAuthorization or prefetchConfig loaded it earlier.
        val issuer = signInRepository.cachedState?.value?.issuer
        if (issuer == null) {
            signInRepository.trackError(
                "signInReadIssuerEndpointError",
                "Failed to exchange authorization token. Error: Couldn't get the issuer value from IDP."
            )
            onError(signInRepository.buildSignInError(null))
            return
        }
        val configuredIssuer = issuer.normalize()
        // The issuer from the cached configuration must be one of AuthorizationEndpoints.endpoints
        // after caseInsensitive(); any other issuer is refused before a request is made.
        if (!AuthorizationEndpoints.endpoints.contains(configuredIssuer)) {
            signInRepository.trackError(
                "signInTokenExchangeIssuerValidationError",
                "Failed to exchange authorization token. Error: The issuer value in IDP configuration $configuredIssuer did not match."
            )
            onError(
                signInRepository.buildSignInError(
                    "Could not validate the issuer during configuration. You may need to update the SDK."
                )
            )
            return
        }
        // The remaining checks run in order, and the first missing value tracks its own error and
        // stops. For example, with both the redirect URI and client id missing, only the missing
        // redirect URI error is tracked.
        if (redirectUri == null) {
            signInRepository.trackError(
                "signInTokenExchangeMissingRedirectUriError",
                "Failed to exchange authorization token. Error: Missing redirect URI value."
            )
            onError(signInRepository.buildSignInError(null))
            return
        }
        val clientId = sessionData?.clientId
        if (clientId == null) {
            signInRepository.trackError(
                "signInTokenExchangeMissingClientIdError",
                "Failed to exchange authorization token. Error: Missing client ID value."
            )
            onError(signInRepository.buildSignInError(null))
            return
        }
        val tokenEndpoint = signInRepository.cachedState?.value?.tokenEndpoint
        if (tokenEndpoint == null) {
            signInRepository.trackError(
                "signInReadExchangeTokenEndpointError",
                "Failed to exchange authorization token. Error: Couldn't read the exchange token endpoint from configuration."
            )
            onError(signInRepository.buildSignInError(null))
            return
        }
        // The verifier is the one stored during startAuthorization for public clients. If it was
        // never stored, no request is made.
        val codeVerifier = sessionData?.codeVerifier
        if (codeVerifier == null) {
            signInRepository.trackError(
                "signInTokenExchangeMissingCodeVerifierError",
                "Failed to exchange authorization token. Error: Missing code verifier value."
            )
            onError(signInRepository.buildSignInError(null))
            return
        }
        // The lambda is built and invoked at once on IO. It reports through onError or onSuccess,
        // so this method does not return a result of its own.
        withContext(Dispatchers.IO) {
            SignInConfigurationFetcher.TokenExchangeLambda(
                code,
                codeVerifier,
                redirectUri,
                clientId,
                tokenEndpoint,
                signInRepository,
                onError,
                onSuccess
            )()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal interface AuthorizationResultListener {
        fun onAuthorizationResult(result: AuthorizationResult)
    }

    companion object {
        /**
         * onActivityResult compares incoming codes against these: -1 for OK, 0 for canceled and 2
         * for failed. The first two are the same values as Android's Activity result codes.
         */
        private const val RESULT_OK = -1
        private const val RESULT_CANCELED = 0
        private const val RESULT_FAILED = 2
    }
}
