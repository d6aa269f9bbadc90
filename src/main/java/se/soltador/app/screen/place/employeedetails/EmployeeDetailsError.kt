package se.soltador.app.screen.place.employeedetails

/**
 * Which load of the employee page failed: none, the employee's details, the first page of their
 * reviews or a later page of them.
 */
enum class EmployeeDetailsError {
    NONE,
    ABOUT,
    REVIEWS,
    MORE_REVIEWS,
}
