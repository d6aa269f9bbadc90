/*
 * Keeps the authentication browser controller and an optional analytics logger in
 * WeakReferenceDelegate holders, and reads them back through the matching KProperty entries in
 * delegatedProperties. Both getters are declared @Nullable even though the constructor requires a
 * non-null controller, so callers must handle a null result.
 */
package com.selviren.mobile.sdk.core.feature.authenticationbrowser;

import com.selviren.mobile.sdk.core.PropertyReferences;
import com.selviren.mobile.sdk.core.action.ActionHandler;
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate;
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthenticationBrowserActionHandler implements ActionHandler {
    /**
     * Here entry 0 is analyticsLoggerDelegate and entry 1 is controller. The getters index this
     * array directly, so reordering it hands each holder the other property.
     */
    public static final KProperty<?>[] delegatedProperties = {PropertyReferences.property(AuthenticationBrowserActionHandler.class,
            "analyticsLoggerDelegate",
            "getAnalyticsLoggerDelegate()Lcom/selviren/mobile/sdk/core/analytics/AnalyticsLoggerDelegate;"),
            PropertyReferences.property(AuthenticationBrowserActionHandler.class, "controller",
            "getController()Lcom/selviren/mobile/sdk/core/feature/authenticationbrowser/AuthenticationBrowserController;")};
    @NotNull
    public final WeakReferenceDelegate analyticsLoggerDelegateRef;
    @NotNull
    public final WeakReferenceDelegate controllerRef;
    @NotNull
    public final String controllerNullMessage;

    public AuthenticationBrowserActionHandler(@NotNull AuthenticationBrowserController controller,
            @Nullable AnalyticsLoggerDelegate analyticsLogger) {
        // The logger may be null; it is wrapped the same way as the controller.
        analyticsLoggerDelegateRef = new WeakReferenceDelegate<>(analyticsLogger);
        controllerRef = new WeakReferenceDelegate<>(controller);
        controllerNullMessage = "AuthenticationBrowserController is null";
    }

    @Nullable
    public final AuthenticationBrowserController getController() {
        // Index 1 is the controller entry.
        return (AuthenticationBrowserController) controllerRef.getValue(this, delegatedProperties[1]);
    }

    @Override
    @Nullable
    public final AnalyticsLoggerDelegate getAnalyticsLoggerDelegate() {
        // In this class, entry 0 is the analyticsLoggerDelegate property.
        KProperty<?> property = delegatedProperties[0];
        return (AnalyticsLoggerDelegate) analyticsLoggerDelegateRef.getValue(this, property);
    }
}
