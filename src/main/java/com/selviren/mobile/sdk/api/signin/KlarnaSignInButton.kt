/*
 * Implements a sign-in button view, built on ConstraintLayout, that gathers request parameters
 * (client id, scope, market, locale and return URL) from constructor arguments, XML attributes or
 * setters, and starts authorization through a SignInController when tapped. A dependency container
 * created for each instance holds the integration settings: environment, region, theme, resource
 * endpoint, logging level, event handler and session id. A SignInButtonRenderer holds the visual
 * state (button theme, shape, label, logo alignment and texts) and observes the controller's state
 * LiveData. The init block runs in a fixed order: integration defaults first, then the controller,
 * and then, only when the SDK is not disabled by override, the renderer, analytics, attributes,
 * config prefetch, click listener and first render. Attach and detach add or remove the renderer
 * observer and log analytics. Instance state round-trips through a Bundle keyed by the companion
 * constants.
 */
package com.selviren.mobile.sdk.api.signin

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selviren.mobile.R
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.api.component.KlarnaSingleComponent
import com.selviren.mobile.sdk.api.component.KlarnaStandaloneComponent
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ViewPayload
import com.selviren.mobile.sdk.core.authorization.AuthorizationClientType
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.signin.SignInController
import com.selviren.mobile.sdk.core.signin.analytics.payload.SignInButtonPayload
import com.selviren.mobile.sdk.core.signin.analytics.payload.SignInPayload
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainerImpl
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainerFactory
import com.selviren.mobile.sdk.core.signin.renderer.SignInButtonRenderer
import com.selviren.mobile.sdk.core.signin.renderer.SignInDisplayMode
import com.selviren.mobile.sdk.core.ui.SingleClickListener
import com.selviren.mobile.sdk.core.util.getInstanceId
import com.selviren.mobile.sdk.core.util.platform.getEnvironment
import com.selviren.mobile.sdk.core.util.platform.getRegion
import com.selviren.mobile.sdk.core.util.platform.getResourceEndpoint
import com.selviren.mobile.sdk.core.util.platform.getStringValue
import com.selviren.mobile.sdk.core.util.platform.getTheme
import com.selviren.mobile.sdk.core.util.platform.findActivity
import com.selviren.mobile.sdk.core.util.platform.resolveMeasuredSize
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import kotlin.math.max

open class KlarnaSignInButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    clientId: String? = null,
    scope: String? = null,
    market: String? = null,
    locale: String? = null,
    eventHandler: KlarnaEventHandler? = null,
    environment: KlarnaEnvironment? = null,
    region: KlarnaRegion? = null,
    theme: KlarnaTheme? = null,
    resourceEndpoint: KlarnaResourceEndpoint? = null,
    returnURL: String? = null,
    loggingLevel: KlarnaLoggingLevel? = null,
    tokenizationCallback: KlarnaSignInTokenizationCallback? = null,
) : ConstraintLayout(
    context, attrs, defStyleAttr
), KlarnaSingleComponent, KlarnaStandaloneComponent {

    /**
     * The client identifier.
     */
    var clientId: String? = null
        set(value) {
            // A value equal to the current one is ignored, so repeated assignments do not validate
            // again. Validation gets null session data here. During init this setter runs before
            // the controller exists, so no validation happens at that point.
            if (field != value) {
                field = value
                controller?.validateClientId(value, null)
            }
        }

    /**
     * The OAuth2 scope.
     */
    var scope: String? = null
        set(value) {
            // Follows the same change-then-validate pattern as clientId, and it also skips
            // validation while controller is still null.
            if (field != value) {
                field = value
                controller?.validateScope(value, null)
            }
        }

    /**
     * The target market.
     */
    var market: String? = null
        set(value) {
            // Same pattern as clientId: only a changed market is stored and then validated, and
            // nothing is validated before the controller exists.
            if (field != value) {
                field = value
                controller?.validateMarket(value, null)
            }
        }

    /**
     * Select language for localization. This can override the locale used for the SDK
     */
    var locale: String? = null
        set(value) {
            // Besides storing the locale, the setter retranslates the renderer's two label texts
            // from the config file. The texts change only when a translation exists for the new
            // value.
            if (field != value) {
                field = value
                var didChange = false
                // If the controller, the config file or a text item is missing, the chain yields
                // null and the renderer texts keep their current values.
                controller?.dependencyContainer?.coreAssetsController?.getConfigFile()?.let { configFile ->
                    configFile.findTextItem("signinwithklarna.button.label.continue")
                        ?.translate(value)?.let { textTranslation ->
                            if (renderer?.defaultText != textTranslation) {
                                renderer?.defaultText = textTranslation
                                didChange = true
                            }
                        }
                    configFile.findTextItem("signinwithklarna.button.label.continuewith")
                        ?.translate(value)?.let { textTranslation ->
                            if (renderer?.continueText != textTranslation) {
                                renderer?.continueText = textTranslation
                                didChange = true
                            }
                        }
                }
                // When either text changed, the renderer draws once, even if both texts changed.
                if (didChange) {
                    renderer?.render()
                }
            }
        }

    /**
     * The controller that handles the business logic of [KlarnaSignInButton].
     */
    internal var controller: SignInController? = null

    /**
     * The [SignInButtonRenderer] object that renders the [KlarnaSignInButton].
     */
    private var renderer: SignInButtonRenderer? = null

    /**
     * The [KlarnaSignInButtonLogoAlignment] used for the logo alignment of [KlarnaSignInButton]
     */
    var buttonLogoAlignment: KlarnaSignInButtonLogoAlignment = KlarnaSignInButtonLogoAlignment.LEFT
        set(value) {
            // The field is stored even when there is no renderer. The renderer is created with
            // this field, so an alignment set before creation still takes effect.
            field = value
            renderer?.let { renderer ->
                if (renderer.logoAlignment != value) {
                    renderer.logoAlignment = value
                    renderer.render()
                }
            }
        }

    /**
     * The products that is considered to be used with this component.
     */
    val products: Set<KlarnaProduct> = KlarnaProduct.KLARNA_SIGN_IN.toSet()

    /**
     * Property initializers and init blocks run in source order, so this container exists before
     * the init block below uses it. Each button gets its own container, built with the
     * SignInButton integration and freshly created identifiers.
     */
    private val dependencyContainer: SignInDependencyContainerImpl = SignInDependencyContainerFactory.create(
        integration = Integration.SignInButton,
        IntegrationIdentifiers.create(),
    )

    /**
     * The button label to render the [KlarnaSignInButton] depending on available translations.
     */
    var buttonLabel: KlarnaButtonLabel
        get() {
            // Without a renderer, the getter reports the fallback value. The renderer is itself
            // constructed from these getters, so a new button starts with the fallbacks.
            return renderer?.buttonLabel ?: KlarnaButtonLabel.KLARNA_PRODUCT
        }
        set(value) {
            // While renderer is null (for example when the SDK is disabled by override), the
            // assigned value is dropped and not kept for later.
            renderer?.let { renderer ->
                if (renderer.buttonLabel != value) {
                    renderer.buttonLabel = value
                    renderer.render()
                }
            }
        }

    /**
     * The button shape of [KlarnaSignInButton]
     */
    var buttonShape: KlarnaButtonShape
        get() {
            // Returns ROUNDED_RECT as the fallback when there is no renderer. The setter below
            // follows the same rule as buttonLabel.
            return renderer?.buttonShape ?: KlarnaButtonShape.ROUNDED_RECT
        }
        set(value) {
            renderer?.let { renderer ->
                if (renderer.buttonShape != value) {
                    renderer.buttonShape = value
                    renderer.render()
                }
            }
        }

    /**
     * The color of the [KlarnaSignInButton]
     */
    var buttonTheme: KlarnaButtonTheme
        get() {
            // Returns KLARNA as the fallback when there is no renderer. Like the other
            // renderer-backed setters, the setter below re-renders only on an actual change.
            return renderer?.buttonTheme ?: KlarnaButtonTheme.KLARNA
        }
        set(value) {
            renderer?.let { renderer ->
                if (renderer.buttonTheme != value) {
                    renderer.buttonTheme = value
                    renderer.render()
                }
            }
        }

    /**
     * The environment to run [KlarnaSignInButton]
     */
    var environment: KlarnaEnvironment?
        get() = dependencyContainer.integrationController.environment
        set(value) {
            // The value lives in the integration controller, not in this view, and the getter
            // reads it back from there. The analytics delegate is passed so the change can be
            // logged.
            dependencyContainer.integrationController.setEnvironment(
                environment = value,
                delegate = dependencyContainer.analyticsLoggerDelegate
            )
        }

    /**
     * The object that will notifies component's events to the host platform.
     */
    var eventHandler: KlarnaEventHandler?
        get() = dependencyContainer.integrationController.eventHandler
        set(value) {
            // Registers this view as the component together with the handler, so events from the
            // integration controller reach the host app.
            dependencyContainer
                .integrationController
                .setComponentCallback(this, value, dependencyContainer.analyticsLoggerDelegate)
        }

    /**
     * The targeted region
     */
    var region: KlarnaRegion?
        get() = dependencyContainer.integrationController.region
        set(value) {
            // Region is stored in the integration controller like environment, with the analytics
            // delegate passed along.
            dependencyContainer.integrationController.setRegion(
                region = value,
                delegate = dependencyContainer.analyticsLoggerDelegate
            )
        }

    /**
     * The current theme that is used to render [KlarnaSignInButton]
     */
    var theme: KlarnaTheme
        get() = dependencyContainer.integrationController.theme
        set(value) {
            // Theme is stored in the integration controller in the same way as region and
            // environment.
            dependencyContainer.integrationController.setTheme(
                theme = value,
                delegate = dependencyContainer.analyticsLoggerDelegate
            )
        }

    /**
     * The current resource endpoint that is used to resolve the static assets (CDN)
     */
    var resourceEndpoint: KlarnaResourceEndpoint
        get() = dependencyContainer.integrationController.resourceEndpoint
        set(value) {
            // Resource endpoint is stored in the integration controller, like the other
            // integration settings.
            dependencyContainer.integrationController.setResourceEndpoint(
                resourceEndpoint = value,
                delegate = dependencyContainer.analyticsLoggerDelegate
            )
        }

    /**
     * The validated return URL passed to the API
     */
    var returnURL: String?
        get() = dependencyContainer.integrationController.returnUrl
        set(value) {
            // A null value clears the stored URL without validation. A non-null value is stored
            // only after it passes validation.
            value?.let {
                // When controller is null, the comparison null != true holds, so a non-null URL is
                // discarded. This happens before the controller is created, or when its creation
                // failed.
                if (controller?.validateReturnUrl(it, null) != true) return
                dependencyContainer.integrationController.setReturnUrl(
                    returnUrl = it,
                    delegate = dependencyContainer.analyticsLoggerDelegate
                )
            } ?: dependencyContainer.integrationController.setReturnUrl(
                returnUrl = null,
                delegate = dependencyContainer.analyticsLoggerDelegate
            )
        }

    /**
     * The minimum common [KlarnaLoggingLevel] that is targeted to be logged by all Klarna Mobile Native components
     */
    var loggingLevel: KlarnaLoggingLevel
        get() = dependencyContainer.integrationController.loggingLevel
        set(value) {
            // Unlike the other integration setters, this one passes no analytics delegate.
            dependencyContainer.integrationController.setLoggingLevel(value)
        }

    /**
     * Integration defaults are set first, with no analytics delegate, so the getters above return
     * values before any attribute or argument overrides them.
     */
    init {
        dependencyContainer.integrationController.apply {
            setEnvironment(KlarnaEnvironment.default, null)
            setRegion(KlarnaRegion.default, null)
            setTheme(KlarnaTheme.default, null)
            setResourceEndpoint(KlarnaResourceEndpoint.default, null)
        }
        // Registers this view with the view manager. The same call is made again after the
        // controller is created.
        dependencyContainer.viewManager.setIntegrationView(this)
        // Inside init, eventHandler names the constructor parameter, which shadows the property,
        // so the argument is handed to the property setter.
        this.eventHandler = eventHandler
        // The framework saves view state only for views that have an id, so a default id lets
        // onSaveInstanceState and onRestoreInstanceState run for buttons created without one.
        if (id == View.NO_ID) {
            id = R.id.klarna_sign_in_button_klarna_inapp_sdk
        }
        // An XML attribute value wins over the constructor argument. Because controller is still
        // null here, these three assignments are not validated.
        this.clientId = getAttributeString(attrs, 0) ?: clientId
        this.scope = getAttributeString(attrs, 3) ?: scope
        this.market = getAttributeString(attrs, 2) ?: market
        // A failure to create the controller is reported as unavailability (not disabled) and does
        // not end construction. The button then has a null controller, and taps skip
        // authorization.
        try {
            this.controller = SignInController(
                impl = dependencyContainer,
                klarnaComponent = this,
                context = context,
                tokenizationCallback = tokenizationCallback,
            )
        } catch (e: Throwable) {
            reportSdkNotAvailable(isSdkDisabled = false, action = "instantiate", error = e.message)
        }
        dependencyContainer.viewManager.setIntegrationView(this@KlarnaSignInButton)

        // Report the SDK as unavailable when it is disabled
        val coreAssetsController = dependencyContainer.coreAssetsController
        // When disabled by override, every later step is skipped: there is no renderer, no click
        // listener, no locale and no attribute application, so renderer-backed properties keep
        // their fallbacks.
        if (coreAssetsController.isDisabledByOverride()) {
            reportSdkNotAvailable(isSdkDisabled = true, action = "instantiate")
        } else {
            // Create renderer
            val renderer = SignInButtonRenderer(
                dependencyContainer = dependencyContainer,
                button = this,
                buttonTheme = buttonTheme,
                buttonShape = buttonShape,
                buttonLabel = buttonLabel,
                logoAlignment = buttonLogoAlignment,
            )

            // Observe authorization state
            controller?.stateLiveData?.observeForever(renderer)

            // The renderer must be assigned before locale is set below, because the locale setter
            // writes translated texts into renderer.
            this.renderer = renderer

            // Report initialization analytics
            createAnalyticsEvent(Analytics.Event.SIGN_IN_BUTTON_INITIALIZED)
                .apply {
                    // The payload reads locale before the assignment below, so this event carries
                    // whatever locale holds at this point.
                    addPayload(
                        SignInButtonPayload(
                            buttonTheme = buttonTheme,
                            buttonShape = buttonShape,
                            buttonLabel = buttonLabel,
                            locale = this@KlarnaSignInButton.locale,
                            windowClassName = findActivity()?.javaClass?.name,
                            instanceId = getInstanceId()
                        )
                    )
                }.also { builder ->
                    sendAnalytics(eventBuilder = builder)
                }

            // Set locale
            this.locale = getAttributeString(attrs, 1) ?: locale
            // Runs after the controller exists, so a return URL coming from attributes or
            // arguments can pass validation through the returnURL setter.
            applyAttributes(
                attributeSet = attrs,
                environment = environment,
                region = region,
                theme = theme,
                resourceEndpoint = resourceEndpoint,
                returnURL = returnURL,
                loggingLevel = loggingLevel
            )
            // Prefetches configuration after all settings are applied. The listener is then
            // installed, and a first render draws the final state.
            controller?.authorizationController?.prefetchConfig()
            setupClickListener()
            this.renderer?.render()
        }
    }

    /**
     * Each tap logs a click event and sends a product event, whatever the SDK state. Authorization
     * starts only when a controller exists, the SDK is not disabled and all four parameters
     * validate.
     */
    private fun setupClickListener() {
        setOnClickListener(
            SingleClickListener {
                // These session data are used only for analytics and validation. Their third,
                // unnamed argument is an empty list, while the data passed to authorize use
                // listOf("openid").
                val sessionData = AuthorizationSessionData.create(
                    clientId = clientId,
                    scope = scope,
                    emptyList(),
                    market = market,
                    locale = locale,
                    redirectUrl = returnURL,
                    funnelId = dependencyContainer.integrationController.sessionId,
                    authorizationClientType = AuthorizationClientType.PUBLIC,
                )
                // The click event carries both the button payload and a payload built from the
                // session data plus the controller's current LiveData state.
                createAnalyticsEvent(Analytics.Event.SIGN_IN_BUTTON_CLICKED)
                    .apply {
                        addPayload(
                            SignInButtonPayload(
                                buttonTheme = buttonTheme,
                                buttonShape = buttonShape,
                                buttonLabel = buttonLabel,
                                locale = locale,
                                windowClassName = findActivity()?.javaClass?.name,
                                instanceId = getInstanceId()
                            )
                        )
                        addPayload(
                            SignInPayload.fromSessionData(
                                data = sessionData,
                                state = controller?.stateLiveData?.value
                            )
                        )
                    }.also { builder ->
                        sendAnalytics(eventBuilder = builder)
                    }
                // The product event goes to the integration controller on every tap, even when the
                // controller is null or the SDK is disabled.
                dependencyContainer.integrationController.handleProductEvent(
                    event = KlarnaProductEvent(
                        action = "KlarnaSignInUserTappedButton",
                        products = products,
                        params = emptyMap(),
                        sessionId = dependencyContainer.integrationController.sessionId
                    ),
                    analyticsLoggerDelegate = dependencyContainer.analyticsLoggerDelegate
                )
                // With a null controller the tap stops here, after analytics and the product
                // event.
                controller?.let { signInController ->
                    if (dependencyContainer.coreAssetsController.isDisabledByOverride()) {
                        reportSdkNotAvailable(isSdkDisabled = true, action = "onClick")
                        return@SingleClickListener
                    }
                    // Reads controller a second time, so validatingController and signInController
                    // are the same object unless controller was reassigned in between.
                    controller?.let { validatingController ->
                        val authorizationController = validatingController.authorizationController
                        // Validation analytics go through the controller's trackAnalyticsEvent,
                        // not sendAnalytics.
                        createAnalyticsEvent(Analytics.Event.SIGN_IN_VALIDATING_PARAMS).apply {
                            addPayload(
                                SignInPayload.fromSessionData(
                                    data = sessionData,
                                    state = authorizationController.authorizationState
                                )
                            )
                        }.also { builder -> validatingController.trackAnalyticsEvent(eventBuilder = builder) }
                        // The && chain stops at the first failure. For example, an invalid scope
                        // means market and return URL are never checked. Each validator gets
                        // sessionData, unlike the property setters, which pass null.
                        if (validatingController.validateClientId(sessionData.clientId, sessionData) &&
                            validatingController.validateScope(sessionData.scope, sessionData) &&
                            validatingController.validateMarket(sessionData.market, sessionData) &&
                            validatingController.validateReturnUrl(sessionData.redirectUrl, sessionData)
                        ) {
                            // The validated-params event is logged only when all four checks pass,
                            // right before authorization starts.
                            createAnalyticsEvent(Analytics.Event.SIGN_IN_VALIDATED_PARAMS).apply {
                                addPayload(
                                    SignInPayload.fromSessionData(
                                        data = sessionData,
                                        state = authorizationController.authorizationState
                                    )
                                )
                            }.also { builder -> validatingController.trackAnalyticsEvent(eventBuilder = builder) }
                            // The session data are built again from the current property values,
                            // with "openid" as the third argument.
                            signInController.authorize(
                                data = AuthorizationSessionData.create(
                                    clientId = clientId,
                                    scope = scope,
                                    listOf("openid"),
                                    market = market,
                                    locale = locale,
                                    redirectUrl = returnURL,
                                    funnelId = dependencyContainer.integrationController.sessionId,
                                    authorizationClientType = AuthorizationClientType.PUBLIC,
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * The renderer observer is added again here because onDetachedFromWindow removed it. If it is
     * already registered, LiveData ignores a second observeForever with the same observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Observe authorization state again after a detach
        renderer?.let { renderer ->
            controller?.stateLiveData?.observeForever(renderer)
        }

        // Each attach logs the view's details plus the current button configuration.
        createAnalyticsEvent(Analytics.Event.SIGN_IN_BUTTON_ATTACHED)
            .apply {
                addPayload(ViewPayload.fromView(view = this@KlarnaSignInButton))
                addPayload(
                    SignInButtonPayload(
                        buttonTheme = buttonTheme,
                        buttonShape = buttonShape,
                        buttonLabel = buttonLabel,
                        locale = locale,
                        windowClassName = findActivity()?.javaClass?.name,
                        instanceId = getInstanceId()
                    )
                )
            }.also { builder ->
                sendAnalytics(eventBuilder = builder)
            }
    }

    /**
     * The detach event is logged first, and then the observer is removed so the renderer gets no
     * state updates while detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        createAnalyticsEvent(Analytics.Event.SIGN_IN_BUTTON_DETACHED)
            .apply {
                addPayload(ViewPayload.fromView(view = this@KlarnaSignInButton))
                addPayload(
                    SignInButtonPayload(
                        buttonTheme = buttonTheme,
                        buttonShape = buttonShape,
                        buttonLabel = buttonLabel,
                        locale = locale,
                        windowClassName = findActivity()?.javaClass?.name,
                        instanceId = getInstanceId()
                    )
                )
            }.also { builder ->
                sendAnalytics(eventBuilder = builder)
            }

        // Stop observing state
        renderer?.let { renderer ->
            controller?.stateLiveData?.removeObserver(renderer)
        }
    }

    /**
     * Only a Bundle means state saved by onSaveInstanceState. Fields are restored first, and then
     * the framework's own state is handed to super.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            try {
                restoreState(state)
                state.getParcelable<Parcelable>(KEY_SIGN_IN_SUPER_STATE)?.let {
                    super.onRestoreInstanceState(it)
                }
            } catch (error: Throwable) {
                // A failure is logged and not rethrown. If the error came from restoreState, the
                // super state is not restored.
                logError("Failed to restore saved instance state values in Sign In With Klarna Button. Error: ${error.message}")
            }
            // Returning here keeps the wrapping Bundle away from super, which expects its own
            // state object.
            return
        }
        // A state that is not a Bundle is passed unchanged to the parent class.
        super.onRestoreInstanceState(state)
    }

    /**
     * Wraps the parent's state and every public setting in one Bundle. Strings and serializable
     * values may be null, and restoreState skips those.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(KEY_SIGN_IN_SUPER_STATE, super.onSaveInstanceState())
            putString(KEY_SIGN_IN_CLIENTID, this@KlarnaSignInButton.clientId)
            putString(KEY_SIGN_IN_SCOPE, this@KlarnaSignInButton.scope)
            putString(KEY_SIGN_IN_MARKET, this@KlarnaSignInButton.market)
            putString(KEY_SIGN_IN_LOCALE, this@KlarnaSignInButton.locale)
            // Reads layoutParams directly, so the button needs layout params when state is saved.
            putInt(KEY_SIGN_IN_WIDTH, this@KlarnaSignInButton.layoutParams.width)
            putInt(KEY_SIGN_IN_HEIGHT, this@KlarnaSignInButton.layoutParams.height)
            putInt(KEY_SIGN_IN_VISIBILITY, this@KlarnaSignInButton.visibility)
            putBoolean(KEY_SIGN_IN_ENABLED, this@KlarnaSignInButton.isEnabled)
            putSerializable(KEY_SIGN_IN_BUTTON_THEME, this@KlarnaSignInButton.buttonTheme)
            putSerializable(KEY_SIGN_IN_BUTTON_SHAPE, this@KlarnaSignInButton.buttonShape)
            putSerializable(KEY_SIGN_IN_BUTTON_LABEL, this@KlarnaSignInButton.buttonLabel)
            putSerializable(KEY_SIGN_IN_BUTTON_LOGO_ALIGNMENT, this@KlarnaSignInButton.buttonLogoAlignment)
            putSerializable(KEY_SIGN_IN_REGION, this@KlarnaSignInButton.region)
            putSerializable(KEY_SIGN_IN_ENVIRONMENT, this@KlarnaSignInButton.environment)
            putSerializable(KEY_SIGN_IN_THEME, this@KlarnaSignInButton.theme)
            putSerializable(KEY_SIGN_IN_RESOURCE_ENDPOINT, this@KlarnaSignInButton.resourceEndpoint)
            putString(KEY_SIGN_IN_RETURN_URL, this@KlarnaSignInButton.returnURL)
        }
    }

    /**
     * Computes a minimum size from the renderer's content and hands it, with maxWidth and
     * maxHeight, to resolveMeasuredSize. Without a renderer, the incoming specs go to super
     * unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        renderer?.content?.let { content ->
            val padding = content.paddingPx

            // Minimum width is the logo plus padding on both sides. For example, with padding 16
            // px and a logo 100 px wide this gives 132 px.
            val defaultMinimumWidth = content.paddingPx + content.logo.width + content.paddingPx
            val measuredMinimumWidth = maxWidth

            // Text height comes from the label's paint at its auto-size minimum text size. The
            // text chosen is the default text for LEFT alignment and the continue text otherwise.
            val expectedTextHeight: Int =
                content.label.let { textView: AppCompatTextView ->
                    val spannableString = if (renderer?.logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) {
                        renderer?.defaultSpannableText ?: ""
                    } else {
                        renderer?.continueSpannableText ?: ""
                    }
                    val autoSizeMinTextSize =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            textView.autoSizeMinTextSize
                        } else {
                            textView.autoSizeMinTextSize
                        }
                    // The paint is copied so that changing textSize does not alter the label's own
                    // paint.
                    val paint = Paint(textView.paint)
                    paint.textSize = autoSizeMinTextSize.toFloat()
                    val bounds = Rect()
                    paint.getTextBounds(spannableString.toString(), 0, spannableString.length, bounds)
                    bounds.height()
                }

            val expectedLogoHeight = content.logo.minimumHeight

            val defaultBadgeHeight = content.badge.minimumHeight

            // The fallback pixel value applies when content.layout() or its context is null.
            val badgeContainerPadding = content.layout()?.context?.resources?.getDimensionPixelSize(
                R.dimen.klarna_button_badge_vertical_padding_klarna_inapp_sdk
            ) ?: 12

            // The same fallback rule applies to the logo padding.
            val logoPadding = content.layout()?.context?.resources?.getDimensionPixelSize(
                R.dimen.klarna_button_logo_vertical_padding_klarna_inapp_sdk
            ) ?: 14

            // Height is the taller of the two relevant elements plus vertical padding above and
            // below. For example, text 20 px, logo 24 px and logo padding 10 px give 24 + 10 + 10
            // = 44 px.
            val minimumHeight = when (renderer?.displayMode) {
                SignInDisplayMode.SHOW_LOGO_ONLY,
                SignInDisplayMode.SHOW_LOGO_WITH_TEXT,
                -> max(expectedTextHeight, expectedLogoHeight) + logoPadding + logoPadding

                // In the badge modes, the badge height replaces the logo height and the badge
                // padding replaces the logo padding.
                SignInDisplayMode.SHOW_BADGE_ONLY,
                SignInDisplayMode.SHOW_BADGE_WITH_TEXT,
                -> max(expectedTextHeight, defaultBadgeHeight) + badgeContainerPadding + badgeContainerPadding

                else -> max(expectedLogoHeight, defaultBadgeHeight) + padding + padding
            }

            // The resolved pair holds new width and height measure specs, which are used in place
            // of the incoming ones.
            val measuredSize = resolveMeasuredSize(
                widthMeasureSpec, heightMeasureSpec,
                defaultMinimumWidth, measuredMinimumWidth,
                minimumHeight, maxHeight
            )

            super.onMeasure(
                /* widthMeasureSpec = */ measuredSize.first,
                /* heightMeasureSpec = */ measuredSize.second
            )
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Obtains and recycles its own TypedArray on each call. hasValue makes an unset attribute
     * return null, so the constructor argument is used instead.
     */
    private fun getAttributeString(attributeSet: AttributeSet?, index: Int): String? {
        val typedArray = obtainTypedArray(attributeSet)
        val value = if (typedArray.hasValue(index)) typedArray.getString(index) else null
        typedArray.recycle()
        return value
    }

    /**
     * A null AttributeSet is accepted and yields an array with no values, so a button built only
     * in code falls back to its arguments.
     */
    private fun obtainTypedArray(attributeSet: AttributeSet?): TypedArray = context.obtainStyledAttributes(
        /* set = */ attributeSet,
        /* attrs = */ R.styleable.KlarnaSignInButton
    )

    /**
     * For each setting, the XML attribute wins, then the constructor argument. When both are
     * absent, the default set at the start of init remains. Assignments go through the property
     * setters, so changes are logged.
     */
    private fun applyAttributes(
        attributeSet: AttributeSet?,
        environment: KlarnaEnvironment?,
        region: KlarnaRegion?,
        theme: KlarnaTheme?,
        resourceEndpoint: KlarnaResourceEndpoint?,
        returnURL: String?,
        loggingLevel: KlarnaLoggingLevel?,
    ) {
        val typedArray = obtainTypedArray(attributeSet)
        typedArray.getEnvironment(4)?.let { this.environment = it }
            ?: environment?.let { this.environment = it }

        typedArray.getRegion(6)?.let { this.region = it }
            ?: region?.let { this.region = it }

        typedArray.getTheme(9)?.let { this.theme = it }
            ?: theme?.let { this.theme = it }

        typedArray.getResourceEndpoint(7)?.let {
            this.resourceEndpoint = it
        }
            ?: resourceEndpoint?.let { this.resourceEndpoint = it }

        // The return URL goes through the validating returnURL setter, so an invalid value is
        // dropped.
        typedArray.getStringValue(8)?.let { this.returnURL = it }
            ?: returnURL?.let { this.returnURL = it }

        (
            if (typedArray.hasValue(5)) {
                // The attribute's integer is used as an index into the enum entries. An
                // out-of-range value gives null, which falls through to the constructor argument.
                KlarnaLoggingLevel.entries.getOrNull(typedArray.getInt(5, 0))
            } else {
                null
            }
            )
            ?.let { this.loggingLevel = it }
            ?: loggingLevel?.let { this.loggingLevel = it }

        // Recycled only after every value has been read from the array.
        typedArray.recycle()
    }

    /**
     * Each saved value is reapplied through its property setter, so validation, retranslation and
     * re-rendering run as on a normal assignment.
     */
    private fun restoreState(state: Bundle) {
        // A null saved string leaves the current value, since saving stored the property even when
        // it was null.
        state.getString(KEY_SIGN_IN_CLIENTID)?.let {
            this.clientId = it
        }
        state.getString(KEY_SIGN_IN_SCOPE)?.let {
            this.scope = it
        }
        state.getString(KEY_SIGN_IN_MARKET)?.let {
            this.market = it
        }
        state.getString(KEY_SIGN_IN_LOCALE)?.let {
            this.locale = it
        }
        // Size, visibility and enabled state are always overwritten. A missing key reads as 0 or
        // false.
        this.layoutParams.width = state.getInt(KEY_SIGN_IN_WIDTH)
        this.layoutParams.height = state.getInt(KEY_SIGN_IN_HEIGHT)
        this.visibility = state.getInt(KEY_SIGN_IN_VISIBILITY)
        this.isEnabled = state.getBoolean(KEY_SIGN_IN_ENABLED)
        // The return URL passes through validation again and is dropped if it now fails.
        state.getString(KEY_SIGN_IN_RETURN_URL)?.let { this.returnURL = it }
        (state.getSerializable(KEY_SIGN_IN_BUTTON_SHAPE) as? KlarnaButtonShape)?.let {
            // The as? cast turns a missing key or a value of another type into null, which skips
            // that field. The renderer-backed setters also have no effect when there is no
            // renderer.
            this.buttonShape = it
        }
        (state.getSerializable(KEY_SIGN_IN_BUTTON_LABEL) as? KlarnaButtonLabel)?.let {
            this.buttonLabel = it
        }
        (state.getSerializable(KEY_SIGN_IN_BUTTON_THEME) as? KlarnaButtonTheme)?.let {
            this.buttonTheme = it
        }
        (state.getSerializable(KEY_SIGN_IN_BUTTON_LOGO_ALIGNMENT) as? KlarnaSignInButtonLogoAlignment)?.let {
            this.buttonLogoAlignment = it
        }
        (state.getSerializable(KEY_SIGN_IN_REGION) as? KlarnaRegion)?.let {
            // The integration settings are restored last, after the visual properties.
            this.region = it
        }
        (state.getSerializable(KEY_SIGN_IN_ENVIRONMENT) as? KlarnaEnvironment)?.let {
            this.environment = it
        }
        (state.getSerializable(KEY_SIGN_IN_THEME) as? KlarnaTheme)?.let {
            this.theme = it
        }
        (state.getSerializable(KEY_SIGN_IN_RESOURCE_ENDPOINT) as? KlarnaResourceEndpoint)?.let {
            this.resourceEndpoint = it
        }
    }

    /**
     * Helper method to report when SDK is unavailable.
     *
     * @param isSdkDisabled Whether the SDK is disabled.
     * @param action The action that triggered the unavailable report.
     * @param error The error that caused the unavailable report.
     */
    private fun reportSdkNotAvailable(isSdkDisabled: Boolean, action: String? = null, error: String? = null) {
        // Builds a non-fatal error carrying the current session id, so hosts can tell this report
        // apart from a failed authorization.
        val unavailableEvent = KlarnaSignInError(
            name = "SdkNotAvailable",
            message = "Klarna SDK is not available at this moment. Please try again later.",
            isFatal = false,
            sessionId = dependencyContainer.integrationController.sessionId
        )
        // isDisabled tells a disabled override apart from a failure. apiUsed names the triggering
        // call ("instantiate" or "onClick"), and customInfo carries any exception message.
        dependencyContainer.integrationController.reportUnavailable(
            error = unavailableEvent,
            isDisabled = isSdkDisabled,
            apiUsed = action,
            customInfo = error,
            analyticsLoggerDelegate = dependencyContainer.analyticsLoggerDelegate,
        )
    }

    /**
     * Routes every view-level analytics event through the container's logger delegate.
     */
    private fun sendAnalytics(eventBuilder: AnalyticsEvent.Builder) {
        dependencyContainer.analyticsLoggerDelegate.logEvent(
            builder = eventBuilder
        )
    }

    /**
     * These strings are the Bundle keys shared by onSaveInstanceState and restoreState. Changing a
     * value means state saved under the old key is no longer read back.
     */
    companion object {
        private const val KEY_SIGN_IN_SUPER_STATE = "KEY_SIGN_IN_SUPER_STATE"
        /**
         * The constant name and its string value differ. Only the string value is stored in the
         * Bundle.
         */
        private const val KEY_SIGN_IN_CLIENTID = "KEY_SIGN_IN_CLIENT_ID"
        private const val KEY_SIGN_IN_SCOPE = "KEY_SIGN_IN_SCOPE"
        private const val KEY_SIGN_IN_MARKET = "KEY_SIGN_IN_MARKET"
        private const val KEY_SIGN_IN_LOCALE = "KEY_SIGN_IN_LOCALE"
        private const val KEY_SIGN_IN_WIDTH = "KEY_SIGN_IN_WIDTH"
        private const val KEY_SIGN_IN_HEIGHT = "KEY_SIGN_IN_HEIGHT"
        private const val KEY_SIGN_IN_VISIBILITY = "KEY_SIGN_IN_VISIBILITY"
        private const val KEY_SIGN_IN_ENABLED = "KEY_SIGN_IN_ENABLED"
        private const val KEY_SIGN_IN_BUTTON_THEME = "KEY_SIGN_IN_BUTTON_THEME"
        private const val KEY_SIGN_IN_BUTTON_SHAPE = "KEY_SIGN_IN_BUTTON_SHAPE"
        private const val KEY_SIGN_IN_BUTTON_LABEL = "KEY_SIGN_IN_BUTTON_LABEL"
        private const val KEY_SIGN_IN_BUTTON_LOGO_ALIGNMENT = "KEY_SIGN_IN_BUTTON_LOGO_ALIGNMENT"
        private const val KEY_SIGN_IN_ENVIRONMENT = "KEY_SIGN_IN_ENVIRONMENT"
        private const val KEY_SIGN_IN_REGION = "KEY_SIGN_IN_REGION"
        private const val KEY_SIGN_IN_THEME = "KEY_SIGN_IN_THEME"
        private const val KEY_SIGN_IN_RESOURCE_ENDPOINT = "KEY_SIGN_IN_RESOURCE_ENDPOINT"
        private const val KEY_SIGN_IN_RETURN_URL = "KEY_SIGN_IN_RETURN_URL"
    }
}
