package com.selviren.mobile.sdk.core.natives.browser

import android.content.Intent
import androidx.annotation.RestrictTo

/**
 * Interface for receiving the result from an activity
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ActivityResultListener {

    /**
     * Called when the result from an activity is received
     *
     * @param result The result from the activity
     */
    fun onResult(result: String?)

    /**
     * Receives the raw result Intent for the given request code; resultData may be null.
     */
    fun onActivityResult(requestCode: Int, resultData: Intent?)
}
