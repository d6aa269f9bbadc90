/*
 * Describes the Android activity that triggered an event: its calling component's short class name
 * and package, plus the launching intent's action and categories. fromActivity reads these
 * straight from the activity. parameters adds only the fields that are non-null, so missing data
 * shows up as absent keys rather than null values. Equality and hashing cover all four fields.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import androidx.appcompat.app.AppCompatActivity

/**
 * Payload describing an [Activity].
 *
 * @property activityName The short class name of the calling [Activity].
 * @property packageName The package name of the calling [Activity].
 */
public class ActivityPayload(
    public val activityName: String?,
    public val packageName: String?,
    public val action: String?,
    public val categories: Collection<String?>?,
) : AnalyticsPayload {

    override val name: String = "activity"
    override val parameters: Map<String, String?>
        get() = mutableMapOf<String, String?>().apply {
            activityName?.let { put("activityName", it) }
            packageName?.let { put("packageName", it) }
            action?.let { put("action", it) }
            // Joins with commas and no spaces, and a null element prints as "null". For example,
            // ["A", null] becomes "A,null".
            categories?.let { put("categories", categories.joinToString(",")) }
        }

    /**
     * Both name fields come from callingActivity and are null together when it is null. categories
     * is null when the intent has none.
     */
    public companion object {

        /**
         * Creates an [ActivityPayload] from an [Activity].
         */
        public fun fromActivity(activity: AppCompatActivity): ActivityPayload = ActivityPayload(
            activityName = activity.callingActivity?.shortClassName,
            packageName = activity.callingActivity?.packageName,
            action = activity.intent.action,
            categories = activity.intent.categories
        )
    }

    /**
     * Compares categories with the collection's own equals, so whether order matters depends on
     * the collection type passed in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityPayload) return false
        if (activityName != other.activityName) return false
        if (packageName != other.packageName) return false
        if (action != other.action) return false
        if (categories != other.categories) return false
        return true
    }

    override fun hashCode(): Int {
        var result = activityName?.hashCode() ?: 0
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActivityPayload(" +
            "activityName=$activityName, " +
            "packageName=$packageName, " +
            "action=$action, " +
            "categories=$categories" +
            ")"
}
