/*
 * Reports the outcomes of the controller's show, hide, load-URL and resize operations as analytics
 * events. Each sender creates the event for its operation, attaches a success flag (plus the input
 * URL for loads), and passes it to sendBuilder, which hands it to the analytics logger.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.separate

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ResultPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.URLPayload

internal fun SeparateFullscreenController.sendBuilder(
    builder: AnalyticsEvent.Builder
) {
    // dependencyContainer is held through a weak reference, so if it has been collected or has no
    // logger, the event is dropped without error.
    dependencyContainer?.analyticsLoggerDelegate?.logEvent(builder)
}

internal fun SeparateFullscreenController.sendHideResult(
    hideResult: Result<Any?>
) {
    val analyticsEventBuilder = createAnalyticsEvent(Analytics.Event.SEPARATE_FULLSCREEN_HIDE_RESULT)
    // Only isSuccess is recorded; the result's value or exception is not sent.
    analyticsEventBuilder.addPayload(ResultPayload(hideResult.isSuccess))
    sendBuilder(analyticsEventBuilder)
}

internal fun SeparateFullscreenController.sendLoadUrlResult(
    inputUrl: String,
    loadUrlResult: Result<Any?>
) {
    val analyticsEventBuilder = createAnalyticsEvent(Analytics.Event.SEPARATE_FULLSCREEN_LOAD_URL_RESULT)
    // The caller's URL is attached even when loading failed, so a failed load reports that URL
    // with success false.
    analyticsEventBuilder.addPayload(URLPayload(inputUrl))
    analyticsEventBuilder.addPayload(ResultPayload(loadUrlResult.isSuccess))
    sendBuilder(analyticsEventBuilder)
}

internal fun SeparateFullscreenController.sendShowResult(
    showResult: Result<Any?>
) {
    val analyticsEventBuilder = createAnalyticsEvent(Analytics.Event.SEPARATE_FULLSCREEN_SHOW_RESULT)
    analyticsEventBuilder.addPayload(ResultPayload(showResult.isSuccess))
    sendBuilder(analyticsEventBuilder)
}

internal fun SeparateFullscreenController.sendResizeResult(
    resizeResult: Result<Any?>
) {
    val analyticsEventBuilder = createAnalyticsEvent(Analytics.Event.SEPARATE_FULLSCREEN_RESIZE_RESULT)
    analyticsEventBuilder.addPayload(ResultPayload(resizeResult.isSuccess))
    sendBuilder(analyticsEventBuilder)
}
