package com.selviren.mobile.sdk.core.io.configuration.model.config

import kotlinx.serialization.Serializable

/**
 * One override of the configuration: the [property] it sets where its [condition] holds (no
 * condition holds everywhere).
 */
@Serializable
data class ConfigOverride(
    val property: Property? = null,
    val condition: Condition? = null
) {
    @Serializable
    data class Property(val enabled: Boolean? = null, val intValue: Int? = null)

    /** [values] are integration identifiers; the lists narrow the apps, OS and SDK versions. */
    @Serializable
    data class Condition(
        val values: List<String?>? = null,
        val appOverrides: List<AppOverride>? = null,
        val osOverrides: List<NamedOverride>? = null,
        val sdkOverrides: List<NamedOverride>? = null
    )

    @Serializable
    data class AppOverride(
        val packageName: String? = null,
        val os: String? = null,
        val versionRange: VersionRange? = null
    )

    @Serializable
    data class NamedOverride(val name: String? = null, val versionRange: VersionRange? = null)

    /** Inclusive bounds; a missing bound is open. Versions compare part by part as numbers. */
    @Serializable
    data class VersionRange(val min: String? = null, val max: String? = null) {
        fun isInRange(version: String): Boolean =
            (min == null || compareVersions(version, min) >= 0) && (max == null || compareVersions(version, max) <= 0)

        private fun compareVersions(a: String, b: String): Int {
            val left = a.split('.').map { it.toIntOrNull() ?: 0 }
            val right = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(left.size, right.size)) {
                val c = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
