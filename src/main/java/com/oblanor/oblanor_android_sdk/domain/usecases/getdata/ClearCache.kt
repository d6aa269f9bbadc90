package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService

/**
 * Clears the cache of the local database
 */
internal class ClearCache {

    private val dao = LocalDatabaseService()

    /**
     * Suspends until the local database service has cleared its cache.
     */
    suspend operator fun invoke() {
        dao.clearCache()
    }
}
