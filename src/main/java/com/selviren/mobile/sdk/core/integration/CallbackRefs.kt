package com.selviren.mobile.sdk.core.integration

import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

// Holds the merchant's event handler and component weakly so neither is kept alive by the controller.
internal class CallbackRefs(
    eventHandler: KlarnaEventHandler,
    component: KlarnaComponent,
) {
    /**
     * Either getter can return null once its referent is collected, even though the constructor
     * takes non-null values. Callers must check both.
     */
    val eventHandlerRef: KlarnaEventHandler? by WeakReferenceDelegate<KlarnaEventHandler>(eventHandler)
    val klarnaComponentRef: KlarnaComponent? by WeakReferenceDelegate<KlarnaComponent>(component)
}
