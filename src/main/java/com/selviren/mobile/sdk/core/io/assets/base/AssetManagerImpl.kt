package com.selviren.mobile.sdk.core.io.assets.base

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.FileWriter
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base implementation for [AssetManager]
 *
 * @property assetName the [KlarnaAssetName] to manage
 * @param container a [DependencyContainer] for analytics logging
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal abstract class AssetManagerImpl<T>(container: DependencyContainer?) : AssetManager<T>, CoroutineScope {
    /**
     * Its fileName names the file that saveAsset writes under the application's files directory,
     * and the name also appears in every log and analytics message.
     */
    abstract val assetName: KlarnaAssetName

    /**
     * In-memory copy that loadAsset returns when forceReload is false; both load paths write it
     * inside synchronized(this), together with onAssetChanged.
     */
    var cachedAssetData: AssetData<T>? = null

    abstract val assetParser: AssetParser<T>

    abstract val assetReader: AssetReader<T>

    abstract val assetWriter: AssetWriter<T>

    abstract val analyticsName: String

    abstract val analyticsEvent: Analytics.Event

    /**
     * Held through WeakReferenceDelegate, so it can read as null; every use is null-safe, and
     * analytics are skipped rather than failing when it is gone.
     */
    val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)

    /**
     * Hook called inside the synchronized(this) block right after cachedAssetData is replaced,
     * receiving the new data; the default does nothing.
     */
    open fun onAssetChanged(assetData: AssetData<T>?) {}

    /**
     * The file writes started by saveAsset run as coroutines in this scope on IO threads, off the
     * caller's thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    /**
     * Tries three sources in order: the cache, then readFromMemory, then readFromLocalResources.
     * It returns the first one that yields parsed data, or null when every source fails.
     */
    fun loadAsset(forceReload: Boolean): AssetData<T>? {
        if (!forceReload) {
            // Copied to a local so the null check and the return see the same value, even if
            // another thread replaces the field in between.
            val cachedAssetData = cachedAssetData
            if (cachedAssetData != null) {
                return cachedAssetData
            }
        }

        var assetData: AssetData<T>? = null
        // Prefer to load asset from memory
        assetReader.run {
            val analyticsLoggerDelegate = this@AssetManagerImpl.dependencyContainer?.analyticsLoggerDelegate
            // A read or parse failure is treated as a missing asset
            try {
                // A parser result of null leaves assetData null, exactly like a thrown exception,
                // so the local-resources fallback below still runs.
                val assetJson = readFromMemory(analyticsLoggerDelegate)
                assetParser.parseAssetFromJson(assetJson, analyticsLoggerDelegate).also {
                    if (it != null) {
                        assetData = AssetData(assetJson, it)
                    }
                }
            } catch (e: Throwable) {
                assetData = null
            }
        }
        if (assetData != null) {
            val data = assetData ?: return assetData
            // The memory path only caches and notifies; it does not write the file and sends
            // analyticsEvent instead.
            synchronized(this) {
                cachedAssetData = data
                onAssetChanged(data)
            }
            sendAnalyticsEvent(createAnalyticsEvent(analyticsEvent))
            return data
        }

        // Fallback to local resources
        assetReader.run {
            val analyticsLoggerDelegate = this@AssetManagerImpl.dependencyContainer?.analyticsLoggerDelegate
            try {
                val assetJson = readFromLocalResources(analyticsLoggerDelegate)
                assetParser.parseAssetFromJson(assetJson, analyticsLoggerDelegate).also {
                    if (it != null) {
                        assetData = AssetData(assetJson, it)
                    }
                }
            } catch (e: Throwable) {
                assetData = null
            }
        }
        if (assetData != null) {
            // For example, with forceReload true, readFromMemory throws and the local JSON parses.
            // saveAsset then caches it, calls onAssetChanged, starts the file write and returns at
            // once, and this method returns the same data.
            saveAsset(assetData)
        }

        // When both sources fail, the result is null and cachedAssetData keeps its previous value.
        return assetData
    }

    fun getAsset(forceReload: Boolean): T? {
        // Unwraps the parsed value and drops the raw JSON; it is null whenever loading failed.
        return loadAssetSafely(forceReload)?.value
    }

    /**
     * Turns any exception from loadAsset into an error log plus an analytics event under
     * analyticsName, then returns null.
     */
    fun loadAssetSafely(forceReload: Boolean): AssetData<T>? {
        return try {
            loadAsset(forceReload)
        } catch (e: Throwable) {
            val errorMessage = e.message
            logError("Failed to load ${assetName}, error: $errorMessage")
            sendAnalyticsEvent(
                AnalyticsEvent.create(
                    analyticsName,
                    "Failed to load ${assetName.fileName} from persistence, error: $errorMessage"
                )
            )
            null
        }
    }

    fun sendAnalyticsEvent(analyticsEvent: AnalyticsEvent.Builder) {
        // Does nothing when the container or its logger delegate is absent.
        dependencyContainer?.analyticsLoggerDelegate?.logEvent(analyticsEvent)
    }

    fun saveAsset(assetData: AssetData<T>?) {
        if (assetData == null) return
        try {
            // The cache is updated synchronously before the write is launched, so readers see new
            // data immediately while the file catches up later.
            synchronized(this) {
                cachedAssetData = assetData
                onAssetChanged(assetData)
            }
            launch(Dispatchers.IO) {
                assetWriter.run {
                    val analyticsLoggerDelegate = this@AssetManagerImpl.dependencyContainer?.analyticsLoggerDelegate
                    val assetJson: String? = assetData.assetJson
                    // Data without raw JSON is cached but never written to disk.
                    if (assetJson != null) {
                        try {
                            val fileName = assetName.fileName
                            val applicationContext = KlarnaMobileSDKCommon.application?.applicationContext
                            // Without an application context, no file is resolved and the write is
                            // silently skipped.
                            val file = if (applicationContext != null) {
                                File(applicationContext.filesDir, fileName)
                            } else {
                                null
                            }
                            if (file != null) {
                                // Locking on the shared FileWriter object serializes these writes
                                // with other code that locks on it.
                                synchronized(FileWriter) {
                                    file.writeText(assetJson, Charsets.UTF_8)
                                }
                            }
                        } catch (e: Throwable) {
                            // A failed write is logged and reported, but the new data stays in the
                            // cache.
                            logError("Failed to write ${assetName.fileName} to file, error: ${e.message}")
                            if (analyticsLoggerDelegate != null) {
                                val analyticsName = analyticsName
                                val message = "Failed to update ${assetName.fileName} file, error: ${e.message}"
                                analyticsLoggerDelegate.logEvent(AnalyticsEvent.create(analyticsName, message))
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // This outer catch covers exceptions thrown by onAssetChanged or by launching the
            // coroutine, not by the write itself.
            logError("Failed to save asset $assetName: ${e.message}")
        }
    }
}
