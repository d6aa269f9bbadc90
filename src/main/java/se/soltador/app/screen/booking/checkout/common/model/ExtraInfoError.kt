/*
 * Errors a form field can show: a message from a string resource or a generic one.
 */
package se.soltador.app.screen.booking.checkout.common.model

import androidx.annotation.StringRes

sealed interface ExtraInfoError {

    data class CustomError(
        @param:StringRes val error: Int
    ) : ExtraInfoError

    data object GenericError: ExtraInfoError
}
