/*
 * Declares a restricted marker interface for components offering several products, plus an
 * extension that logs which products were set as loadable.
 */
package com.selviren.mobile.sdk.api.component

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MultiComponentEnabledProductsSetPayload

/**
 * A component that offers several products; adds no members beyond KlarnaComponent.
 */
@RestrictTo
interface KlarnaMultiComponent : KlarnaComponent

@RestrictTo
internal fun KlarnaMultiComponent.logSetLoadableProducts(
    products: Set<KlarnaProduct>,
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?
) {
    // Nothing is logged when the delegate is null; otherwise one enabled-products event carries
    // the whole products set as its payload.
    analyticsLoggerDelegate?.logEvent(createAnalyticsEvent(Analytics.Event.MULTI_COMPONENT_ENABLED_PRODUCTS_SET).apply {
        addPayload(MultiComponentEnabledProductsSetPayload(products))
    })
}
