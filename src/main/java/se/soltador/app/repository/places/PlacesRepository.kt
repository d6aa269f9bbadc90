package se.soltador.app.repository.places

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.api.places.PlacesApiService
import se.soltador.app.retrofit.api.places.PlacesByIdsCall
import se.soltador.app.retrofit.network.NetworkCall
import se.soltador.app.retrofit.network.NetworkResult

object PlacesRepository {
    private val placesApiService by lazy {
        RetrofitCreator.retrofit.create(PlacesApiService::class.java)
    }

    suspend fun getPlacesByIds(
        coroutineScope: CoroutineScope,
        ids: List<Int>
    ): NetworkResult<PlacesByIdsCall.Response?> {
        return NetworkCall.safeApiCall(coroutineScope) {
            placesApiService.fetchPlacesByIds(PlacesByIdsCall.Request(ids))
        }
    }

    suspend fun getPlaceDetails(
        request: PlaceDetailsCall.Request
    ): NetworkResult<PlaceDetailsCall.Response> {
        // Any result other than Success skips the filtering and is returned unchanged at the end.
        val result = placesApiService.fetchPlaceDetails(request.placeId, false)
        if (result is NetworkResult.Success) {
            val response = result.value
            val placeDetails = response.placeDetails
            // Without employees no service categories are shown
            if (placeDetails.employees?.isNotEmpty() != true) {
                // With null or empty employees, the employee list is returned unchanged and only
                // the categories are cleared.
                return NetworkResult.Success(
                    response.copy(
                        placeDetails = placeDetails.copy(
                            serviceCategories = emptyList()
                        )
                    )
                )
            }
            // Remove category groupings with no services
            val filteredServiceCategories =
                placeDetails.serviceCategories.filter { !it.services.isNullOrEmpty() }
            // Flatten services from categories
            val visibleServices = filteredServiceCategories
                .map { it.services.orEmpty() }
                .flatten()
            // Collect the ids of the visible services
            val visibleServiceIds = visibleServices
                .mapNotNull { service ->
                    service.id
                }
                .toSet()
            // An employee stays bookable only if it offers at least one visible service
            val checkedEmployees = placeDetails.employees.map { employeeDetails ->
                employeeDetails.copy(
                    isBookable = employeeDetails.isBookable &&
                            employeeDetails.serviceIds.isNotEmpty() &&
                            employeeDetails.serviceIds.toSet()
                                .intersect(visibleServiceIds)
                                .isNotEmpty()
                )
            }
            // Find all service ids covered by the bookable employees
            val bookableServiceIds = checkedEmployees
                .filter { employeeDetails ->
                    employeeDetails.isBookable
                }
                .map { bookableEmployee ->
                    bookableEmployee.serviceIds
                }
                .flatten()
                .toSet()
            // Filter out service ids covered by the bookable employees
            val uncoveredServiceIds = visibleServiceIds
                .filterNot { serviceId ->
                    // Keeps the ids that no bookable employee covers.
                    serviceId in bookableServiceIds
                }
            // Remove services that no bookable employee covers, and categories left empty
            val bookableServiceCategories = if (uncoveredServiceIds.isNotEmpty()) {
                // Example: visible ids {1, 2, 3} and the only bookable employee offers {1, 2}, so
                // uncoveredServiceIds is [3]. A category holding services 1 and 3 keeps only 1, and
                // one holding only 3 is dropped. An employee counts only if its isBookable was
                // already true and its serviceIds share an id with a visible service. When every
                // visible id is covered, filteredServiceCategories is used as is; it already holds
                // no empty categories.
                filteredServiceCategories
                    .toMutableList()
                    .also { categories ->
                        val categoryIter = categories.listIterator()
                        // listIterator lets remove and set change the copied list during the loop
                        // without a ConcurrentModificationException.
                        while (categoryIter.hasNext()) {
                            val category = categoryIter.next()
                            // The category with id -1 is left untouched
                            if (category.id == -1) continue
                            if (category.services == null) {
                                categoryIter.remove()
                                continue
                            }
                            // A service with a null id is never in uncoveredServiceIds, so it is
                            // always kept.
                            val coveredServices = category.services
                                .filterNot { service ->
                                    // Keeps only services covered by a bookable employee.
                                    service.id in uncoveredServiceIds
                                }
                            // A category whose services are all uncovered is removed rather than
                            // kept empty.
                            if (coveredServices.isEmpty()) {
                                categoryIter.remove()
                                continue
                            }
                            categoryIter.set(
                                category.copy(
                                    services = coveredServices
                                )
                            )
                        }
                    }
                    .toList()
            } else {
                // Otherwise, keep all categories as they are
                filteredServiceCategories
            }
            // When employees are hidden, clear that field from the top reviews
            val reviewsWithoutFullNames = placeDetails.reviewSummary?.run {
                // A null reviewSummary or topReviewsSlice stays null; only the authored reviews in
                // the top slice are changed.
                if (placeDetails.placeSettings.hideEmployees) {
                    copy(
                        topReviewsSlice = topReviewsSlice?.copy(
                            authoredReviews = topReviewsSlice.authoredReviews.map { authoredReview ->
                                authoredReview.copy(
                                    subject = null
                                )
                            }
                        )
                    )
                } else {
                    this
                }
            }
            // Employees are returned with the rechecked isBookable flags, the same ones used to
            // filter the services.
            return NetworkResult.Success(
                response.copy(
                    placeDetails = placeDetails.copy(
                        employees = checkedEmployees,
                        serviceCategories = bookableServiceCategories,
                        reviewSummary = reviewsWithoutFullNames
                    )
                )
            )
        }
        return result
    }
}
