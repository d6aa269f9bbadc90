/*
 * Retrofit endpoints that read one employee of a place and a page of that employee's reviews, with
 * both calls addressed by place and employee ids in the URL path.
 */
package se.soltador.app.retrofit.api.employee

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.ReviewsSlice
import se.soltador.app.retrofit.network.NetworkResult

interface EmployeeService {
    @GET("places/{placeId}/employees/{employeeId}")
    suspend fun getEmployeeDetails(
        @Path("placeId") placeId: Int,
        @Path("employeeId") employeeId: Int
    ): NetworkResult<EmployeeDetails>

    /**
     * Retrofit leaves a null query value out of the URL, so a null rating or hash drops that
     * filter; hash is sent under the name token.
     */
    @GET("places/{placeId}/employees/{employeeId}/reviews")
    suspend fun getEmployeeReviews(
        @Path("placeId") placeId: Int,
        @Path("employeeId") employeeId: Int,
        @Query("rating") rating: Int?,
        @Query("token") hash: String?
    ): NetworkResult<ReviewsSlice>

}
