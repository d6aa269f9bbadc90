/*
 * Checks whether any of the location permissions is held. If one is, it writes a MapProperties
 * value and TRUE into the two captured states. Otherwise it passes the same permission list to the
 * captured launcher's a method.
 */
package se.soltador.app.screen.mapresult;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

public final class LocationPermissionRequest implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ ManagedActivityResultLauncher $format;
    public final /* synthetic */ MutableState $dateInterval;
    public final /* synthetic */ MutableState $locationTextResource;

    public /* synthetic */ LocationPermissionRequest(ManagedActivityResultLauncher managedActivityResultLauncher, MutableState
            mutableState, MutableState mutableState2) {
        this.$format = managedActivityResultLauncher;
        this.$dateInterval = mutableState;
        this.$locationTextResource = mutableState2;
    }

    @Override public final Object invoke() {
        final /* synthetic */ float f = se.soltador.app.screen.mapresult.MapResultScreenKt.LargeSpacing;
        final /* synthetic */ se.soltador.app.utils.LocationUtils INSTANCE = se.soltador.app.utils.LocationUtils.INSTANCE;
        // One granted permission from the list is enough to take the first branch.
        if (se.soltador.app.utils.PermissionUtils.hasAnyPermission(se.soltador.app.utils.LocationUtils.LOCATION_PERMISSIONS)) {
            com.google.maps.android.compose.MapProperties mapProperties = com.google.maps.android.compose.MapProperties.a(com.google.maps.android.compose.MapPropertiesKt.a);
            // Both states are written only when a permission is held, so without one they keep
            // their previous values until a later call.
            this.$dateInterval.setValue(mapProperties);
            this.$locationTextResource.setValue(java.lang.Boolean.TRUE);
        } else {
            this.$format.a(se.soltador.app.utils.LocationUtils.LOCATION_PERMISSIONS);
        }
        return kotlin.Unit.INSTANCE;
    }
}
