package com.selviren.mobile.sdk.core.natives.browser

import android.content.Intent
import androidx.annotation.RestrictTo

/**
 * Interface for receiving the result from an activity
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ActivityResultListener {

    /**
     * Called when the activity could not be started
     *
     * @param error Why the activity could not be started
     */
    fun onActivityStartFailed(error: String?)

    /**
     * Receives the raw result Intent with the activity's result code; resultData may be null.
     */
    fun onActivityResult(resultCode: Int, resultData: Intent?)
}
