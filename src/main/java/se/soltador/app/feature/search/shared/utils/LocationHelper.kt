package se.soltador.app.feature.search.shared.utils

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppSessionLocation

fun resolveSessionLocation(
    sessionLocation: AppSessionLocation,
): Pair<
    AppLocation?,
    String?,
> {
    val appLocationManager = DependencyProvider.provideAppLocationManager()

    // Only a current-location session carries its own location. The user-defined and default kinds
    // both fall back to the manager's last location. The session's ID is always returned
    // unchanged.
    val appLocation = when (sessionLocation) {
        is AppSessionLocation.CurrentAppSessionLocation -> sessionLocation.location
        is AppSessionLocation.UserDefinedAppSessionLocation -> appLocationManager.getLastLocation()
        is AppSessionLocation.DefaultAppSessionLocation -> appLocationManager.getLastLocation()
    }

    return appLocation to sessionLocation.id
}
