/*
 * Opens a URL in a Custom Tab with the app's toolbar colour and one of two pairs of start and exit
 * animations. On the first launch it finds packages that both handle a web VIEW intent and expose
 * the Custom Tabs service, picks one, and stores its name in cachedPackageName, which later calls
 * reuse without querying the PackageManager again. When no package is picked, the intent carries
 * no package and the system decides which app opens it; a missing handler goes to
 * GeneralUtils.genericError.
 */
package se.soltador.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import se.soltador.app.extensions.queryActivities
import se.soltador.app.prod.R

object CustomTabUtils {

    private const val CHROME_PACKAGE = "com.android.chrome"

    /**
     * Shared by every openUrl call for the life of the object. Once it is non-null it is never
     * recomputed, while a null result leads to a fresh lookup on the next call.
     */
    private var cachedPackageName: String? = null

    fun openUrl(context: Context, url: String, animation: AddCustomTabAnimation) {

        val uri = Uri.parse(url)

        val builder = CustomTabsIntent.Builder()

        builder.apply {
            val colorScheme = CustomTabColorSchemeParams.Builder().apply {
                setToolbarColor(
                    context.getColor(R.color.niagara),
                )
            }.build()
            setDefaultColorSchemeParams(colorScheme)
        }

        // apply returns the same builder, so the colour scheme set above and the animations set
        // here both end up on one CustomTabsIntent.
        val intentBuilder = builder.apply {

            // Set custom animations to this intent
            when (animation) {
                AddCustomTabAnimation.TRANSLATE_UP -> {

                    setStartAnimations(
                        context,
                        R.anim.translate_in_up, R.anim.hold
                    )

                    setExitAnimations(
                        context,
                        R.anim.hold, R.anim.translate_in_down
                    )

                }
                else -> {

                    // Every animation value other than TRANSLATE_UP uses the left and right
                    // translate resources.
                    setStartAnimations(
                        context,
                        R.anim.translate_in_left, R.anim.hold
                    )

                    setExitAnimations(
                        context,
                        R.anim.hold, R.anim.translate_in_right
                    )

                }
            }
        }

        // Create the intent
        val customTabIntent = intentBuilder.build()

        val intent = customTabIntent.intent

        if (cachedPackageName == null) {
            val packageManager: PackageManager = context.packageManager

            // Generic intent for viewing a web url.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null))
                .addCategory(Intent.CATEGORY_BROWSABLE)

            // Get default VIEW intent handler that can view a web url.
            val defaultViewHandlerInfo: ResolveInfo? = try {
                // The ResolveInfoFlags overloads exist only from API 33, so older devices take the
                // int-flag form; both pass no flags.
                if (BuildVersionUtils.isApi33OrLater()) {
                    packageManager.resolveActivity(activityIntent, PackageManager.ResolveInfoFlags.of(0))
                } else {
                    packageManager.resolveActivity(activityIntent, 0)
                }
            } catch (e: UnsupportedOperationException) {
                null
            }

            var defaultViewHandlerPackageName: String? = defaultViewHandlerInfo?.activityInfo?.packageName

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList: List<ResolveInfo> = packageManager.queryActivities(activityIntent, 0)

            // Keeps only packages for which resolveService finds a Custom Tabs service; for
            // example, if three apps handle the VIEW intent but one lacks the service, two names
            // remain.
            val packagesSupportingCustomTabs = ArrayList(resolvedActivityList.mapNotNull {

                // Check if this package also resolves the Custom Tabs service.
                val serviceIntent = Intent().apply {
                    action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    `package` = it.activityInfo.packageName
                }

                val serviceInfo = queryServiceInfo(
                    packageManager = packageManager,
                    intent = serviceIntent
                )

                if (serviceInfo != null) {
                    it.activityInfo.packageName
                } else {
                    null
                }

            })

            // Order of choice: no candidate gives null and a single candidate wins outright. Next
            // comes the default handler when no app has host-specific filters, and otherwise
            // Chrome if it is a candidate.
            when {
                packagesSupportingCustomTabs.isEmpty() -> {
                    // Ignored
                    cachedPackageName = null
                }
                packagesSupportingCustomTabs.size == 1 -> {
                    cachedPackageName = packagesSupportingCustomTabs[0]
                }
                !defaultViewHandlerPackageName.isNullOrEmpty() && !hasSpecializedHandlerIntents(context, activityIntent) -> {
                    // Example: with Chrome and another browser that is the default handler as
                    // candidates, the other browser is chosen; if the default handler lacks the
                    // service, Chrome is used when it is a candidate.
                    if (packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
                        // Default is most likely chrome
                        cachedPackageName = defaultViewHandlerPackageName
                    } else {
                        if (packagesSupportingCustomTabs.contains(CHROME_PACKAGE)) {
                            // Fallback to chrome
                            cachedPackageName = CHROME_PACKAGE
                        } else {
                            // Ignored
                            cachedPackageName = null
                        }
                    }
                }
                packagesSupportingCustomTabs.contains(CHROME_PACKAGE) -> {
                    // Fallback to chrome
                    cachedPackageName = CHROME_PACKAGE
                }
                else -> {
                    // Ignored
                    cachedPackageName = null
                }
            }
        }

        val packageName = cachedPackageName

        // Without a package the intent is left for the system to resolve.
        if (packageName != null) {
            intent.setPackage(packageName)
        }

        try {
            intent.data = uri
            // Passing startAnimationBundle is what applies the start animations set on the
            // builder.
            context.startActivity(intent, customTabIntent.startAnimationBundle)
        } catch (e: ActivityNotFoundException) {
            GeneralUtils.genericError(context)
        }
    }

    fun openUrlWithDefaultAnimation(context: Context, url: String) {
        // Uses TRANSLATE_UP, which pairs translate_in_up on entry with translate_in_down on exit.
        openUrl(context, url, animation = AddCustomTabAnimation.TRANSLATE_UP)
    }

    private fun queryServiceInfo(packageManager: PackageManager, intent: Intent): ResolveInfo? {
        // Returns null instead of propagating UnsupportedOperationException, so the caller drops
        // that package from the candidates.
        return try {
            if (BuildVersionUtils.isApi33OrLater()) {
                packageManager.resolveService(intent, PackageManager.ResolveInfoFlags.of(0))
            } else {
                packageManager.resolveService(intent, 0)
            }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    // True when some app registers an intent filter for specific web hosts and paths.
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val handlers: List<ResolveInfo> = context.packageManager.queryActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers.isEmpty()) {
                return false
            }
            for (resolveInfo in handlers) {
                // GET_RESOLVED_FILTER is what makes filter available. A handler counts only when
                // its filter names at least one data authority and at least one data path, so an
                // app that registers just the http scheme is skipped.
                val filter = resolveInfo.filter ?: continue
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (resolveInfo.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
            // Treated as having no specialized handlers
        }
        return false
    }

}
