package androidx.compose.ui.platform

import android.app.Application

/**
 * Holder of the host's Application for the survey SDK: set once by InitializeDIUseCase, read by the
 * SDK's storage (database, shared preferences, connectivity).
 */
object g2_2 {
    @JvmField
    var b: Application? = null
}
