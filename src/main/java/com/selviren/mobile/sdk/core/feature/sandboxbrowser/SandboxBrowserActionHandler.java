/*
 * Keeps a sandbox browser controller and an optional analytics logger in WeakReferenceDelegate
 * holders. Each getter passes the matching KProperty from delegatedProperties to getValue, and
 * both results are declared @Nullable.
 */
package com.selviren.mobile.sdk.core.feature.sandboxbrowser;

import com.selviren.mobile.sdk.core.PropertyReferences;
import com.selviren.mobile.sdk.core.action.ActionHandler;
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate;
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SandboxBrowserActionHandler implements ActionHandler {
    /**
     * As in the authentication handler, entry 0 is analyticsLoggerDelegate and entry 1 is
     * controller, which is the reverse of the persistence handler. Getter indices must follow this
     * order.
     */
    public static final KProperty<?>[] delegatedProperties = {PropertyReferences.property(SandboxBrowserActionHandler.class,
            "analyticsLoggerDelegate",
            "getAnalyticsLoggerDelegate()Lcom/selviren/mobile/sdk/core/analytics/AnalyticsLoggerDelegate;"),
            PropertyReferences.property(SandboxBrowserActionHandler.class, "controller",
            "getController()Lcom/selviren/mobile/sdk/core/feature/sandboxbrowser/SandboxBrowserController;")};
    @NotNull
    public final WeakReferenceDelegate analyticsLoggerDelegateRef;
    @NotNull
    public final WeakReferenceDelegate controllerRef;
    @NotNull
    public final String controllerNullMessage;

    public SandboxBrowserActionHandler(@NotNull SandboxBrowserController controller,
            @Nullable AnalyticsLoggerDelegate analyticsLogger) {
        // The logger argument may be null and is wrapped without a check.
        analyticsLoggerDelegateRef = new WeakReferenceDelegate<>(analyticsLogger);
        controllerRef = new WeakReferenceDelegate<>(controller);
        controllerNullMessage = "SandboxBrowserActionHandler is null";
    }

    @Nullable
    public final SandboxBrowserController getController() {
        // Index 1 is the controller entry.
        return (SandboxBrowserController) controllerRef.getValue(this, delegatedProperties[1]);
    }

    @Override
    @Nullable
    public final AnalyticsLoggerDelegate getAnalyticsLoggerDelegate() {
        // Index 0 is the analyticsLoggerDelegate entry in this class's array.
        return (AnalyticsLoggerDelegate) analyticsLoggerDelegateRef.getValue(this, delegatedProperties[0]);
    }
}
