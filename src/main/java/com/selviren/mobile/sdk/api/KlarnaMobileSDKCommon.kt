package com.selviren.mobile.sdk.api

import android.app.Application

/**
 * SDK-wide state shared by all components: the host application, set once at start by
 * KlarnaInitProvider; null until then.
 */
object KlarnaMobileSDKCommon {

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }
}
