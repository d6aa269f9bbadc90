/*
 * Holds an EmployeeService, built by default from the shared Retrofit instance, and defines no
 * operations.
 */
package se.soltador.app.repository.employee

import retrofit2.create

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.employee.EmployeeService

class EmployeeRepository(
    val employeeService: EmployeeService = RetrofitCreator.instance.create()
) {
}
