/*
 * Enumerates the raw gift card types, which Jackson matches against these constant names as they
 * are.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep

@Keep
enum class RawGiftCardType {
    UGC,

    IGC,

    EGC,

    VCIGC,

    VCEGC,

    UGCW,
}
