package com.oblanor.oblanor_android_sdk.core

import android.app.Application

/**
 * Holder of the host's Application for the survey SDK: set once by InitializeDIUseCase, read by the
 * SDK's storage (database, shared preferences, connectivity).
 */
object ApplicationHolder {
    @JvmField
    var application: Application? = null
}
