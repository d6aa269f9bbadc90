/*
 * Holds session state in memory: the old and new app version, a pending push notification, the
 * booking starting point taken from a notification, and the search time filter. Only the version
 * pair is tied to storage, through PreferenceManager. Until clearSession runs, versions stays at
 * (-1, -1), so version queries mean little before that call. Getters return whatever the matching
 * setter last stored.
 */
package se.soltador.app.repository.appsession

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.PushNotification
import se.soltador.app.common.model.SearchFilter
import se.soltador.app.manager.preference.PreferenceManager
import timber.log.Timber

class AppSessionRepositoryImpl(
    private val preferenceManager: PreferenceManager
) : AppSessionRepository {
    private var versions: Pair<Int, Int> = Pair(-1, -1)
    private var pushNotification: PushNotification.DefaultPushNotification? = null
    private var startingPointFromNotification: BookingFlowStartingPoint.FromNotification? = null
    private var searchTimeFilter = SearchFilter.SearchTimeFilter()

    companion object {
        var instance: AppSessionRepositoryImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(preferenceManager: PreferenceManager): AppSessionRepositoryImpl =
            instance ?: AppSessionRepositoryImpl(preferenceManager).also { instance = it }
    }

    override fun setPushNotification(pushNotification: PushNotification.DefaultPushNotification?) {
        this.pushNotification = pushNotification
    }

    /**
     * This is also true before clearSession has ever run, because versions starts as (-1, -1).
     */
    override fun isFirstLaunch() = versions.first == -1

    override fun getBookingFlowStartingPoint() = startingPointFromNotification

    override fun clearSession() {
        Timber.d("clearSession")
        // Stored version to the current version code
        versions = Pair(preferenceManager.getAppVersion(), 284)
        // The stored version is read into the pair before updateAppVersion is called, so the pair
        // keeps the value that was stored before this call.
        preferenceManager.updateAppVersion()
        Timber.d(versions.toString())
        this.pushNotification = null
        this.startingPointFromNotification = null
    }

    override fun setStartingPointFromNotification(startingPoint: BookingFlowStartingPoint.FromNotification?) {
        this.startingPointFromNotification = startingPoint
    }

    override fun getPushNotification(): PushNotification? {
        return this.pushNotification
    }

    override fun hasVersionChanged(): Boolean {
        // For example, (283, 284) gives true, (-1, 284) gives false, and (284, 284) gives false.
        return versions.second > versions.first && versions.first != -1
    }

    override fun getVersions(): Pair<Int, Int> {
        return versions
    }

    override fun getSearchTimeFilter(): SearchFilter.SearchTimeFilter = searchTimeFilter

    override fun setSearchTimeFilter(timeFilter: SearchFilter.SearchTimeFilter) {
        searchTimeFilter = timeFilter
    }

}
