/*
 * Small platform helpers that unwrap a context to its activity, query the package manager with the
 * API 33 flag types or the older int flags, and build a context with a chosen locale and UI mode.
 * Lookup failures are logged and turned into false or an empty list instead of being thrown.
 */
package se.soltador.app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.utils.BuildVersionUtils
import timber.log.Timber

/**
 * Recurses through ContextWrapper layers until an Activity is found; a context that is neither an
 * Activity nor a wrapper throws IllegalStateException.
 */
tailrec fun Context.findActivity(): Activity {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> error("Permissions should be called in the context of an Activity")
    }
}

internal fun PackageManager.isPackageEnabled(packageName: String) =
    try {
        if (BuildVersionUtils.isApi33OrLater()) {
            getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(0)
            ).enabled
        } else {
            getApplicationInfo(packageName, 0).enabled
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e("Activity not found: $e")
        // A package that cannot be found counts as not enabled.
        false
    }

internal fun PackageManager.queryActivities(intent: Intent, flags: Int): List<ResolveInfo> =
    try {
        if (BuildVersionUtils.isApi33OrLater()) {
            queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            queryIntentActivities(intent, flags)
        }
    } catch (e: UnsupportedOperationException) {
        Timber.e("No activity found for $intent: $e")
        emptyList()
    }

internal fun Context.createConfiguredContext(
    appLanguage: AppLanguage?,
    colorScheme: AppColorScheme
): Context {
    // The current configuration is copied so that the resources' own configuration stays
    // unchanged; a null language keeps the current locale.
    val config = Configuration(resources.configuration)

    appLanguage?.let { config.setLocale(it.toLocale()) }
    config.uiMode = colorScheme.toUiMode()

    return createConfigurationContext(config)
}
