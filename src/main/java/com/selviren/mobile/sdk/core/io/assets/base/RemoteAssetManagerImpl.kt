/*
 * Downloads an asset over HTTP, then parses, validates and saves it, and reports each step as an
 * analytics event. fetchAsset builds a GET request, adding If-Modified-Since when the precondition
 * manager holds a stored date, and runs it on the IO dispatcher. The result is wrapped in an
 * Either: a 200 response, null for 304, or a Throwable for any other code or exception.
 * EitherResultHandler hands that Either to ErrorHandler or ResponseHandler. ResponseHandler checks
 * the response's Last-Modified date against the stored one through resolveValidation, then saves
 * both the asset and its precondition.
 */
package com.selviren.mobile.sdk.core.io.assets.base

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AssetValidationPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.util.AssetFileUtil
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logWarn
import com.selviren.mobile.sdk.core.natives.network.interceptors.SDKHttpHeaderInterceptor
import com.selviren.mobile.sdk.core.util.Either
import com.selviren.mobile.sdk.core.util.Validation

import kotlin.Lazy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Base implementation of a remote asset manager.
 *
 * @property httpClient An instance of [OkHttpClient] client to use when making requests.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal abstract class RemoteAssetManagerImpl<T>(dependencyContainer: DependencyContainer?) :
    AssetManagerImpl<T>(dependencyContainer),
    RemoteAssetManager<T> {

    // region properties

    val httpClient: Lazy<OkHttpClient> = lazy(ClientFactory(dependencyContainer))

    /**
     * Subclasses supply these event identities, so each kind of asset reports its own fetch,
     * update and failure events.
     */
    abstract val updateEvent: Analytics.Event
    abstract val fetchEvent: Analytics.Event
    abstract val failureEventName: String
    /**
     * When null, requests carry no If-Modified-Since header and no precondition is parsed or
     * saved.
     */
    abstract val preconditionManager: AssetManagerImpl<Precondition>?
    // endregion

    // region helpers

    abstract val remoteUrl: String

    /**
     * Fetches the asset from remote.
     *
     * @param onComplete Callback to be fired when completed.
     */
    fun fetchAsset(onComplete: (() -> Unit)?) {
        // Purge old assets from the application directory.
        try {
            val ctx = KlarnaMobileSDKCommon.application?.applicationContext
            ctx?.let { context ->
                val fileUtils = AssetFileUtil
                val preconditionAssetName = preconditionManager?.assetName
                // If a stored precondition file exists, both stored files are deleted and
                // getAsset(true) is called before the fetch goes ahead.
                val hasLegacyAsset = fileUtils.assetExists(context, preconditionAssetName)
                if (hasLegacyAsset) {
                    fileUtils.deleteAsset(context, assetName)
                    fileUtils.deleteAsset(context, preconditionManager?.assetName)
                    getAsset(true)
                }
            }
        } catch (_: Throwable) {
            // do nothing and proceed to update asset from remote
        }
        // First create a network request to fetch the asset from remote.
        val networkRequest: Request? = try {
            val builder = Request.Builder()
                .url(remoteUrl)
                .get()
            // The stored precondition's lastModified becomes If-Modified-Since, so the server can
            // reply 304 when nothing has changed.
            preconditionManager?.let { precondition ->
                precondition.getAsset(false)?.let { asset ->
                    builder.header("If-Modified-Since", asset.lastModified)
                }
            }
            builder.build()
        } catch (throwable: Throwable) {
            logWarn(
                source = this,
                message = "Failed to create a network request to fetch asset, " +
                    "message: ${throwable.message}"
            )
            // A request that cannot be built, for example from a malformed remoteUrl, is logged
            // and no network call is made.
            null
        }

        // The cast lets the shared, non-generic handler classes work for managers of any asset
        // type.
        @Suppress("UNCHECKED_CAST")
        val handler = EitherResultHandler(this as RemoteAssetManagerImpl<Any>, onComplete)
        if (networkRequest != null) {
            // launch has this manager as its receiver, so the blocking execute() call runs on an
            // IO thread.
            launch(Dispatchers.IO) {
                try {
                    // execute the request for the asset and pass it to the response handler for further processing
                    val response = httpClient.value.newCall(networkRequest).execute()
                    // check the status code and pass the result to the handler
                    when (val statusCode = response.code) {
                        // The open response is passed on unread; ResponseHandler consumes its
                        // body.
                        200 -> handler(Either.Right(response))
                        // Not modified: the response is closed here and null is passed, so
                        // ResponseHandler does no parsing and only calls the callback.
                        304 -> {
                            val text = "${assetName.fileName} already up to date"
                            logDebug(text, this@RemoteAssetManagerImpl)
                            response.close()
                            handler(Either.Right(null))
                        }

                        else -> {
                            // Any code other than 200 or 304, for example 500, becomes a failure
                            // carrying this message.
                            val msg = "Received an unexpected response code for ${assetName.name} " +
                                "at ${response.request.url}: $statusCode"
                            logDebug(msg, this)
                            response.close()
                            handler(Either.Left(Throwable(msg)))
                        }
                    }
                } catch (throwable: Throwable) {
                    // Network exceptions, including those thrown by execute(), take the same
                    // failure path as a bad status code.
                    handler(Either.Left(throwable))
                }
            }
        }
    }

    private class ClientFactory(
        private val dependencyContainer: DependencyContainer? = null
    ) : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {
            // Uses the container's shared client when there is one. Otherwise it builds a client
            // that adds SDK headers from the integration and session id, either of which may be
            // null. Through lazy, this runs only the first time httpClient.value is read.
            return dependencyContainer?.networkManager?.httpClient ?: OkHttpClient.Builder()
                .addInterceptor(
                    SDKHttpHeaderInterceptor(
                        dependencyContainer?.integrationController?.integration,
                        dependencyContainer?.integrationController?.sessionId
                    )
                )
                .build()
        }
    }

    private class ThrowingEitherHandler : (Either<Throwable, Response?>) -> Unit {
        override fun invoke(result: Either<Throwable, Response?>) {
            try {
                result.fold(ThrowingErrorHandler(), ThrowingResponseHandler())
            } catch (throwable: Throwable) {
                throw NullPointerException()
            }
        }
    }

    private class ThrowingErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throw NullPointerException()
        }
    }

    private class ThrowingResponseHandler : (Response?) -> Unit {
        override fun invoke(response: Response?) {
            response?.body?.string()?.let { _ ->
                throw NullPointerException()
            }
        }
    }

    /**
     * Picks the event by validation outcome and attaches both the stored and fetched precondition
     * values and whether the content matched.
     */
    fun sendValidationEvent(validation: Validation, asset: AssetData<Precondition>?, fetchedAsset: AssetData<Precondition>?, isSameAsExisting: Boolean) {
        val analyticsEvent = when (validation) {
            Validation.SUCCESS -> createAnalyticsEvent(Analytics.Event.ASSET_VALIDATION_SUCCESS)
            Validation.UNCERTAIN -> createAnalyticsEvent(Analytics.Event.ASSET_VALIDATION_UNCERTAIN)
            // The failure event is built directly with a null message rather than through
            // createAnalyticsEvent.
            Validation.FAILURE -> AnalyticsEvent.create(
                Analytics.Event.ASSET_VALIDATION_FAILURE.eventName,
                null
            )
        }.apply {
            addPayload(
                AssetValidationPayload(
                    assetName,
                    asset?.value,
                    fetchedAsset?.value,
                    isSameAsExisting
                )
            )
        }

        sendAnalyticsEvent(analyticsEvent)
    }

    private class EitherResultHandler(
        private val impl: RemoteAssetManagerImpl<Any>,
        private val onDone: (() -> Unit)?
    ) : (Either<Throwable, Response?>) -> Unit {
        override operator fun invoke(eitherResult: Either<Throwable, Response?>) {
            // check for network call errors or non-200 responses
            // if there is an error then fire an analytics event
            try {
                // fold calls ErrorHandler for Left and ResponseHandler for Right.
                eitherResult.fold(ErrorHandler(impl, onDone), ResponseHandler(onDone, impl))
            } catch (throwable: Throwable) {
                // Anything thrown while handling, such as a parse or save error, is reported as a
                // fetch failure and still completes the callback.
                reportFetchFailure(impl, throwable.message)
                onDone?.invoke()
            }
        }
    }

    private  class ErrorHandler(
        private val impl: RemoteAssetManagerImpl<Any>,
        private val onDone: (() -> Unit)? = null
    ) : (Throwable) -> Unit {
        /**
         * Reports the failure with the throwable's message, which may be null, then signals
         * completion.
         */
        override operator fun invoke(it: Throwable) {
            reportFetchFailure(impl, it.message)
            onDone?.invoke()
        }
    }

    private  class ResponseHandler(private  val onDone: (() -> Unit)? = null, private val impl: RemoteAssetManagerImpl<Any>) : (Response?) -> Unit? {
        override operator fun invoke(response: Response?) {
            // A null response (304), an empty body or a body that does not parse skips saving and
            // events. Control then goes straight to the callback.
            response?.body?.string()?.let { responseString ->
                impl.assetParser.parseAssetFromJson(responseString, impl.dependencyContainer?.analyticsLoggerDelegate)?.let { asset ->
                    val fetchedAssetData = AssetData(responseString, asset)
                    // A missing or unparsable Last-Modified header gives a null precondition
                    // instead of failing the update.
                    val fetchedPreconditionAsset = try {
                        response.header("Last-Modified")?.let { preconditionString ->
                            impl.preconditionManager?.assetParser?.parse(Precondition(preconditionString))
                        }
                    } catch (_: Throwable) {
                        null
                    }
                    impl.sendAnalyticsEvent(createAnalyticsEvent(impl.fetchEvent))

                    val validation: Validation = try {
                        val preconditionInProvider = impl.preconditionManager?.loadAssetSafely(false)
                        // True when the fetched content equals the currently stored asset. That
                        // result feeds resolveValidation.
                        val isSameAsExisting = fetchedAssetData == impl.loadAssetSafely(false)
                        val validation = resolveValidation(fetchedPreconditionAsset, preconditionInProvider, isSameAsExisting)
                        impl.sendValidationEvent(validation, preconditionInProvider, fetchedPreconditionAsset, isSameAsExisting)
                        validation
                    } catch (e: Throwable) {
                        val message = "Failed to validate asset, exception: ${e.message}"
                        impl.sendAnalyticsEvent(
                            AnalyticsEvent.create(Analytics.Event.ASSET_VALIDATION_ERROR.eventName, message)
                        )
                        // If validation throws, an error event is sent and the outcome counts as
                        // success, so the update still goes ahead.
                        Validation.SUCCESS
                    }

                    // save the asset
                    impl.saveAsset(fetchedAssetData)

                    // save the precondition if any
                    impl.preconditionManager?.saveAsset(fetchedPreconditionAsset)

                    // log the result
                    logDebug(
                        "${impl.assetName} updated to version: ${fetchedPreconditionAsset?.value?.lastModified ?: "unknown"}",
                        impl
                    )

                    // fire update analytics event
                    val precondition = fetchedPreconditionAsset?.value?.lastModified
                    // lastModified is null when the response had no usable Last-Modified header.
                    createAnalyticsEvent(impl.updateEvent).apply {
                        addParam(Pair("lastModified", precondition))
                        impl.sendAnalyticsEvent(this)
                    }
                }
            }
            // Runs on every path that does not throw, whether or not the asset was saved.
            onDone?.invoke()
        }
    }

    // endregion

    companion object {
        /**
         * Judges whether a fetched asset is plausibly newer, using its Last-Modified date, the
         * stored date and whether the content is unchanged. Example: if fetched is later than
         * stored and the content differs, the result is SUCCESS. With equal dates and different
         * content it is FAILURE, and an earlier fetched date is always FAILURE.
         */
        fun resolveValidation(fetchedAssetData: AssetData<Precondition>?, existingAssetData: AssetData<Precondition>?, isSameAsExisting: Boolean): Validation {
            val newDate = fetchedAssetData?.value?.toDate()
            val existingDate = existingAssetData?.value?.toDate()
            return when {
                // With no dates on either side there is nothing to compare, so the fetch is
                // accepted.
                newDate == null && existingDate == null -> {
                    Validation.SUCCESS
                }
                newDate != null && existingDate == null -> {
                    Validation.UNCERTAIN
                }
                // The server sent no date although one is stored. Identical content is only
                // uncertain, but changed content is treated as failure.
                newDate == null && existingDate != null -> {
                    if (isSameAsExisting) {
                        Validation.UNCERTAIN
                    } else {
                        Validation.FAILURE
                    }
                }
                // A later date with identical content is uncertain, since the date moved but
                // nothing changed.
                newDate != null && existingDate != null -> {
                    when {
                        newDate.after(existingDate) -> {
                            if (isSameAsExisting) {
                                Validation.UNCERTAIN
                            } else {
                                Validation.SUCCESS
                            }
                        }
                        // Compared with ==, so the same instant with identical content is SUCCESS.
                        newDate == existingDate -> {
                            if (isSameAsExisting) {
                                Validation.SUCCESS
                            } else {
                                Validation.FAILURE
                            }
                        }
                        else -> {
                            Validation.FAILURE
                        }
                    }
                }
                else -> Validation.UNCERTAIN
            }
        }

        /**
         * Sends the subclass's failure event, with the asset's name and the cause in the message.
         * A null cause is shown as "null".
         */
        fun reportFetchFailure(impl: RemoteAssetManagerImpl<*>, cause: String?) {
            val message = "Failed to fetch ${impl.assetName.name} from remote, error: $cause"
            impl.sendAnalyticsEvent(
                AnalyticsEvent.create(
                    impl.failureEventName,
                    message
                )
            )
        }
    }

}
