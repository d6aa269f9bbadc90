/*
 * Reads an asset's stored text from two places, one method each, so the caller chooses the order.
 * Both methods need the application context from KlarnaMobileSDKCommon and return null without a
 * report when it is absent.
 */
package com.selviren.mobile.sdk.core.io.assets.reader

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import java.io.File

/**
 * Reads an asset's text: the copy persisted in the app's files directory, or the one bundled in
 * the app's assets. A missing or unreadable copy gives null and is reported under the reader's
 * failure names.
 */
internal open class AssetReader<T>(val parser: AssetParser<T>, val assetName: KlarnaAssetName) {

    /**
     * Event names for a failed file read and a failed bundled-asset read; subclasses may rename
     * them.
     */
    open val readFileFailureMessage: String = "failedToReadAssetFile"
    open val readAssetFailureMessage: String = "failedToReadAsset"

    fun readFromMemory(analyticsLoggerDelegate: AnalyticsLoggerDelegate?): String? {
        val context = KlarnaMobileSDKCommon.application?.applicationContext ?: return null
        val file = File(context.filesDir, assetName.fileName)
        // A missing file is the normal no-copy case, so it returns null without a report.
        if (!file.exists()) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: Throwable) {
            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create(readFileFailureMessage, "Failed to read ${assetName.fileName}, error: ${e.message}")
            )
            null
        }
    }

    fun readFromLocalResources(analyticsLoggerDelegate: AnalyticsLoggerDelegate?): String? {
        val context = KlarnaMobileSDKCommon.application?.applicationContext ?: return null
        // Lists the root of the app's assets first, so an asset the app does not bundle gives null
        // without an exception or a report.
        if (context.assets.list("")?.contains(assetName.fileName) != true) return null
        return try {
            // use closes the stream even when the read throws.
            context.assets.open(assetName.fileName).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Throwable) {
            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create(readAssetFailureMessage, "Failed to read ${assetName.fileName}, error: ${e.message}")
            )
            null
        }
    }
}
