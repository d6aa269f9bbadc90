/*
 * Keeps an internal browser controller and an optional analytics logger in WeakReferenceDelegate
 * holders. getAnalyticsLoggerDelegate reads the logger back by passing its KProperty entry from
 * delegatedProperties to getValue, and its result is declared @Nullable.
 */
package com.selviren.mobile.sdk.core.feature.internalbrowser;

import com.selviren.mobile.sdk.core.PropertyReferences;
import com.selviren.mobile.sdk.core.action.ActionHandler;
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate;
import com.selviren.mobile.sdk.core.natives.browser.InternalBrowserController;
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InternalBrowserActionHandler implements ActionHandler {
    /**
     * Unlike the authentication and sandbox handlers, entry 0 here is controller and entry 1 is
     * analyticsLoggerDelegate.
     */
    public static final KProperty<?>[] delegatedProperties = {PropertyReferences.property(InternalBrowserActionHandler.class,
            "controller",
            "getController()Lcom/selviren/mobile/sdk/core/natives/browser/InternalBrowserController;"),
            PropertyReferences.property(InternalBrowserActionHandler.class, "analyticsLoggerDelegate",
            "getAnalyticsLoggerDelegate()Lcom/selviren/mobile/sdk/core/analytics/AnalyticsLoggerDelegate;")};
    @NotNull
    public final WeakReferenceDelegate controllerRef;
    @NotNull
    public final WeakReferenceDelegate analyticsLoggerDelegateRef;
    @NotNull
    public final String controllerNullMessage;

    public InternalBrowserActionHandler(@NotNull InternalBrowserController controller,
            @Nullable AnalyticsLoggerDelegate analyticsLogger) {
        controllerRef = new WeakReferenceDelegate<>(controller);
        analyticsLoggerDelegateRef = new WeakReferenceDelegate<>(analyticsLogger);
        // Message text naming the controller type, fixed at construction.
        controllerNullMessage = "InternalBrowserController is null";
    }

    @Override
    @Nullable
    public final AnalyticsLoggerDelegate getAnalyticsLoggerDelegate() {
        // Index 1 follows this class's array order; index 0 would pass the controller property
        // instead.
        KProperty<?> property = delegatedProperties[1];
        return (AnalyticsLoggerDelegate) analyticsLoggerDelegateRef.getValue(this, property);
    }
}
