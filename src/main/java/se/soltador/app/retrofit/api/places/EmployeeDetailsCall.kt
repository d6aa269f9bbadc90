/*
 * Request key identifying one employee within a place by ids.
 */
package se.soltador.app.retrofit.api.places

object EmployeeDetailsCall {

    data class Request(
        val placeId: Int,
        val employeeId: Int,
    )
}
