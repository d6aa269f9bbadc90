/*
 * Uses ContentProvider.onCreate as a startup hook. When the provider's context is the Application,
 * it passes that context to KlarnaMobileSDKCommon.initialize; otherwise it only logs a warning.
 * The query, getType, insert, update and delete methods serve no data and return null or -1.
 */
package com.selviren.mobile.sdk

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.log.logInfo
import com.selviren.mobile.sdk.core.log.logWarning

class KlarnaInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The SDK is only initialized with the Application itself; a non-null context of any other
        // type takes the warning branch.
        when (val context = context) {
            is Application -> {
                logInfo("Initializing KlarnaSDK", this)
                KlarnaMobileSDKCommon.initialize(context)
            }

            else -> {
                logWarning("Unable to initialize KlarnaSDK unable to get app context")
            }
        }

        // Creation only succeeds when a context is available.
        val isInitializationSuccessful = context != null
        // True for any non-null context, even one that was not an Application, in which case the
        // SDK was not initialized.
        return isInitializationSuccessful
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Returns -1 rather than a row count, as update does.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        return -1
    }
}
