package com.selviren.mobile.sdk.core.io.assets.parser

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.io.assets.base.AssetData

/** Turns an asset's stored text into its value and back. */
internal abstract class AssetParser<T> {

    protected abstract fun fromText(text: String): T

    abstract fun toText(value: T): String

    /** The value of [json], or null (reported) when there is none or it does not parse. */
    fun parseAssetFromJson(json: String?, analyticsLoggerDelegate: AnalyticsLoggerDelegate?): T? {
        if (json == null) return null
        return try {
            fromText(json)
        } catch (e: Throwable) {
            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create("failedToParseAsset", "Failed to parse asset, error: ${e.message}")
            )
            null
        }
    }

    /** [value] with its stored text. */
    fun parse(value: T): AssetData<T> = AssetData(toText(value), value)
}
