package se.soltador.app.common.model

import androidx.annotation.Keep

/**
 * The Adyen status of a booking's card or Google Pay payment, read from its raw status text.
 */
@Keep
enum class AdyenStatus {
    AUTHORISATION;

    companion object {
        /** Null when the status is absent or not one of the known ones. */
        fun fromStatus(status: String?): AdyenStatus? =
            entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
    }
}
