/*
 * Holds a toast's title text and a duration defaulting to short.
 */
package se.soltador.app.component

import android.widget.Toast

data class ToastConfig(
    val titleString: String,
    private val toastDuration: Int = Toast.LENGTH_SHORT
)
