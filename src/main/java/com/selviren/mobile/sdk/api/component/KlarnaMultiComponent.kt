package com.selviren.mobile.sdk.api.component

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MultiComponentEnabledProductsSetPayload

/**
 * Does nothing when no delegate is given. The whole product set, even an empty one, goes out as a
 * single event payload.
 */
@RestrictTo
fun KlarnaMultiComponent.logSetLoadableProducts(
    products: Set<KlarnaProductCode>,
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?
) {
    analyticsLoggerDelegate?.logEvent(createAnalyticsEvent(Analytics.Event.MULTI_COMPONENT_ENABLED_PRODUCTS_SET).apply {
        addPayload(MultiComponentEnabledProductsSetPayload(products))
    })
}
