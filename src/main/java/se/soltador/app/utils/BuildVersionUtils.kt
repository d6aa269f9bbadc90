/*
 * Tells whether the device runs API level 33 (TIRAMISU) or later.
 */
package se.soltador.app.utils

import android.os.Build

object BuildVersionUtils {

    fun isApi33OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

}
