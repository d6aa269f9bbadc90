/*
 * Gives each Gender a localized label by returning its Android string resource id.
 */
package se.soltador.app.common.model

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * The when is exhaustive, so adding a Gender constant stops compilation until it gets a branch
 * here.
 */
@StringRes
fun Gender.toStringResId() = when (this) {
    Gender.MAN -> R.string.gender_man
    Gender.WOMAN -> R.string.gender_woman
    Gender.NONBINARY -> R.string.gender_nonbinary
    Gender.OTHER -> R.string.gender_other
    Gender.UNSURE -> R.string.gender_unsure
    Gender.REJECT -> R.string.gender_reject
}
