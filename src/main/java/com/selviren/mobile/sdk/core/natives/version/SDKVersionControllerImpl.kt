/*
 * Checks whether a newer SDK version than this build is configured and logs an error-level message
 * suggesting an update when it is. The configured version comes from the dependency container's
 * configuration. Both versions are parsed and compared. A missing configuration, a failed parse or
 * any thrown error just ends the check with nothing logged.
 */
package com.selviren.mobile.sdk.core.natives.version

import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.configuration.model.config.Version
import com.selviren.mobile.sdk.core.log.logErrorMessage
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

internal class SDKVersionControllerImpl(dependencyContainer: DependencyContainer?) : SDKVersionController {

    /**
     * Read through WeakReferenceDelegate, and the safe calls below turn the check into a no-op
     * whenever this is null.
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    private fun logUpdateMessage(latestVersion: Version, currentVersion: Version) {
        logErrorMessage("Please consider updating the Klarna In-App SDK to v${latestVersion}. Current version: v${currentVersion}.", this)
    }

    override fun checkSdkVersion() {
        try {
            dependencyContainer?.b()?.j()?.configuration?.sdkVersions?.android?.let { androidVersion ->
                // Version of this SDK
                val currentVersion = Version.parse("2.6.28")
                val latestVersion = Version.parse(androidVersion.versionName)

                // Either parse may yield null, and then nothing is logged.
                if (currentVersion != null && latestVersion != null) {
                    // Only a strictly newer configured version logs; an equal or older one stays
                    // silent.
                    if (latestVersion > currentVersion) {
                        logUpdateMessage(latestVersion, currentVersion)
                    }
                }
            }
        } catch (ignored: Throwable) {
            // A failed check of the SDK version is ignored
        }
    }
}
