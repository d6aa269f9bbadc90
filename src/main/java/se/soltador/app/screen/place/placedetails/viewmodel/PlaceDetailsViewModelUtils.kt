package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PlaceDetails

/**
 * True when the matching employee of the place has a description,
 * more than four ratings or at least one certificate.
 */
fun hasEmployeeProfileInfo(
    employeeDetails: EmployeeDetails,
    placeDetails: PlaceDetails
): Boolean {
    // A null employee list or no matching id makes every check below false.
    val employee = placeDetails.employees?.firstOrNull { it.id == employeeDetails.id }

    // The count must be five or more; missing counts are treated as 0.
    return employee?.aboutEmployee?.description != null
            || (employee?.ratingCounts?.countOf(null) ?: 0) > 4
            || employee?.certificates.orEmpty().isNotEmpty()
}
