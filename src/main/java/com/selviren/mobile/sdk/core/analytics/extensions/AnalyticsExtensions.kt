package com.selviren.mobile.sdk.core.analytics.extensions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent

/** A builder for [event], under its name and level. */
fun createAnalyticsEvent(event: Analytics.Event): AnalyticsEvent.Builder =
    AnalyticsEvent.Builder(event.eventName, event.level)

/** The same builder as [createAnalyticsEvent], for the event as receiver. */
fun Analytics.Event.toAnalyticsEventBuilder(): AnalyticsEvent.Builder = createAnalyticsEvent(this)
