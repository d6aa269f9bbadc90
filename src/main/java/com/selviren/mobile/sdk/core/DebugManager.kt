/*
 * Internal debug-helper contract that is initialized with an Android Context.
 */
package com.selviren.mobile.sdk.core

import android.content.Context
import androidx.annotation.RestrictTo

@RestrictTo
internal interface DebugManager {

    fun initialize(context: Context)

    companion object
}
