package com.selviren.mobile.sdk.core.di

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.webview.clients.BaseWebViewClient

/** Logs [event] through the client's container; nothing is logged without one. */
internal fun BaseWebViewClient.sendAnalyticsEvent(event: AnalyticsEvent.Builder) {
    getDependencyContainer()?.analyticsLoggerDelegate?.logEvent(event)
}
