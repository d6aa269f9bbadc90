/*
 * Holds what the employee details screen needs in order to open and is parcelled into the
 * fragment's arguments; preferredStepForButton is optional and holds one booking-flow route.
 */
package se.soltador.app.screen.place.employeedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.CompanyInfoAnalytics

@Parcelize
data class EmployeeDetailsModel(
    val employeeId: Int,
    val placeId: Int,
    val companyInfoAnalytics: CompanyInfoAnalytics,
    val profileImageURL: String?,
    val employeeName: String,
    val isBookable: Boolean,
    val showDescriptionExpanded: Boolean,
    val preferredStepForButton: BookingFlowRoute?,
): Parcelable
