package com.selviren.mobile.sdk.core.natives.persistence

import android.content.Context
import android.content.SharedPreferences
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon

/** The SDK's key-value store: the app's SharedPreferences file of the SDK. */
internal object SharedPrefsKeyValueStore {

    private const val PREFERENCES_NAME = "klarna_inapp_sdk_data_storage"

    /** Null until the SDK knows the application. */
    fun getSharedPreferences(): SharedPreferences? =
        KlarnaMobileSDKCommon.application?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
