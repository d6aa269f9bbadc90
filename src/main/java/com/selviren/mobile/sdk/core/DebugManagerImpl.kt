/*
 * Debug helper whose initialize does nothing; its companion reports whether the host application
 * is debuggable.
 */
package com.selviren.mobile.sdk.core

import android.content.Context
import android.content.pm.ApplicationInfo
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon

internal class DebugManagerImpl : DebugManager {

    override fun initialize(context: Context) {
        // no-op
    }

    companion object {

        /** Whether the host application is debuggable */
        val isDebuggable: Boolean
            get() {
                // Returns false when the SDK holds no application reference.
                val context = KlarnaMobileSDKCommon.application ?: return false
                // Masks FLAG_DEBUGGABLE out of the application flags; a nonzero result means
                // debuggable.
                return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
    }
}
