/*
 * Runs the sign-in flow for a button component. It checks inputs, optionally asks the integration
 * for a tokenization id within a timeout, and then hands the session to AuthorizationController.
 * It tracks analytics along the way and passes errors and product events to the integration
 * controller on the main thread. The button, dependency container and tokenization callback are
 * held only through weak delegates, so each can read as null later and every use is null-guarded.
 * Callers are expected to run the validate methods before authorize. Authorization outcomes come
 * back through onAuthorizationResult, which resets the authorization state on success and on user
 * cancel.
 */
package com.selviren.mobile.sdk.core.signin

import android.content.Context
import android.net.Uri
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.signin.KlarnaSignInButton
import com.selviren.mobile.sdk.api.signin.KlarnaSignInError
import com.selviren.mobile.sdk.api.signin.KlarnaSignInTokenizationCallback
import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ComponentReturnUrlSetPayload
import com.selviren.mobile.sdk.core.authorization.AuthorizationController
import com.selviren.mobile.sdk.core.authorization.AuthorizationResult
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import com.selviren.mobile.sdk.core.authorization.AuthorizationState
import com.selviren.mobile.sdk.core.authorization.AuthorizationSuccessResponse
import com.selviren.mobile.sdk.core.authorization.analytics.payload.AuthorizationSessionPayload
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.signin.analytics.payload.SignInPayload
import com.selviren.mobile.sdk.core.signin.analytics.payload.SignInTokenizationPayload
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainer
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Controller handling the Klarna Sign In flow.
 */
class SignInController internal constructor(
    impl: SignInDependencyContainerImpl,
    klarnaComponent: KlarnaSignInButton,
    context: Context,
    tokenizationCallback: KlarnaSignInTokenizationCallback?
) : CoroutineScope,
    AuthorizationController.AuthorizationResultListener {

    /**
     * This delegate will help you get the reference of [KlarnaSignInButton] passed in object creation, in a type safe manner.
     * @see WeakReferenceDelegate
     */
    private val klarnaComponent: KlarnaComponent? by WeakReferenceDelegate(klarnaComponent)

    /**
     * This delegate will help you get the reference of SignInDependencyContainer passed in object creation, in a type safe manner.
     * @see WeakReferenceDelegate
     */
    internal val dependencyContainer: SignInDependencyContainer? by WeakReferenceDelegate(impl)

    /**
     * This delegate will help you get the reference of [KlarnaSignInTokenizationCallback] passed in object creation, in a type safe manner.
     * @see WeakReferenceDelegate
     */
    private val tokenizationCallback: KlarnaSignInTokenizationCallback? by WeakReferenceDelegate(tokenizationCallback)

    /**
     * Built once from the dependency container's value at construction time; in this class it is
     * used only for the basic return URL check in validateReturnUrl.
     */
    private val commonSdkController = CommonSDKController(dependencyContainer)

    /**
     * This controller is passed in twice because it implements both CoroutineScope and
     * AuthorizationResultListener, and onAuthorizationResult below is where authorization outcomes
     * arrive. The strong impl is passed here, while this class keeps only a weak reference to it.
     */
    internal val authorizationController =
        AuthorizationController(
            impl,
            context,
            this,
            this
        )

    /**
     * LiveData for the [AuthorizationState] of the current authorization session.
     */
    val stateLiveData = authorizationController.stateView

    /**
     * Value in milliseconds, used as both the delay and the period of the timeout timer. authorize
     * overwrites it with the first integer config override, and the new value then stays for every
     * later call.
     */
    private var tokenizationTimeout: Long = DEFAULT_TOKENIZATION_TIMEOUT

    /**
     * Replaced by each tokenizing authorize call with that call's own timer.
     */
    private var timeoutTimer: Timer? = null

    // tokenizationCallback will be called only for payment scopes
    private val paymentScopes = arrayOf("payment:customer_not_present", "payment:customer_present")

    /**
     * Asset refresh runs only when both the view manager's context and the core assets controller
     * are present. Any failure, including the exception thrown just below, is only logged. The
     * initialized event is tracked either way, so construction never fails here.
     */
    init {
        try {
            val applicationContext = dependencyContainer?.viewManager?.getContext()
            val coreAssetsController = applicationContext?.let { dependencyContainer?.coreAssetsController }
            if (coreAssetsController == null) {
                // Thrown on purpose so that a missing context or assets controller ends up in the
                // same catch and log path as a real failure.
                throw NullPointerException("Failed to retrieve context")
            }
            coreAssetsController.refreshWhenReady()
        } catch (throwable: Throwable) {
            logError(this, "Failed to initialize assets, error: $throwable")
        }
        trackAnalyticsEvent(createAnalyticsEvent(Analytics.Event.SIGN_IN_CONTROLLER_INITIALIZED))
    }

    /**
     * Let merchant know about the error receiving from [AuthorizationController] or [SignInController].
     *
     * @param error KlarnaSignInError object containing error and relevant details.
     */
    private fun sendErrorToMerchant(
        error: KlarnaSignInError,
        sessionData: AuthorizationSessionData?
    ) {
        // Only fatal errors add a login-failed analytics event carrying the session data and
        // current authorization state. Non-fatal errors, such as a tokenization timeout, still
        // reach the integration below.
        if (error.isFatal) {
            val failureEvent = createAnalyticsEvent(Analytics.Event.SIGN_IN_LOGIN_FAILED)
            failureEvent.addPayload(
                SignInPayload.fromSessionData(
                    sessionData,
                    authorizationController.authorizationState
                )
            )
            trackAnalyticsEvent(failureEvent)
        }
        // Analytics above run on the caller's thread, but delivery to the integration is always
        // moved to Main. If the container has been collected by then, the error is dropped
        // silently.
        launch(Dispatchers.Main) {
            dependencyContainer?.integrationController?.handleError(
                error,
                dependencyContainer?.analyticsLoggerDelegate
            )
        }
    }

    /**
     * Logs the analytics event built by [eventBuilder].
     *
     * @param eventBuilder AnalyticsEvent object containing event name & payload data.
     */
    internal fun trackAnalyticsEvent(eventBuilder: AnalyticsEvent.Builder) {
        // Does nothing when the weak container reference is cleared or it has no analytics logger
        // delegate.
        dependencyContainer?.analyticsLoggerDelegate?.logEvent(eventBuilder)
    }

    /**
     * Initiate the authorization process with the provided authorization session [data].
     */
    fun authorize(data: AuthorizationSessionData) {
        // The steps run in a fixed order: resolve the timeout, wait for an optional tokenization
        // id, check that the state is Idle, and only then start authorization. The launch inherits
        // this scope's IO dispatcher.
        launch {
            // mapNotNull drops overrides that are null or have no integer value, and the first
            // remaining one wins. For example, overrides [null, one with intValue 5000] set a 5000
            // ms timeout.
            val appConfigs = dependencyContainer?.coreAssetsController?.getConfigOverrides()?.mapNotNull { it?.property?.intValue }
            appConfigs?.firstOrNull()?.let {
                tokenizationTimeout = it.toLong()
            }
            // These are read once before suspending, so the timer and the callback use the same
            // timeout. The local callback also keeps the weakly held callback reachable for the
            // rest of this flow.
            val timeout = tokenizationTimeout
            val callback = tokenizationCallback
            val scope = data.scope
            // Suspends until one of three outcomes: an immediate null, the integration's id, or
            // null from the timeout. The result is later passed to startAuthorization.
            val tokenizationId = suspendCoroutine<String?> { continuation ->
                // Only enable tokenization for payment scopes
                val shouldTokenize = scope != null && paymentScopes.any { scope.contains(it) }
                if (!shouldTokenize) {
                    continuation.resume(null)
                    return@suspendCoroutine
                }

                // The continuation is resumed with null before the error is reported.
                // Authorization therefore still goes ahead without an id, and the error is marked
                // non-fatal.
                if (callback == null) {
                    continuation.resume(null)
                    // Report an error as the tokenization callback is missing
                    val error = KlarnaSignInError(
                        "KlarnaSignInErrorMissingTokenizationCallback",
                        "KlarnaSignInTokenizationCallback is null or tokenizationId is not valid.",
                        false,
                        dependencyContainer?.integrationController?.sessionId
                    )
                    reportError(
                        "signInTokenizationNoCallbackError",
                        error.message,
                        error,
                        data,
                        SignInPayload(
                            data.clientId,
                            data.scope,
                            data.market,
                            data.locale,
                            data.redirectUrl,
                            data.funnelId,
                            authorizationController.authorizationState,
                            data.authorizationClientType
                        )
                    )
                    return@suspendCoroutine
                }

                // Each flow owns its timeout timer; the field only keeps the most recent one.
                val resumed = AtomicBoolean(false)
                val flowTimer = Timer()
                timeoutTimer = flowTimer
                flowTimer.apply {
                    val errorMessage = "KlarnaSignInTokenizationCallback.tokenizationTrigger timeout $timeout ms."
                    // Both the delay and the period are the timeout. The task cancels its own
                    // timer on its first run, so in practice it runs once, timeout ms after
                    // scheduling.
                    schedule(
                        object : TimerTask() {
                            override fun run() {
                                flowTimer.cancel()
                                // If the callback already delivered an id, the timer exits without
                                // resuming or reporting anything.
                                if (!resumed.compareAndSet(false, true)) return
                                continuation.resume(null)
                                val error =
                                    KlarnaSignInError(
                                        "KlarnaSignInErrorTokenizationCallbackTimeout",
                                        errorMessage,
                                        false,
                                        dependencyContainer?.integrationController?.sessionId
                                    )
                                reportError(
                                    "signInTokenizationCallbackTimeoutError",
                                    error.message,
                                    error,
                                    data,
                                    SignInPayload(
                                        data.clientId,
                                        data.scope,
                                        data.market,
                                        data.locale,
                                        data.redirectUrl,
                                        data.funnelId,
                                        authorizationController.authorizationState,
                                        data.authorizationClientType
                                    )
                                )
                            }
                        },
                        timeout,
                        timeout
                    )
                }

                // If the button reference has been cleared, onTokenization is never called. Only
                // the timer can then resume the flow, which it does after timeout ms with null and
                // a timeout error.
                klarnaComponent?.let { component ->
                    callback.onTokenization(component) { tokenizationId ->
                        flowTimer.cancel()
                        val eventBuilder =
                            createAnalyticsEvent(Analytics.Event.SIGN_IN_TOKENIZATIONID_RECEIVED)
                        eventBuilder.addPayload(
                            SignInTokenizationPayload(
                                tokenizationId
                            )
                        )
                        trackAnalyticsEvent(eventBuilder)
                        if (resumed.compareAndSet(false, true)) continuation.resume(tokenizationId)
                    }
                    // Tracked as soon as onTokenization returns, whether or not the id has been
                    // delivered yet.
                    trackAnalyticsEvent(createAnalyticsEvent(Analytics.Event.SIGN_IN_TOKENIZATION_CALLBACK_CALLED))
                }
            }

            // This check runs only after the tokenization wait, which can take up to timeout ms. A
            // null state also fails it, because null !is Idle is true.
            authorizationController.authorizationState.let {
                if (it !is AuthorizationState.Idle) {
                    // The authorization flow is already in progress;
                    // an error is to be reported, and
                    // the authorization process must not be started

                    val errorMessage =
                        "Failed to initiate the authorization flow. Error: Current state should be idle but it was ${authorizationController.authorizationState?.name}."
                    // The in-progress failure is reported as non-fatal through the authorization
                    // controller rather than through this class's reportError.
                    val error = authorizationController.buildAlreadyInProgressError()
                    authorizationController.reportFailure(
                        "authorizationAlreadyInProgressError",
                        errorMessage,
                        error,
                        false,
                        AuthorizationSessionPayload.create(
                            data,
                            authorizationController.authorizationState
                        )
                    )
                    // Returns without posting a state or touching the active job, so the flow
                    // already running is left as it is.
                    return@launch
                }

                // The state is posted as Auth before the work is launched, so a later authorize
                // call sees a non-Idle state once it is applied.
                authorizationController.stateLiveData.postValue(AuthorizationState.Auth("auth", data))

                // We now start a coroutine to handle the authorization process
                // in the authorization controller's coroutine scope:

                authorizationController.activeJob?.cancel()
                // The flow runs on IO as the authorization controller's active job. Any previous
                // active job is cancelled first.
                authorizationController.activeJob = launch(Dispatchers.IO) { authorizationController.startAuthorization(data, tokenizationId) }
            }
        }
    }

    /**
     * Logs the failure, then tracks an analytics event named by eventName that carries every given
     * payload. After that, sendErrorToMerchant adds a login-failed event for fatal errors and
     * delivers the error to the integration on Main.
     */
    private fun reportError(
        eventName: String,
        errorMessage: String,
        error: KlarnaSignInError,
        data: AuthorizationSessionData?,
        vararg payload: AnalyticsPayload
    ) {
        logError(
            this,
            "$eventName: $errorMessage"
        )
        // Each vararg payload is added in the order given. validateReturnUrl passes two payloads
        // here; the other callers pass one.
        val failureEvent = AnalyticsEvent.create(eventName, errorMessage)
        payload.forEach {
            failureEvent.addPayload(it)
        }
        trackAnalyticsEvent(failureEvent)

        sendErrorToMerchant(error, data)
    }

    /**
     * Validate Client ID, report error if it doesn't meet requirements.
     *
     * @return True if validation passes. False otherwise.
     */
    fun validateClientId(clientId: String?, data: AuthorizationSessionData?): Boolean {
        // isNullOrBlank rejects null, "" and whitespace such as "  ". The error is fatal, so the
        // merchant also gets a login-failed event.
        if (clientId.isNullOrBlank()) {
            val eventName = "signInInvalidClientIdError"
            val error =
                KlarnaSignInError(
                    "KlarnaSignInErrorInvalidClientID",
                    "Missing Client ID value.",
                    true,
                    dependencyContainer?.integrationController?.sessionId
                )
            // The payload's clientId is set to null instead of the rejected value; the other
            // fields come from data and may themselves be null.
            reportError(
                eventName,
                error.message,
                error,
                data,
                SignInPayload(
                    null, data?.scope, data?.market, data?.locale, data?.redirectUrl, data?.funnelId, authorizationController.authorizationState,
                    data?.authorizationClientType
                )
            )

            return false
        }

        return true
    }

    /**
     * Validate Market, report error if it doesn't meet requirements.
     *
     * @return True if validation passes. False otherwise.
     */
    fun validateMarket(market: String?, data: AuthorizationSessionData?): Boolean {
        // Same null, empty or blank rule as the client id check; the error is fatal.
        if (market.isNullOrBlank()) {
            val eventName = "signInInvalidMarketError"
            val error =
                KlarnaSignInError(
                    "KlarnaSignInErrorInvalidMarket",
                    "Missing market value.",
                    true,
                    dependencyContainer?.integrationController?.sessionId
                )
            // Market is sent as null in the payload, and the other fields come from data.
            reportError(
                eventName,
                error.message,
                error,
                data,
                SignInPayload(
                    data?.clientId, data?.scope, null, data?.locale, data?.redirectUrl, data?.funnelId, authorizationController.authorizationState,
                    data?.authorizationClientType
                )
            )

            return false
        }

        return true
    }

    /**
     * Validate Scope, report error if it doesn't meet requirements.
     *
     * @return True if validation passes. False otherwise.
     */
    fun validateScope(scope: String?, data: AuthorizationSessionData?): Boolean {
        // Same null, empty or blank rule; a blank scope fails here, which is a different case from
        // a missing payment scope in authorize.
        if (scope.isNullOrBlank()) {
            val eventName = "signInInvalidScopeError"
            val error =
                KlarnaSignInError(
                    "KlarnaSignInErrorInvalidScope",
                    "Missing scope value.",
                    true,
                    dependencyContainer?.integrationController?.sessionId
                )
            // Scope is sent as null in the payload, and the other fields come from data.
            reportError(
                eventName,
                error.message,
                error,
                data,
                SignInPayload(
                    data?.clientId, null, data?.market, data?.locale, data?.redirectUrl, data?.funnelId, authorizationController.authorizationState,
                    data?.authorizationClientType
                )
            )

            return false
        }

        return true
    }

    /**
     * Validate returnURL, report error if it doesn't meet requirements.
     *
     * @return True if validation passes. False otherwise.
     */
    fun validateReturnUrl(returnUrl: String?, data: AuthorizationSessionData?): Boolean {
        // Run basic URL validation using the common validation code
        val commonReturnUrlError = commonSdkController.validateReturnUrl(returnUrl)
        // The fallback text is used only when the common check returns an error that has no
        // message of its own.
        val urlErrorMessage =
            commonReturnUrlError?.message ?: "Invalid returnUrl value: $returnUrl"
        if (commonReturnUrlError != null) {
            // A failure in the common check goes straight to the integration as a fatal error,
            // with no log line or named analytics event, unlike the checks that follow.
            sendErrorToMerchant(
                KlarnaSignInError(
                    "InvalidReturnUrlError",
                    urlErrorMessage,
                    true,
                    dependencyContainer?.integrationController?.sessionId
                ),
                data
            )
            return false
        }

        // Run additional returnUrl validations
        val applicationContext = dependencyContainer?.viewManager?.getContext()
        // Assigned exactly once in one of the two branches below, so it can stay a val.
        val returnUrlError: KlarnaSignInError?

        if (applicationContext == null) {
            // Without an application context the activity check cannot run, so the URL passes.
            returnUrlError = null
        } else {

            // Parses the URL and asks whether the redirect receiver activity handles it. Any
            // exception thrown here counts as not valid.
            val isValid = try {
                val returnUrlUri = Uri.parse(returnUrl)
                val klarnaRedirectActivityClassName = REDIRECT_RECEIVER_ACTIVITY

                // Ensure that KlarnaRedirectReceiverActivity is set up to receive the return URL
                IntentUtils.isActivityHandlingUri(
                    applicationContext,
                    returnUrlUri,
                    klarnaRedirectActivityClassName
                )
            } catch (throwable: Throwable) {
                // A throw is treated the same as an activity that does not match, and both lead to
                // the configuration error below.
                false
            }

            // The message uses only the simple class name, the text after the last dot of the
            // constant.
            returnUrlError = if (!isValid) {
                KlarnaSignInError(
                    "KlarnaSignInErrorInvalidCustomTabsReturnUrl",
                    "${REDIRECT_RECEIVER_ACTIVITY.substringAfterLast('.')} is not configured with intent-filter for returnURL.",
                    true,
                    dependencyContainer?.integrationController?.sessionId
                )
            } else null
        }

        // A non-null error is reported with the rejected URL, both in the sign-in payload's
        // redirectUri and in a return-URL-set payload, and the method returns false. A null error
        // falls through to the elvis branch, which returns true.
        returnUrlError?.run {
            reportError(
                "signInInvalidCustomTabsReturnUrl",
                this.message,
                this,
                data,
                SignInPayload(
                    clientId = data?.clientId,
                    scope = data?.scope,
                    market = data?.market,
                    locale = data?.locale,
                    redirectUri = returnUrl,
                    funnelId = data?.funnelId,
                    state = authorizationController.authorizationState,
                    authorizationClientType = data?.authorizationClientType
                ), ComponentReturnUrlSetPayload(
                    returnUrl
                )
            )
            return false
        } ?: run {
            return true
        }
    }

    /**
     * Every read builds Dispatchers.IO plus a new Job. Each launch on this scope therefore gets a
     * separate parent Job, and a launch without a dispatcher argument runs on IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    /**
     * The state is read before any resetState call, so the analytics payloads below describe the
     * session that just ended.
     */
    override fun onAuthorizationResult(result: AuthorizationResult) {
        val state = authorizationController.authorizationState
        when (result) {
            is AuthorizationResult.AuthorizationSucceeded -> {
                val authorizationResponse = result.response
                when (authorizationResponse) {
                    is AuthorizationSuccessResponse.Token -> {
                        // The access, refresh and id tokens, scope and token type are copied as
                        // they are. expiresIn is turned into a string, and a null expiresIn stays
                        // null.
                        val token = authorizationResponse.token
                        val signInToken = KlarnaSignInToken(
                            accessToken = token.accessToken,
                            refreshToken = token.refreshToken,
                            idToken = token.idToken,
                            expiresIn = token.expiresIn?.toString(),
                            scope = token.scope,
                            tokenType = token.tokenType
                        )
                        // The login-successful event uses the session data stored in the state
                        // read at the top, not the data passed to authorize.
                        val loginSuccessEvent = createAnalyticsEvent(Analytics.Event.SIGN_IN_LOGIN_SUCCESSFUL)
                        loginSuccessEvent.addPayload(
                            SignInPayload.fromSessionData(
                                state?.sessionData,
                                state
                            )
                        )
                        trackAnalyticsEvent(loginSuccessEvent)

                        // The same string is used both as the product event's action and as the
                        // key under which the sign-in token is stored in params.
                        val productName = "KlarnaSignInToken"
                        val productCategory = KlarnaProduct.KLARNA_SIGN_IN
                        val klarnaProductEvent = KlarnaProductEvent(
                            action = productName,
                            products = productCategory.toSet(),
                            params = mapOf(productName to signInToken),
                            dependencyContainer?.integrationController?.sessionId
                        )
                        // State is reset before the product event is dispatched to Main, so the
                        // handoff to the integration happens after the reset.
                        authorizationController.resetState()
                        launch(Dispatchers.Main) {
                            dependencyContainer?.integrationController?.handleProductEvent(
                                klarnaProductEvent,
                                dependencyContainer?.analyticsLoggerDelegate
                            )
                        }
                    }

                    is AuthorizationSuccessResponse.Code -> Unit
                }
            }

            is AuthorizationResult.AuthorizationFailed -> {
                // The authorization error's name, message and fatal flag are copied into a sign-in
                // error. Unlike the other two branches, resetState is not called here.
                val error = result.error
                sendErrorToMerchant(
                    KlarnaSignInError(error.name, error.message, error.isFatal, dependencyContainer?.integrationController?.sessionId),
                    state?.sessionData
                )
            }

            is AuthorizationResult.UserCanceled -> {
                // The cancel event carries the session data and the state read before the reset
                // below.
                val userCancelledEvent = createAnalyticsEvent(Analytics.Event.SIGN_IN_USER_CANCELLED)
                userCancelledEvent.addPayload(
                    SignInPayload.fromSessionData(
                        state?.sessionData,
                        state
                    )
                )
                // The message param is added only when the result carries a message.
                result.message?.let { userCancelledEvent.addParam("message" to it) }
                trackAnalyticsEvent(userCancelledEvent)

                // Send the API event to the integration for handling

                val productName = "KlarnaSignInUserCancelled"
                val productCategory = KlarnaProduct.KLARNA_SIGN_IN
                // Unlike the success event, this cancel event carries empty params.
                val klarnaProductEvent = KlarnaProductEvent(
                    productName,
                    productCategory.toSet(),
                    mapOf(),
                    dependencyContainer?.integrationController?.sessionId
                )
                // This reset happens before the main-thread dispatch, in the same order as the
                // success branch.
                authorizationController.resetState()
                launch(Dispatchers.Main) {
                    // Notify back to the integration with the product event
                    dependencyContainer?.integrationController?.handleProductEvent(klarnaProductEvent, dependencyContainer?.analyticsLoggerDelegate)
                }
            }
        }
    }

    /**
     * Holds the default tokenization timeout (3000 ms) and the class name that validateReturnUrl
     * checks against.
     */
    companion object {
        // Default timeout of tokenization to 3 seconds
        private const val DEFAULT_TOKENIZATION_TIMEOUT: Long = 3000L

        // The activity that must receive the return URL (not in this build; looked up by name)
        private const val REDIRECT_RECEIVER_ACTIVITY = "com.selviren.mobile.sdk.activity.KlarnaRedirectReceiverActivity"
    }
}
