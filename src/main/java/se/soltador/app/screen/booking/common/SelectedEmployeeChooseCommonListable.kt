package se.soltador.app.screen.booking.common

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage

/**
 * Contract for a chosen-employee row; the rating may be null.
 */
interface SelectedEmployeeChooseCommonListable {
    fun getEmployeeId(): Int
    fun getAboutEmployee(): AboutEmployee
    fun getRatingAverage(): RatingAverage?
    fun isChangeable(): Boolean
}
