package se.soltador.app.repository.appsession

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.PushNotification
import se.soltador.app.common.model.SearchFilter

interface AppSessionRepository {

    /**
     * Accepts only the default kind, while getPushNotification returns the wider PushNotification
     * type.
     */
    fun setPushNotification(pushNotification: PushNotification.DefaultPushNotification?)

    fun isFirstLaunch(): Boolean

    fun getBookingFlowStartingPoint(): BookingFlowStartingPoint?

    fun clearSession()

    fun setStartingPointFromNotification(startingPoint: BookingFlowStartingPoint.FromNotification?)

    fun getPushNotification(): PushNotification?

    fun hasVersionChanged(): Boolean

    /**
     * Returns pair old version to new version. The old version is -1 on first launch
     */
    fun getVersions(): Pair<Int, Int>

    /** The time filter last applied to the search results, kept for this session. */
    fun getSearchTimeFilter(): SearchFilter.SearchTimeFilter

    fun setSearchTimeFilter(timeFilter: SearchFilter.SearchTimeFilter)
}
