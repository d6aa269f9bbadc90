package com.selviren.mobile.sdk.core.natives.delegates

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ShareFilePayload
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.io.assets.writer.FileWriter
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.util.DataUri
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.IntentUtils

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Class that opens an activity chooser for sharing a file with other apps.
 *
 * @property analyticsLoggerDelegate To report errors or events.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class ShareDelegate(
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?
) : NativeFunctionsDelegate, CoroutineScope {

    /**
     * To weakly refer to instance.
     */
    private val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsLoggerDelegate)

    /**
     * A new Job is created on every read of this property, so each launch gets its own parent and
     * no single cancel stops all shares started by this delegate.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    /**
     * Cleans the shared files' folder when starting the delegate.
     */
    init {
        KlarnaMobileSDKCommon.application?.let {
            // Every new instance deletes the files written by earlier shares, so the folder does
            // not keep growing across delegates.
            File(it.cacheDir.toString() + SHARED_FILES_DIRECTORY).deleteRecursively()
        }
    }

    override fun canHandle(message: WebViewMessage): Boolean {
        return message.action == "shareFile"
    }

    /**
     * Creates, stores and shares a file using [Intent.ACTION_SEND].
     *
     * @param message The message from the web view to be processed.
     * @param controller The controller to respond to the web view.
     */
    override fun handleMessage(
        message: WebViewMessage,
        controller: NativeFunctionsController
    ) {
        // Repeats the canHandle check, so messages with another action are ignored even if routed
        // here.
        if (message.action != "shareFile") return

        val fileName: String? = message.params["fileName"]
        val dataUriString: String? = message.params["dataUri"]
        // Exactly one comma is allowed, so unencoded text data containing a comma gives three or
        // more parts and the Data URI is rejected.
        val dataUri: DataUri? = dataUriString?.split(",")?.let { parts ->
            if (parts.size == 2 && parts[0].startsWith("data:")) {
                val value = parts[0].removePrefix("data:")
                val isBase64 = value.contains(";base64")
                val mimeType = if (isBase64) {
                    value.split(";")[0]
                } else value
                DataUri(
                    mimeType.ifBlank { "*/*" },
                    parts[1],
                    isBase64
                )
            } else null
        }
        // The share event is logged before validation, so attempts whose Data URI fails to parse
        // are still reported with the raw string.
        analyticsLoggerDelegate?.let { delegate ->
            val builder = createAnalyticsEvent(Analytics.Event.SHARE_FILE)
            builder.addPayload(
                ShareFilePayload(
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = dataUriString
                )
            )
            delegate.logEvent(builder)
        }

        // A parse failure is answered right away on the calling thread, with no coroutine started.
        if (dataUri == null) {
            logShareError(
                "Failed to parse the Data URI.",
                fileName,
                null,
                dataUriString
            )
            this.sendShareResponse(message, controller, fileName, null, dataUriString, false)
            return
        }

        // File decoding and writing run on IO. Failure responses sent before the switch to Main
        // are therefore sent from an IO thread.
        launch {
            val intent = createShareIntent(fileName, dataUri, dataUriString)
            if (intent == null) {
                // The error was logged previously.
                sendShareResponse(message, controller, fileName, dataUri, dataUriString, false)
                return@launch
            }

            val app = KlarnaMobileSDKCommon.application
            if (app == null) {
                sendShareResponse(message, controller, fileName, dataUri, dataUriString, false)
                logShareError(
                    "Missing application while trying to share a file.",
                    fileName,
                    dataUri,
                    dataUriString
                )
                return@launch
            }

            withContext(Dispatchers.Main) {
                // Checking before starting avoids opening an empty chooser when no installed app
                // accepts the MIME type.
                if (!IntentUtils.canResolve(app, intent)) {
                    sendShareResponse(message, controller, fileName, dataUri, dataUriString, false)
                    logShareError(
                        "Couldn't find any activities on the device to handle " +
                            "the file we were trying to share.",
                        fileName,
                        dataUri,
                        dataUriString
                    )
                    return@withContext
                }
                val chooser = Intent.createChooser(intent, null)
                // The activity is started from the Application context, not an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val analyticsDelegate = analyticsLoggerDelegate
                // Any throwable from startActivity becomes a false response, so the web view
                // always gets exactly one answer.
                val success = try {
                    app.startActivity(chooser)
                    true
                } catch (exception: ActivityNotFoundException) {
                    val errorMessage =
                        "ActivityNotFoundException was thrown when trying to open external activity. error: " +
                            exception.message
                    IntentUtils.logError("$errorMessage\nintent: $chooser")
                    analyticsDelegate?.logEvent(
                        AnalyticsEvent.create("externalActivityNotFound", errorMessage)
                    )
                    false
                } catch (throwable: Throwable) {
                    IntentUtils.logError(
                        "Failed to start an activity in safe mode. error: " + throwable.message +
                            "\nintent: " + chooser
                    )
                    false
                }
                this@ShareDelegate.sendShareResponse(
                    message,
                    controller,
                    fileName,
                    dataUri,
                    dataUriString,
                    success
                )
            }
        }
    }

    /**
     * Gets the file URI using a [FileProvider] and creates an [Intent.ACTION_SEND]
     * with the required params, such as the `type` and the permission flags.
     *
     * @param fileName The file name displayed in UIs.
     * @param dataUri The file Data URI and the MIME type.
     * @param rawDataUri The optional original Data URI representation.
     * @return An intent to chooser for a compatible app and share the file.
     */
    @VisibleForTesting
    internal suspend fun createShareIntent(
        fileName: String?,
        dataUri: DataUri,
        rawDataUri: String?
    ): Intent? {
        val fileUri: Uri?
        if (dataUri.data.isEmpty()) {
            logShareError(
                "Didn't create the file URI. The data content is empty.",
                fileName,
                dataUri,
                rawDataUri
            )
            fileUri = null
        } else {
            fileUri = withContext(Dispatchers.IO) {
                val app = KlarnaMobileSDKCommon.application
                val uri = if (app == null) {
                    null
                } else {
                    try {
                        val file = createSharedFile(app, fileName, dataUri)

                        val fileContent = if (dataUri.isBase64) {
                            // Invalid base64 throws here and ends in the catch below, producing a
                            // null URI.
                            Base64.decode(dataUri.data, Base64.NO_WRAP)
                        } else {
                            // Non-base64 data is written as the UTF-8 bytes of the string as
                            // received.
                            dataUri.data.toByteArray()
                        }

                        // Holds the same lock as FileWriter, so this write never overlaps other
                        // writes guarded by it.
                        synchronized(FileWriter) {
                            // An existing file with the same name is truncated and replaced.
                            FileOutputStream(file).use { it.write(fileContent) }
                        }

                        when {
                            file.exists() -> {
                                when {
                                    file.canRead() -> {
                                        // The authority is the host package name plus
                                        // AUTHORITY_SUFFIX and has to match the FileProvider
                                        // declared for the app. A file outside its configured
                                        // paths makes getUriForFile throw, which the catch below
                                        // turns into a null URI.
                                        val authority = "${app.applicationContext.packageName}$AUTHORITY_SUFFIX"
                                        FileProvider.getUriForFile(app, authority, file)
                                    }

                                    else -> {
                                        logShareError(
                                            "Failed to read the file URI. The file is not readable in the path.",
                                            fileName,
                                            dataUri,
                                            rawDataUri
                                        )
                                        null
                                    }
                                }
                            }

                            else -> {
                                logShareError(
                                    "Failed to get the file URI. The file doesn't exist in the path.",
                                    fileName,
                                    dataUri,
                                    rawDataUri
                                )
                                null
                            }
                        }
                    } catch (throwable: Throwable) {
                        val message = "Failed to get the file URI. Error: ${throwable.message}"
                        logShareError(message, fileName, dataUri, rawDataUri)
                        null
                    }
                }

                // Also reached when the application exists but no file URI could be created.
                if (uri == null) {
                    logShareError(
                        "Missing application to get the file URI to share.",
                        fileName,
                        dataUri,
                        rawDataUri
                    )
                }

                uri
            }
        }

        if (fileUri == null) {
            return null
        }

        // Create share intent.
        return Intent().apply {
            action = Intent.ACTION_SEND
            type = dataUri.mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The ClipData carries the URI alongside EXTRA_STREAM so the read grant from
            // FLAG_GRANT_READ_URI_PERMISSION also applies when the intent is wrapped in a chooser.
            clipData = ClipData.newRawUri(fileName, fileUri)
        }
    }

    /**
     * Logs the error report and an analytics event.
     *
     * @param message The error message.
     * @param fileName The file name displayed in UIs.
     * @param dataUri The file Data URI and the MIME type.
     * @param rawDataUri The optional original Data URI representation.
     */
    @VisibleForTesting
    internal fun logShareError(
        message: String,
        fileName: String?,
        dataUri: DataUri?,
        rawDataUri: String?
    ) {
        logError(message)
        analyticsLoggerDelegate?.let { delegate ->
            val builder = AnalyticsEvent.create("shareFileError", message)
            builder.addPayload(
                ShareFilePayload(
                    fileName = fileName,
                    dataUri = dataUri,
                    rawDataUri = rawDataUri
                )
            )
            delegate.logEvent(builder)
        }
    }

    /**
     * Sends a post-message to the web view to notify the result of the file share.
     *
     * @param message The message from the web view to respond to.
     * @param controller The controller to respond to the web view.
     * @param fileName The file name displayed in UIs.
     * @param dataUri The file Data URI and the MIME type.
     * @param rawDataUri The optional original Data URI representation.
     * @param success If the file share intent was successful and the chooser displayed.
     */
    @VisibleForTesting
    internal fun sendShareResponse(
        message: WebViewMessage,
        controller: NativeFunctionsController,
        fileName: String?,
        dataUri: DataUri?,
        rawDataUri: String?,
        success: Boolean
    ) {
        controller.sendMessage(
            WebViewMessage(
                action = "shareFileResponse",
                sender = "Native",
                target = message.sender,
                id = message.id,
                params = mapOf("success" to success.toString()),
                wrapper = message.wrapper
            )
        )
        if (success) {
            analyticsLoggerDelegate?.let { delegate ->
                val builder = createAnalyticsEvent(Analytics.Event.SHARE_FILE_SUCCESS)
                builder.addPayload(
                    ShareFilePayload(
                        fileName = fileName,
                        dataUri = dataUri,
                        rawDataUri = rawDataUri
                    )
                )
                delegate.logEvent(builder)
            }
        }
    }

    /**
     * @return The created file with the content to share, if all the checks and conditions pass.
     * @throws Throwable for any expected errors creating the file.
     */
    private fun createSharedFile(
        application: Application,
        fileName: String?,
        dataUri: DataUri
    ): File {
        val containerFile = File(application.cacheDir.toString() + SHARED_FILES_DIRECTORY)
        // mkdirs is needed because init may have deleted the folder. Its result is not checked,
        // and a failing write is caught by the caller.
        containerFile.mkdirs()

        // A missing or blank name falls back to "file_" plus a random UUID, so unnamed shares
        // never overwrite each other.
        val name = fileName?.takeIf { it.isNotBlank() } ?: "file_" + UUID.randomUUID()
        // An extension from the MIME type is added only when the name has none. "report" with
        // "application/pdf" becomes "report.pdf", while "report.pdf" is kept as is.
        // substringAfterLast returns the whole name when there is no dot, hence the comparison
        // with name.
        val extension = if (
            name.isNotBlank() &&
            name.substringAfterLast(delimiter = ".").let { it.isNotEmpty() && it != name }
        ) {
            null
        } else {
            MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(dataUri.mimeType)
        }
        val extensionSuffix = extension?.takeIf { it.isNotBlank() }?.let { ".$it" }.orEmpty()
        // Only the last path segment is used so the file stays inside the container directory.
        return File(containerFile.path, File("$name$extensionSuffix").name)
    }

    internal companion object {
        /**
         * Directory to store the shared files when creating a [FileProvider] URI.
         */
        private const val SHARED_FILES_DIRECTORY = "/klarna_mobile_sdk_shared_files"

        private const val AUTHORITY_SUFFIX = ".klarna.fileprovider.share"
    }
}
