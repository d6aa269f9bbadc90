package com.selviren.mobile.sdk.core.io.configuration.model.config

import android.os.Build
import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.util.normalize

/**
 * Extension that checks whether the config override matches the criteria for the OS overrides.
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal fun ConfigOverride.matchesOsOverrides(): Boolean {
    // A release string such as "13" or "8.1.0", not the API level, is matched against version
    // ranges.
    val currentVersion = Build.VERSION.RELEASE

    (condition?.osOverrides?.toMutableList()).let { osOverrides ->
        return osOverrides.isNullOrEmpty()
            || osOverrides.any { osOverride ->
            // A missing name or version range matches any value
            val matchesName = osOverride.name?.let { os -> os.normalize() == "android" } ?: true
            // An entry naming another OS never matches, so a list holding only such entries
            // excludes Android.
            matchesName && (osOverride.versionRange?.isInRange(currentVersion) ?: true)
        }
    }
}

/**
 * Extension that checks whether the config override matches the criteria for the app overrides.
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal fun ConfigOverride.matchesAppOverrides(packageName: String, currentVersion: String): Boolean {
    (condition?.appOverrides?.toMutableList()).let { appOverrides ->
        return appOverrides.isNullOrEmpty()
            || appOverrides.any { appOverride ->
            // A missing package name, OS or version range matches any value
            val matchesName = appOverride.packageName?.let { it.normalize() == packageName.normalize() } ?: true
            val matchesOs = appOverride.os?.let { it.normalize() == "android" } ?: true
            // All checks must hold within one entry; any one matching entry is enough.
            matchesName && matchesOs && (appOverride.versionRange?.isInRange(currentVersion) ?: true)
        }
    }
}

/**
 * Extension that checks whether the config override matches the criteria for the SDK overrides.
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal fun ConfigOverride.matchesSdkOverrides(): Boolean {
    (condition?.sdkOverrides?.toMutableList()).let { sdkOverrides ->
        return sdkOverrides.isNullOrEmpty()
            || sdkOverrides.any { sdkOverride ->
            // A missing name or version range matches any value
            val matchesName = sdkOverride.name?.let { sdk -> sdk.normalize() == "android" } ?: true
            // The SDK version is checked as the fixed string "2.7.1", so a range must include it
            // for this entry to match.
            matchesName && (sdkOverride.versionRange?.isInRange("2.7.1") ?: true)
        }
    }
}
