/*
 * Pairs an employee's numeric id with their name, both required, for a review.
 */
package se.soltador.design.mp.components.card

data class AuthoredReviewTarget(val employeeId: Int, val employeeName: String)
