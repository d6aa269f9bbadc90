/*
 * Holds loading dialog settings; its colour resource tints the spinner in createLoadingDialog and
 * is white by default.
 */
package se.soltador.app.component.dialog

import androidx.annotation.ColorRes
import se.soltador.app.prod.R

data class LoadingDialog(
    @ColorRes val progressColor: Int = R.color.white
)
