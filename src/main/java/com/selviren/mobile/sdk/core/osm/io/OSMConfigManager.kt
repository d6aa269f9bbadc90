/*
 * Builds and sends on-site messaging requests over OkHttp and turns the replies into placement
 * content. buildOsmRequest picks an endpoint, first from a configured alternative URL and
 * otherwise from a fixed per-environment template, then adds the client parameters and, for long
 * client ids, extra headers. fetchPlacementConfig runs that request, maps a 200 body to
 * PlacementContent, returns placeholder content when no request can be built, and raises a
 * KlarnaOSMError for failed responses and thrown errors. sendImpression fires a request at a given
 * URL and only records failures as analytics events. Environment, region, analytics and the HTTP
 * client all come from a weakly held dependency container.
 */
package com.selviren.mobile.sdk.core.osm.io

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.osm.KlarnaOSMError
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.constants.MobileSDKOrigin
import com.selviren.mobile.sdk.core.io.common.NetworkErrorResponse
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toEndpointString
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.osm.OSMClientParams
import com.selviren.mobile.sdk.core.osm.OSMDefaultValues
import com.selviren.mobile.sdk.core.osm.analytics.payload.OSMPayload
import com.selviren.mobile.sdk.core.osm.di.OSMDependencyContainer
import com.selviren.mobile.sdk.core.osm.io.model.PlacementConfigResponseDto
import com.selviren.mobile.sdk.core.osm.placement.PlacementContent
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentAction
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentImage
import com.selviren.mobile.sdk.core.osm.placement.PlacementContentText
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.encodeUrlComponent

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

internal class OSMConfigManager(dependencyContainer: OSMDependencyContainer) {

    companion object {

        // Short client ids (without dashes) use the placement api
        fun isValidClientId(clientId: String?): Boolean {
            // Dashes are stripped before counting, so a 36-character id with four dashes counts as
            // 32 and passes, while a 40-character id without dashes fails; a null id also passes,
            // so it is treated as a placement api id.
            return clientId == null || clientId.replace("-", "").length <= 32
        }

        /**
         * Fixed placeholder content that fetchPlacementConfig returns whenever buildOsmRequest
         * yields no request, as in the DEMO environment, where no endpoint is ever resolved.
         */
        fun createDemoPlacementContent(): PlacementContent {
            return PlacementContent(
                PlacementContentText("This is a placeholder for Demo environment with"),
                PlacementContentText("Legal text placeholder."),
                PlacementContentAction(
                    title = "Learn more placeholder.", url = "https://docs.selviren.com"
                ),
                PlacementContentAction(
                    title = "Prequalify placeholder.", url = "https://www.selviren.com"
                ),
                PlacementContentImage(
                    title = "Klarna",
                    imageUrl = "https://eu-assets.klarnaservices.com/images/badges/klarna.svg"
                ),
                PlacementContentImage(
                    title = "Klarna",
                    imageUrl = "https://eu-assets.klarnaservices.com/images/logo_black.svg"
                )
            )
        }

    }

    /**
     * The type is nullable, so the reads below go through safe calls, and a missing container
     * turns environment, region, analytics and session id lookups into null.
     */
    val dependencyContainer: OSMDependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    val environment: KlarnaEnvironment? get() = dependencyContainer?.integrationController?.environment

    val region: KlarnaRegion? get() = dependencyContainer?.integrationController?.region

    private val clientIdKey = "client_id"
    private val placementKeyKey = "placement_key"
    private val channelKey = "channel"
    private val localeKey = "locale"
    private val purchaseAmountKey = "purchase_amount"

    /**
     * Token in the fallback URL templates that is replaced with the URL-encoded region name before
     * the URL is parsed.
     */
    private val regionPlaceholder = "{REGION}"

    /**
     * Built on first use and then shared by fetchPlacementConfig and sendImpression.
     */
    private val okHttpClient by lazy { dependencyContainer.networkManager.buildOkHttpClient() }

    fun buildOsmRequest(params: OSMClientParams): Request? {

        var endpointOverride: String? = null
        // DEMO skips the config lookup entirely, so its endpoint stays null and falls through to
        // the fallback branch below.
        if (environment != KlarnaEnvironment.DEMO) {
            val isPlacementApi = isValidClientId(params.clientId)
            val urlName = if (isPlacementApi) {
                ConfigConstants.UrlNames.APIs.OSMPlacement
            } else {
                ConfigConstants.UrlNames.APIs.OSMApi
            }
            // Null environment or region fall back to their defaults, so the lookup always gets a
            // config identifier for both.
            val alternativeUrl = dependencyContainer?.coreAssetsController?.findAlternativeUrl(
                urlName = urlName,
                alternatives = dependencyContainer?.integrationController?.resourceEndpoint?.alternative,
                environment = (environment ?: KlarnaEnvironment.default).configIdentifier,
                region = (region ?: KlarnaRegion.default).configIdentifier
            )

            endpointOverride = alternativeUrl?.endPointUrl?.toEndpointString()

            // The success event is logged only when a configured alternative URL was found.
            if (endpointOverride != null && dependencyContainer?.analyticsManager != null) {
                dependencyContainer?.analyticsManager?.logEvent(
                    createAnalyticsEvent(Analytics.Event.OSM_ENDPOINT_OVERRIDE_SUCCESS)
                        .also {
                            it.addPayload(
                                OSMPayload(
                                    clientId = params.clientId,
                                    placementKey = params.placementKey,
                                    locale = params.locale,
                                    purchaseAmount = params.purchaseAmount,
                                    environment = environment,
                                    region = region,
                                    theme = dependencyContainer?.integrationController?.theme,
                                    browserUrl = null,
                                    endpoint = endpointOverride
                                )
                            )
                        }
                )
            }
        }

        // Reached for DEMO as well as for a failed lookup, so the failure event is logged in both
        // cases.
        if (endpointOverride == null) {
            dependencyContainer?.analyticsManager?.logEvent(
                AnalyticsEvent.create(
                    "osmFailedToFetchEndpointConfig",
                    "Failed to fetch OSM endpoint from config file using environment: ${environment
                        ?: KlarnaEnvironment.default}, region: ${(region
                        ?: KlarnaRegion.default).configIdentifier}"
                )
            )

            val isPlacementApi = isValidClientId(params.clientId)
            // Only PLAYGROUND and PRODUCTION have fallback templates; DEMO, a null environment and
            // any other value give null, which makes the whole method return null. Placement api
            // ids get the v3 path, others v4.
            val endpointUrl = when (environment) {
                KlarnaEnvironment.DEMO -> {
                    null
                }
                KlarnaEnvironment.PLAYGROUND -> {
                    if (isPlacementApi) "https://osm-$regionPlaceholder.playground.klarnaservices.com/v3/messaging"
                    else "https://osm-$regionPlaceholder.playground.klarnaservices.com/v4/messaging"
                }
                KlarnaEnvironment.PRODUCTION -> {
                    if (isPlacementApi) "https://osm-$regionPlaceholder.klarnaservices.com/v3/messaging"
                    else "https://osm-$regionPlaceholder.klarnaservices.com/v4/messaging"
                }
                else -> {
                    null
                }
            }

            // A null region is replaced by the default region before encoding, so the placeholder
            // never stays in the URL.
            endpointOverride = endpointUrl?.replace(
                regionPlaceholder, encodeUrlComponent((region ?: KlarnaRegion.default).toString())
            )
        }

        val url = endpointOverride?.let {
            // An endpoint string that OkHttp cannot parse throws here; fetchPlacementConfig
            // catches it and rethrows it as a network error.
            it.toHttpUrlOrNull() ?: throw IllegalArgumentException("Failed to parse OSM url")
        }?.newBuilder()?.apply {
            // The same client id test decides both whether the client id parameter is sent here
            // and whether the header block below runs.
            if (isValidClientId(params.clientId)) {
                b(clientIdKey, params.clientId)
            }
            b(
                placementKeyKey, params.placementKey
            )
            b(channelKey, "mobile")
            b(localeKey, params.locale)
            // The purchase amount is passed only when present, as its string form.
            params.purchaseAmount?.let { b(purchaseAmountKey, it.toString()) }
        }?.build()

        val request = url?.let {
            // A null environment takes OSMDefaultValues.DEFAULT_ENVIRONMENT; an unlisted
            // environment leaves origin null, which skips the header block.
            val origin = when ((environment ?: OSMDefaultValues.DEFAULT_ENVIRONMENT)) {
                KlarnaEnvironment.DEMO, KlarnaEnvironment.PLAYGROUND -> MobileSDKOrigin.PLAYGROUND
                KlarnaEnvironment.STAGING -> MobileSDKOrigin.STAGING
                KlarnaEnvironment.PRODUCTION -> MobileSDKOrigin.PRODUCTION
                else -> null
            }
            Request.Builder().apply {
                c()
                url(url)

                // Basic auth and origin headers are only needed when the client id is not a placement api one
                if (!isValidClientId(params.clientId) && origin != null) {
                    a(
                        "Authorization", "basic ${params.clientId}"
                    )
                    a("Origin", origin.value)
                }
            }.build()
        }

        return request
    }

    suspend fun fetchPlacementConfig(params: OSMClientParams): PlacementContent? {
        try {
            // A null request, from DEMO or from an environment with no endpoint, yields
            // placeholder content instead of a network call.
            val osmRequest = buildOsmRequest(params) ?: return createDemoPlacementContent()

            val call = okHttpClient.newCall(osmRequest)
            val response = call.execute()
            // The body is read once into a string because both the success and the error branches
            // below need it.
            val responseBody = response.body?.string()

            // Only status 200 counts as success here; any other status, successful or not, goes on
            // to the error handling below.
            if (response.isSuccessful && response.code == 200) {
                val placementConfigResponseDto = responseBody?.let {
                    try {
                        ParserUtil.json.decodeFromString(PlacementConfigResponseDto.serializer(), it)
                    } catch (e: Throwable) {
                        ParserUtil.logError("Failed to deserialize object from string: ${e.message}")
                        null
                    }
                }
                // A 200 reply with no body or a body that fails to parse returns null instead of
                // throwing.
                return placementConfigResponseDto?.toPlacementContent()
            } else if (responseBody.isNullOrEmpty()) {
                throw KlarnaOSMError(
                    "KlarnaOSMErrorNoContent",
                    "${response.message}",
                    false,
                    dependencyContainer?.integrationController?.sessionId
                )
            }

            // Non-200 replies with a body are first tried as a NetworkErrorResponse so that its
            // message can be reported.
            val networkErrorResponse = responseBody?.let {
                try {
                    ParserUtil.json.decodeFromString(NetworkErrorResponse.serializer(), it)
                } catch (e: Throwable) {
                    ParserUtil.logError("Failed to deserialize object from string: ${e.message}")
                    null
                }
            }

            if (networkErrorResponse != null) {
                throw KlarnaOSMError(
                    "KlarnaOSMErrorPlacementError",
                    networkErrorResponse.errorMessage ?: "Unknown error",
                    false,
                    dependencyContainer?.integrationController?.sessionId
                )
            }
        } catch (thrown: KlarnaOSMError) {
            // Errors raised above are rethrown unchanged so the catch below does not rewrap them
            // as network errors.
            throw thrown
        } catch (thrown: Throwable) {
            // Every other throwable, such as an I/O failure or the URL parse error, becomes a
            // network error carrying its message.
            throw KlarnaOSMError(
                "KlarnaOSMErrorNetworkError", "${thrown.message ?: "Unknown error"}", false, dependencyContainer?.integrationController?.sessionId
            )
        }

        // Reached when a non-200 reply has a body that does not parse as a NetworkErrorResponse.
        throw KlarnaOSMError(
            "KlarnaOSMErrorNetworkError", "Unknown error", false, dependencyContainer?.integrationController?.sessionId
        )
    }

    suspend fun sendImpression(impressionUrl: String?) {
        // With no impression URL there is nothing to send and nothing is logged.
        if (impressionUrl == null) {
            return
        }

        // The try/catch is an expression whose value is either a failure message or null; only a
        // message is passed on to the analytics log after it.
        try {
            val osmImpressionRequest = Request.Builder().apply {
                c()
                url(impressionUrl)
            }.build()

            val call = okHttpClient.newCall(osmImpressionRequest)
            val response = call.execute()
            // The response is closed at once because its body is never read; only the status is
            // checked afterwards.
            response.close()
            // An unsuccessful status yields a message naming the URL and code, while success
            // yields null so nothing is logged.
            if (!response.isSuccessful) {
                "Failed to send impression to OSM endpoint: $impressionUrl. Response Code: ${response.code}"
            } else {
                null
            }
        } catch (thrown: Throwable) {
            "Failed to send impression to OSM endpoint: ${impressionUrl}. Error: ${thrown.message}"
        }?.let { message ->
            dependencyContainer?.analyticsManager?.logEvent(
                AnalyticsEvent.create(
                    "osmFailedToSendImpression", message
                )
            )
        }
    }

}
