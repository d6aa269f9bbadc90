package com.oblanor.oblanor_android_sdk.data.localdb.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.platform.g2_2

class SimplePersistenceService {

    /**
     * Every instance uses the same private preferences file, simple_persistence_db.
     */
    private val sp: SharedPreferences = g2_2.b!!.getSharedPreferences("simple_persistence_db", Context.MODE_PRIVATE)
}
