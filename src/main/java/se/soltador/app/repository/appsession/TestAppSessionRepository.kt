/*
 * Keeps session values in memory for the AppSessionRepository contract: setters write to private
 * fields and the matching getters read them back. Push notification, booking flow starting point,
 * search time filter and enabled flag round-trip this way. Other members return fixed answers
 * (false, a flow of 0, the pair 1 and 2), and setWaitlistBadgeCount, clearSearchFilter and
 * clearSession change nothing, so values stay after clearSession.
 */
package se.soltador.app.repository.appsession

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.PushNotification
import se.soltador.app.common.model.SearchFilter

internal class TestAppSessionRepository : AppSessionRepository {
    private var enabled: Boolean = false

    private var bookingFlowStartingPoint: BookingFlowStartingPoint? = null

    private var searchTimeFilter = SearchFilter.SearchTimeFilter()

    /**
     * Collectors get the single value 0 and then completion; no setter replaces this flow.
     */
    private val waitlistBadgeCount: Flow<Int> = flowOf(0)

    private var pushNotification: PushNotification? = null

    /**
     * getVersions returns this pair, with first 1 and second 2.
     */
    private val range = 1 to 2

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun hasUnreadMessages(): Boolean = false

    fun getWaitlistBadgeCount(): Flow<Int> = waitlistBadgeCount

    fun setWaitlistBadgeCount(count: Int) = Unit

    override fun getPushNotification(): PushNotification? = pushNotification

    /**
     * Only the DefaultPushNotification subtype can be stored, but getPushNotification hands it
     * back typed as the broader PushNotification.
     */
    override fun setPushNotification(pushNotification: PushNotification.DefaultPushNotification?) {
        this.pushNotification = pushNotification
    }

    override fun setStartingPointFromNotification(startingPoint: BookingFlowStartingPoint.FromNotification?) {
        bookingFlowStartingPoint = startingPoint
    }

    override fun getBookingFlowStartingPoint(): BookingFlowStartingPoint? =
        bookingFlowStartingPoint

    override fun getSearchTimeFilter(): SearchFilter.SearchTimeFilter = searchTimeFilter

    override fun setSearchTimeFilter(timeFilter: SearchFilter.SearchTimeFilter) {
        this.searchTimeFilter = timeFilter
    }

    override fun getVersions(): Pair<Int, Int> = range

    fun clearSearchFilter() = Unit

    fun isOffline(): Boolean {
        return false
    }

    override fun clearSession() = Unit
}
