/*
 * Keeps a separate fullscreen controller and an optional analytics logger in WeakReferenceDelegate
 * holders, and reads each back by passing its KProperty from delegatedProperties to getValue. The
 * logger getter is declared @Nullable. The controller getter returns the holder's value cast to
 * SeparateFullscreenController.
 */
package com.selviren.mobile.sdk.core.feature.separatefullscreen;

import com.selviren.mobile.sdk.core.PropertyReferences;
import com.selviren.mobile.sdk.core.action.ActionHandler;
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate;
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.SeparateFullscreenController;
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeparateFullscreenActionHandler implements ActionHandler {
    /**
     * Entry 0 is separateFullscreenController and entry 1 is analyticsLoggerDelegate, matching the
     * indices the two getters use.
     */
    public static final KProperty<?>[] delegatedProperties = {PropertyReferences.property(SeparateFullscreenActionHandler.class,
            "separateFullscreenController",
            "getSeparateFullscreenController()Lcom/selviren/mobile/sdk/core/natives/fullscreen/separate/SeparateFullscreenController;"),
            PropertyReferences.property(SeparateFullscreenActionHandler.class, "analyticsLoggerDelegate",
            "getAnalyticsLoggerDelegate()Lcom/selviren/mobile/sdk/core/analytics/AnalyticsLoggerDelegate;")};
    @NotNull
    public final WeakReferenceDelegate controllerRef;
    @NotNull
    public final WeakReferenceDelegate analyticsLoggerDelegateRef;
    @NotNull
    public final String controllerNullMessage;

    public SeparateFullscreenActionHandler(@NotNull SeparateFullscreenController controller,
            @Nullable AnalyticsLoggerDelegate analyticsLogger) {
        controllerRef = new WeakReferenceDelegate<>(controller);
        analyticsLoggerDelegateRef = new WeakReferenceDelegate<>(analyticsLogger);
        controllerNullMessage = "SeparateFullscreenController is null";
    }

    public final SeparateFullscreenController getSeparateFullscreenController() {
        // Index 0 selects the separateFullscreenController property.
        KProperty<?> property = delegatedProperties[0];
        return (SeparateFullscreenController) controllerRef.getValue(this, property);
    }

    @Override
    @Nullable
    public final AnalyticsLoggerDelegate getAnalyticsLoggerDelegate() {
        // Index 1 selects the analyticsLoggerDelegate property; swapping it with the controller's
        // index would read each holder under the other property.
        KProperty<?> property = delegatedProperties[1];
        return (AnalyticsLoggerDelegate) analyticsLoggerDelegateRef.getValue(this, property);
    }
}
