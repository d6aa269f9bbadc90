/*
 * Keeps a native persistence controller and an optional analytics logger in WeakReferenceDelegate
 * holders, and exposes each through a getter that passes the matching KProperty from
 * delegatedProperties to getValue. Both getters are declared @Nullable, so callers must check for
 * null even though the constructor requires a non-null controller.
 */
package com.selviren.mobile.sdk.core.feature.persistence;

import com.selviren.mobile.sdk.core.PropertyReferences;
import com.selviren.mobile.sdk.core.action.ActionHandler;
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate;
import com.selviren.mobile.sdk.core.natives.persistence.NativePersistenceController;
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativePersistenceActionHandler implements ActionHandler {
    /**
     * Entry 0 is persistenceController and entry 1 is analyticsLoggerDelegate. The getters
     * hard-code these indices, so the array order and the getters must change together.
     */
    public static final KProperty<?>[] delegatedProperties = {PropertyReferences.property(NativePersistenceActionHandler.class,
            "persistenceController",
            "getPersistenceController()Lcom/selviren/mobile/sdk/core/natives/persistence/NativePersistenceController;"),
            PropertyReferences.property(NativePersistenceActionHandler.class, "analyticsLoggerDelegate",
            "getAnalyticsLoggerDelegate()Lcom/selviren/mobile/sdk/core/analytics/AnalyticsLoggerDelegate;")};
    @NotNull
    public final WeakReferenceDelegate controllerRef;
    @NotNull
    public final WeakReferenceDelegate analyticsLoggerDelegateRef;
    @NotNull
    public final String controllerNullMessage;

    public NativePersistenceActionHandler(@NotNull NativePersistenceController controller,
            @Nullable AnalyticsLoggerDelegate analyticsLogger) {
        // The controller and the logger each get their own holder, so each is read through its own
        // property entry.
        controllerRef = new WeakReferenceDelegate<>(controller);
        analyticsLoggerDelegateRef = new WeakReferenceDelegate<>(analyticsLogger);
        controllerNullMessage = "NativePersistenceController is null";
    }

    @Nullable
    public final NativePersistenceController getPersistenceController() {
        // Index 0 is the persistenceController entry.
        return (NativePersistenceController) controllerRef.getValue(this, delegatedProperties[0]);
    }

    @Override
    @Nullable
    public final AnalyticsLoggerDelegate getAnalyticsLoggerDelegate() {
        // In this class, index 1 is the analyticsLoggerDelegate entry.
        return (AnalyticsLoggerDelegate) analyticsLoggerDelegateRef.getValue(this, delegatedProperties[1]);
    }
}
