package com.selviren.mobile.sdk.core.natives.browser

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.selviren.mobile.sdk.activity.KlarnaRedirectLauncherActivity
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.toAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.SandboxInternalBrowserPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.delegates.ActivityResultFragment
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.BrowserUtil
import com.selviren.mobile.sdk.core.util.platform.CustomTabsUtil
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import com.selviren.mobile.sdk.core.util.platform.UriUtils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementation of [SandboxBrowserController], opens URLs in a custom tab or an external browser through [KlarnaRedirectLauncherActivity]
 */
internal class SandboxBrowserControllerImpl(dependencyContainer: DependencyContainer?) : SandboxBrowserController, ActivityResultFragment.ActivityResultFragmentListener {

    /**
     * Instance of [DependencyContainer] with WeakReference Delegate
     */
    private val dependencyContainerDelegate = WeakReferenceDelegate<DependencyContainer>(dependencyContainer)

    /**
     * Optional instance of [DependencyContainer]
     */
    private val dependencyContainer: DependencyContainer? by dependencyContainerDelegate

    /**
     * Atomic boolean which represents if the custom tab is already open
     */
    private val customTabOpen: AtomicBoolean = AtomicBoolean(false)

    /**
     * Listener notified about the status of the opened browser
     */
    private var resultListener: ActivityResultListener? = null

    /**
     * Interface to subscribe SandboxBrowserController status
     */
    interface ActivityResultListener {
        fun onShown()

        /**
         * Receives the result code and intent forwarded unchanged from onBrowserClosed.
         */
        fun onClosed(resultCode: Int, resultIntent: Intent?)

        /**
         * The message may be null here. Only the analytics report gets a default text.
         */
        fun onError(error: String?)
    }

    override fun onBrowserShown() {
        // The flag is set before the listener runs, so a nested open from onShown is rejected as
        // already open.
        customTabOpen.set(true)
        sendAnalyticsEvent(Analytics.Event.SANDBOXED_INTERNAL_BROWSER_SHOWN)
        resultListener?.onShown()
    }

    override fun onBrowserClosed(resultCode: Int, resultIntent: Intent?) {
        // The flag is cleared before notifying, so the listener may open a new tab from onClosed.
        customTabOpen.set(false)
        sendAnalyticsEvent(Analytics.Event.SANDBOXED_INTERNAL_BROWSER_CLOSED)
        resultListener?.onClosed(resultCode, resultIntent)
    }

    override fun onBrowserError(errorMessage: String?) {
        customTabOpen.set(false)
        reportFailure("failedToShowSandboxedInternalBrowser", errorMessage ?: "SandboxBrowserControllerImpl: Failed to open custom tabs intent with unknown error")
        resultListener?.onError(errorMessage)
    }

    override fun isCustomTabOpen(): Boolean {
        return customTabOpen.get()
    }

    override fun openSandboxedBrowser(
        context: Context,
        url: String,
        fallbackToExternalBrowser: Boolean,
        activityResultListener: ActivityResultListener?
    ): Boolean {
        // Unwraps the context until an activity is found
        var currentContext: Context = context
        var activity: Activity? = null
        // An application or service context unwraps to a base that is not a ContextWrapper, so the
        // loop ends with activity still null.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                activity = currentContext
                break
            }
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (currentContext == currentContext.baseContext) break
            currentContext = currentContext.baseContext
        }
        if (activity == null) {
            reportFailure("failedToShowSandboxedInternalBrowser", "SandboxBrowserControllerImpl: Failed to open custom tab. Error: No activity instance found.", url)
            return false
        }
        // This check runs before parsing and uses its own event name, so unsafe URLs are counted
        // separately from other failures.
        if (!UriUtils.isSafeUrl(url)) {
            reportFailure("failedToShowSandboxedInternalBrowserUnsecureUrl", "SandboxBrowserControllerImpl: Failed to open custom tab. URL \"$url\" is unsafe.", url)
            return false
        }

        // Uri.parse is wrapped so that any throwable becomes a reported failure and a false
        // result.
        val validUri = try {
            Uri.parse(url)
        } catch (urlParseException: Throwable) {
            reportFailure(
                "failedToShowSandboxedInternalBrowser",
                "SandboxBrowserControllerImpl: Failed to open custom tab. Error: ${urlParseException.message}.",
                url
            )
            return false
        }

        // buildIntent reports its own failure, so null returns here without a second report.
        val intentDetails = buildIntent(context, validUri, url, fallbackToExternalBrowser) ?: return false
        val intent: Intent = intentDetails.first
        val destinationType: KlarnaRedirectLauncherActivity.DestinationType = intentDetails.second

        // The check uses the target intent, but the intent launched is
        // KlarnaRedirectLauncherActivity carrying the destination type.
        return if (IntentUtils.canResolveActivity(activity, intent)) {
            // customTabOpen is set only by onBrowserShown and cleared by the close and error
            // callbacks. While it is set, every open fails.
            if (!customTabOpen.get()) {
                try {
                    // True means the launch was started. It does not mean the browser has been
                    // shown yet.
                    launchRedirectLauncher(activity, validUri, destinationType, activityResultListener)
                    true
                } catch (intentLaunchFailed: Throwable) {
                    reportFailure("failedToShowSandboxedInternalBrowser", "SandboxBrowserControllerImpl: Failed to open custom tabs intent. Error: ${intentLaunchFailed.message}", url)
                    false
                }
            } else {
                reportFailure("failedToShowSandboxedInternalBrowser", "SandboxBrowserControllerImpl: Failed to open custom tabs intent. Error: custom tab is already open.", url)
                false
            }
        } else {
            reportFailure("failedToShowSandboxedInternalBrowser", "SandboxBrowserControllerImpl: Failed to open custom tab. Error: Cannot resolve an activity for the URL: $url", url)
            false
        }
    }

    /**
     * Builds the intent for a custom tab, or for an external browser if allowed and custom tabs are not supported
     *
     * @param context The context used for accessing system services and resources.
     * @param uri The [Uri] of the URL to be opened.
     * @param url The original URL string used for failure reporting.
     * @param fallbackToExternalBrowser Whether an external browser may be used when custom tabs are not supported.
     *
     * @return A pair containing the [Intent] and the destination type, or null if the intent could not be built.
     */
    private fun buildIntent(context: Context, uri: Uri, url: String, fallbackToExternalBrowser: Boolean): Pair<Intent, KlarnaRedirectLauncherActivity.DestinationType>? {
        // A custom tab is preferred even when the external browser fallback is allowed.
        if (CustomTabsUtil.isSupported(context)) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
            customTabsIntent.intent.data = uri
            return Pair(customTabsIntent.intent, KlarnaRedirectLauncherActivity.DestinationType.CUSTOM_TAB)
        } else if (fallbackToExternalBrowser) {
            val hasBrowsers = try {
                // A null package list counts as no browsers, and so does a thrown error.
                BrowserUtil.getBrowserPackages(context)?.isNotEmpty() == true
            } catch (e: Throwable) {
                BrowserUtil.logError("BrowserUtil: Failed to resolve browser packages. Error: ${e.message}")
                false
            }
            if (hasBrowsers) {
                return Pair(
                    Intent(Intent.ACTION_VIEW).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        data = uri
                    },
                    KlarnaRedirectLauncherActivity.DestinationType.BROWSER
                )
            }
        }
        // This is reached when no intent was returned. The message states whether the browser
        // fallback was also tried.
        if (fallbackToExternalBrowser) {
            reportFailure("failedToShowSandboxedInternalBrowser", "SandboxBrowserControllerImpl: Failed to open custom tab. Error: No custom tabs or browsers found on the device.", url)
        } else {
            reportFailure("failedToShowSandboxedInternalBrowser", "SandboxBrowserControllerImpl: Failed to open custom tab. Error: No custom tabs found on the device.", url)
        }
        return null
    }

    /**
     * Reports failure of the open browser mechanism
     *
     * @param errorType The Analytics event name.
     * @param errorMessage The error message.
     * @param url The URL that failed to open.
     *
     */
    private fun reportFailure(errorType: String, errorMessage: String, url: String? = null) {
        // Logging always happens. Analytics is sent only if the weakly held container has not been
        // collected.
        logError(errorMessage)
        dependencyContainer?.analyticsManager?.track(
            AnalyticsEvent.create(errorType, errorMessage).apply {
                payload = SandboxInternalBrowserPayload(url = url)
            }
        )
    }

    /**
     * Sends an analytics event based on the provided event type.
     *
     * @param event The analytics event to be sent. The type of event is defined in the [Analytics.Event].
     */
    private fun sendAnalyticsEvent(event: Analytics.Event) {
        dependencyContainer?.analyticsManager?.track(event.toAnalyticsEvent())
    }

    /**
     * Start the KlarnaRedirectLauncherActivity to open the browser
     *
     * @param activity The activity used to launch the redirect launcher
     * @param uri The uri to be opened
     * @param destinationType The kind of browser to open
     * @param activityResultListener Listener for activity results
     */
    private fun launchRedirectLauncher(
        activity: Activity,
        uri: Uri,
        destinationType: KlarnaRedirectLauncherActivity.DestinationType,
        activityResultListener: ActivityResultListener?
    ) {
        // The listener is replaced on each launch, so an earlier caller stops receiving callbacks.
        resultListener = activityResultListener
        val activityResultFragment = ActivityResultFragment.getOrCreate()
        val intent = Intent(activity, KlarnaRedirectLauncherActivity::class.java).apply {
            putExtra("msdk_redirect_launcher_destination_type", destinationType)
            putExtra("msdk_redirect_launcher_uri", uri)
        }
        // The intent and listener are set before attach, so the fragment has both when it is
        // attached.
        activityResultFragment.setIntent(intent)
        activityResultFragment.setListener(this)
        activityResultFragment.attach(activity)
    }
}
