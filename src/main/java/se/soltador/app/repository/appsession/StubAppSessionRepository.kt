/*
 * A fixed in-memory implementation. The notification, the starting point and the filter are kept
 * exactly as set. clearSession does nothing. isFirstLaunch and hasVersionChanged always return
 * false.
 */
package se.soltador.app.repository.appsession

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.PushNotification
import se.soltador.app.common.model.SearchFilter

class StubAppSessionRepository: AppSessionRepository {
    override fun isFirstLaunch(): Boolean = false

    override fun getBookingFlowStartingPoint(): BookingFlowStartingPoint? = startingPointFromNotification

    /**
     * Unlike the persisted implementation, this leaves the notification and the starting point in
     * place.
     */
    override fun clearSession() {}

    override fun setStartingPointFromNotification(startingPoint: BookingFlowStartingPoint.FromNotification?) {
        this.startingPointFromNotification = startingPoint
    }

    override fun setPushNotification(pushNotification: PushNotification.DefaultPushNotification?) {
        this.pushNotification = pushNotification
    }

    override fun getPushNotification(): PushNotification? {
        return this.pushNotification
    }

    override fun hasVersionChanged(): Boolean {
        return false
    }

    override fun getVersions(): Pair<Int, Int> {
        return versions
    }

    override fun getSearchTimeFilter(): SearchFilter.SearchTimeFilter = searchTimeFilter

    override fun setSearchTimeFilter(timeFilter: SearchFilter.SearchTimeFilter) {
        searchTimeFilter = timeFilter
    }

    private var searchTimeFilter = SearchFilter.SearchTimeFilter()

    private var pushNotification: PushNotification.DefaultPushNotification? = null
    private var startingPointFromNotification: BookingFlowStartingPoint.FromNotification? = null
    /**
     * With (1, 2), the implementation that uses preferences would report a version change, but
     * hasVersionChanged here still returns false.
     */
    private val versions: Pair<Int, Int> = Pair(1, 2)


}
