/*
 * Keeps the state of the company map screen. That state is the place model, a two-value location
 * type that says whether the map follows the user, and one-shot LiveEvents that tell the screen to
 * close, open or pick a location, or move the camera. Click handlers and map listeners call in
 * through toggleLocationType and onLocationButtonClick, which flip the type and post the matching
 * camera event.
 */
package se.soltador.app.screen.mapplace

import com.google.android.gms.maps.model.LatLng
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.MyLocationType
import se.soltador.app.common.model.toLatLng
import se.soltador.app.feature.search.shared.ViewModelResultObserver
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.screen.common.helper.LocationDataHelper
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.location.LocationModel

class MapPlaceViewModel(
    application: BokaApplication,
    val model: MapPlaceModel,
) : BaseViewModel(application) {

    val locationManager: AppLocationManager = DependencyProvider.provideAppLocationManager()

    /**
     * Falls back to the LocationDataHelper object when the provider gives none.
     */
    val locationDataHelper: LocationDataHelper = DependencyProvider.locationDataHelper ?: LocationDataHelper
    /**
     * Registered with observeForever by MapPlaceLocationAction, so it is not tied to any lifecycle
     * and has to be removed by hand in onCleared.
     */
    var locationListener: ViewModelResultObserver? = null

    /**
     * Each event sits behind a Lazy, so the LiveEvent is created only once something reads .value.
     */
    val closeEvent: Lazy<LiveEvent<Unit>> = lazy { LiveEvent<Unit>() }
    val pickLocationEvent: Lazy<LiveEvent<AppLocation>> = lazy { LiveEvent<AppLocation>() }
    val openLocationEvent: Lazy<LiveEvent<LocationModel>> = lazy { LiveEvent<LocationModel>() }
    val centerOnCompanyEvent: Lazy<LiveEvent<Pair<LatLng, Boolean>>> = lazy { LiveEvent<Pair<LatLng, Boolean>>() }
    val centerOnUserEvent: Lazy<LiveEvent<Pair<LatLng, LatLng>>> = lazy { LiveEvent<Pair<LatLng, LatLng>>() }
    val moveToUserEvent: Lazy<LiveEvent<Unit>> = lazy { LiveEvent<Unit>() }

    private val mutableLocationType = MutableStateFlow(MyLocationType.NOT_ACTIVE)
    val locationType: StateFlow<MyLocationType> = mutableLocationType

    override fun onCleared() {
        locationListener?.let { locationDataHelper.locationEvent.removeObserver(it) }
        locationListener = null
    }

    val analytics = MapPlaceAnalytics(
        analyticsManager,
        listener = object : MapPlaceAnalyticsDataSource {}
    )

    fun onLocationButtonClick() {
        moveToUserEvent.value.value = Unit
        // The toggle runs first, so the branch below sees the new state. A press while NOT_ACTIVE
        // turns following on and fits the company and the user into view. A press while ACTIVE
        // turns it off and animates back to the company.
        toggleLocationType()
        when (locationType.value) {
            MyLocationType.NOT_ACTIVE -> {
                centerOnCompanyEvent.value.value = model.companyLocation.toLatLng() to true
            }

            MyLocationType.ACTIVE -> {
                val userLocation = locationManager.getLastLocation()
                // With no last fix the type still becomes ACTIVE, but no camera event is posted.
                if (userLocation != null) {
                    centerOnUserEvent.value.value = model.companyLocation.toLatLng() to userLocation.toLatLng()
                }
            }
        }
    }

    fun toggleLocationType() {
        mutableLocationType.value = when (locationType.value) {
            MyLocationType.NOT_ACTIVE -> MyLocationType.ACTIVE
            MyLocationType.ACTIVE -> MyLocationType.NOT_ACTIVE
        }
    }
}
