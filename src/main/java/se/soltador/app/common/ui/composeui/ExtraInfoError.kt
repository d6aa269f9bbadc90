/*
 * Models an error as either a string-resource message or a payload-free generic case.
 */
package se.soltador.app.common.ui.composeui

import androidx.annotation.StringRes

sealed interface ExtraInfoError {
  data class CustomError(@StringRes val error: Int) : ExtraInfoError

  data object GenericError : ExtraInfoError
}
