package se.soltador.app.screen.booking.changeemployee

import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Defaults to LOCAL with no dates. Dates are read only for REMOTE.
 */
@Parcelize
data class ChangeEmployeeModel(
    val employeesSource: ChangeEmployeesSource = ChangeEmployeesSource.LOCAL,
    val fromDate: LocalDate? = null,
    val toDate: LocalDate? = null
) : Parcelable

/**
 * LOCAL picks among the employees already loaded; REMOTE fetches them for fromDate..toDate.
 */
enum class ChangeEmployeesSource {
    LOCAL,
    REMOTE
}
