/*
 * Holds a private SharedPreferences store; construction throws unless
 * ApplicationHolder.application is already set.
 */
package com.oblanor.oblanor_android_sdk.data.localdb.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.oblanor.oblanor_android_sdk.core.ApplicationHolder

class SimplePersistenceService {

    private val sp: SharedPreferences = ApplicationHolder.application!!.getSharedPreferences("simple_persistence_db", Context.MODE_PRIVATE)
}
