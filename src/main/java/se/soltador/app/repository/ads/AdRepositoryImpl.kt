/*
 * Keeps Ad rows in Room and mirrors them in an in-memory list guarded by lock, so lookups read
 * memory rather than the database. Initialisation runs on IO: it deletes rows whose attribution
 * window has passed, restamps rows dated in the future to now, then rebuilds the list from the
 * database. The window length is read in hours from remote config. insertAd writes the row and
 * updates the list under the lock. getBidId returns a bid only while its window lasts; otherwise
 * it drops the ad from memory at once and from the database in the background.
 */
package se.soltador.app.repository.ads

import android.annotation.SuppressLint
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.repository.database.AppDatabase
import timber.log.Timber

class AdRepositoryImpl(
    private val database: AppDatabase,
    private val remoteConfigManager: FirebaseRemoteConfigManager,
) : AdRepository {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AdRepositoryImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(database: AppDatabase, remoteConfigManager: FirebaseRemoteConfigManager): AdRepositoryImpl =
            instance ?: AdRepositoryImpl(database, remoteConfigManager).also { instance = it }
    }

    /**
     * Holds at most one entry per placeId, and is read and written only inside synchronized(lock).
     */
    private val ads = arrayListOf<Ad>()
    private val lock by lazy { Any() }

    override fun initialiseRepository(repositoriesScope: CoroutineScope) {
        repositoriesScope.launch(Dispatchers.IO) {
            val dbAds = database.getAdDao().getAllAds()
            val time = Instant.now().toEpochMilli()
            val attributionWindowMillis = TimeUnit.HOURS.toMillis(remoteConfigManager
                .getLong(FirebaseRemoteKey.AD_ATTRIBUTION_WINDOW_HOURS))
            // With a 24-hour window, an ad stamped at T expires once now reaches T + 86,400,000
            // ms, and the boundary counts as expired.
            val toDelete = dbAds.filter { (it.attributionTimestamp + attributionWindowMillis) <= time }
            // Rows stamped after now get now as their timestamp, so their window starts afresh.
            val futureStampedAds = dbAds.filter { it.attributionTimestamp > time }
            val toInsert = ArrayList(futureStampedAds.map { Ad(it.placeId, it.bidId, time) })
            if (toDelete.isNotEmpty() || toInsert.isNotEmpty()) {
                database.getAdDao().replaceAds(ArrayList(toDelete), toInsert)
            }
            // The list is rebuilt from the database under the lock, and insertAd writes the
            // database under the same lock, so ads it added earlier are in this reload.
            synchronized(lock) {
                ads.clear()
                ads.addAll(database.getAdDao().getAllAds())
                Timber.d(">>> initialised, have ads: ${ads}")
            }
        }
    }

    override fun insertAd(coroutineScope: CoroutineScope, placeId: Int, bidId: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            val time = Instant.now().toEpochMilli()
            val ad = Ad(
                placeId = placeId,
                bidId = bidId,
                attributionTimestamp = time
            )
            Timber.d(">>> inserting new ad $ad")
            synchronized(lock) {
                // Doing the write and the list update under one lock keeps initialisation's reload
                // from running between them.
                database.getAdDao().insertAd(ad)
                // Replacing in place keeps one entry per placeId, matching the REPLACE conflict
                // rule on the primary key.
                val existingIndex = ads.indexOfFirst { it.placeId == ad.placeId }
                if (existingIndex != -1) {
                    ads[existingIndex] = ad
                } else {
                    ads.add(ad)
                }
                Timber.d(">>> inserted, have ads: ${ads}")
            }
        }
    }

    override fun getBidId(scope: CoroutineScope, placeId: Int): Int? {
        val query = synchronized(lock) { ads.firstOrNull { it.placeId == placeId } }
        // delete if out of date.
        query?.let {
            val ad = query!!
            val time = Instant.now().toEpochMilli()
            val attributionWindowMillis = TimeUnit.HOURS.toMillis(remoteConfigManager
                .getLong(FirebaseRemoteKey.AD_ATTRIBUTION_WINDOW_HOURS))
            // This is the same expiry rule as initialisation: with a 2-hour window and a stamp of
            // 1,000 ms, the ad expires from 7,201,000 ms.
            val isStale = (ad.attributionTimestamp + attributionWindowMillis) <= time
            if (isStale) {
                scope.launch(Dispatchers.IO) {
                    synchronized(lock) {
                        // The row is deleted only if no different ad for this place is in the list
                        // by then, so a newer insert keeps its row.
                        if (ads.none { it.placeId == placeId && it != ad }) {
                            database.getAdDao().deleteAdByPlaceId(placeId)
                        }
                    }
                }
                // Removal is by data-class equality, so a replacement with another bid or
                // timestamp stays.
                synchronized(lock) {
                    ads.remove(query)
                    Timber.d(">>> deleted out-of-date ad for place $placeId, now ads: $ads")
                }
                return null
            }
        }
        return query?.bidId
    }
}
