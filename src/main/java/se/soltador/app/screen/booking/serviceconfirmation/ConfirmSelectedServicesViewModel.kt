/*
 * Drives the booking step where the chosen services are confirmed, using the booking flow
 * manager's selection as the source for both the screen and the price. loadData builds the current
 * services, recommended add-ons, employee and add-more flag into one state snapshot, then fetches
 * a booking summary in a coroutine to fill in the price. Adding or removing a service changes the
 * manager's selection first and then calls loadData again, so the screen is always rebuilt from
 * the manager. Navigation is held as a field in the state with a markAsHandled callback that
 * clears it.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.common.model.toServiceInfo
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.repository.booking.BookingRepository
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.utils.AnalyticsUtils

class ConfirmSelectedServicesViewModel : ViewModel() {

    /**
     * Holds the id of the last employee the manager returned, so buildEmployeeSelection can still
     * show an employee after the manager stops returning one.
     */
    private var employeeId: Int? = null

    // The repository is created once and cached in the provider.
    private val bookingRepository: BookingRepository =
        DependencyProvider.bookingRepository
            ?: BookingRepository.also { DependencyProvider.bookingRepository = it }
    val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val resources: Resources = DependencyProvider.provideApplicationContext().resources
    /**
     * Every update goes through setUiState with a copy of the current value, so each change
     * replaces the whole snapshot and leaves the other fields untouched.
     */
    val uiState = mutableStateOf(ConfirmSelectedServicesUiState())
    private val analytics =
        ConfirmSelectedServicesAnalytics(
            DependencyProvider.provideAnalyticsManager(),
            object : ConfirmSelectedServicesAnalyticsDataSource {
                override fun getCompanyInfoAnalytics(): CompanyInfoAnalytics {
                    return bookingFlowManager.getCompanyInfoAnalytics()
                }

                override fun getStartingPoint(): BookingFlowStartingPoint? {
                    return bookingFlowManager.getStartingPoint()
                }

                // With one service, this checks whether that service offers add-ons. With two or
                // more, it checks only whether the second one is an add-on: for example, [haircut,
                // beard add-on] gives true.
                override fun getHasAddOnServices(): Boolean {
                    val selectedServices = bookingFlowManager.getServices()
                    return when (selectedServices.size) {
                        0 -> false
                        1 -> selectedServices.first().addonServices.let { addOns ->
                            !addOns.isNullOrEmpty()
                        }
                        else -> selectedServices[1].isAddon
                    }
                }
            }
        )

    /**
     * Runs once per view model instance. If the flow has no starting point, the starting point
     * entity is passed as null.
     */
    init {
        val analyticsManager: AnalyticsManager = analytics.analyticsManager
        val dataSource = analytics.dataSource
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.BOOKING_STEP_CONFIRM_SELECTION,
            *with(AnalyticsUtils) { dataSource.getCompanyInfoAnalytics().companyEntities() },
            dataSource.getStartingPoint()?.let { AnalyticsUtils.bookingStartingPointEntity(it) },
            AnalyticEntity(
                Analytic.Property.HAS_ADD_ON_SERVICES,
                if (dataSource.getHasAddOnServices()) Analytic.Value.TRUE else Analytic.Value.FALSE
            )
        )
    }

    /**
     * Passed as markAsHandled with every navigation event, so the screen clears the event after
     * acting on it and does not act on it again.
     */
    private fun navigationHandled() {
        setUiState(getUiState().copy(navigation = null))
    }

    private fun getUiState(): ConfirmSelectedServicesUiState = uiState.value

    private fun setUiState(value: ConfirmSelectedServicesUiState) {
        uiState.value = value
    }

    /**
     * The first part reads only manager state and runs synchronously. The price request runs
     * afterwards in viewModelScope, so the lists appear before the price does.
     */
    fun loadData() {
        val employeeSection = buildEmployeeSelection()
        val services = bookingFlowManager.getServices()
        val serviceSelectionList =
            services.map { service ->
                val serviceId = bookingFlowManager.getBundleToApply()?.serviceId
                ConfirmSelectedService(
                    serviceInfo =
                        service.toServiceInfo(
                            resources,
                            bookingFlowManager.getTimeZone(),
                            bookingFlowManager.getSelectedEmployeeId(),
                            serviceId
                        ),
                    canBeChanged = bookingFlowManager.isServiceSelectable(service.id),
                )
            }

        val mainServices = services.filter { !it.isAddon }
        val addOnServices = services.filter { it.isAddon }

        // Add-ons are recommended only when exactly one main service is selected and it lists
        // add-ons. Services that are already selected are left out. Example: main service A offers
        // add-ons B and C, and B is already chosen, so only C is recommended.
        val recommendedServices =
            if (mainServices.isNotEmpty() &&
                mainServices.size == 1 &&
                mainServices.first().addonServices.let { it != null && it.isNotEmpty() }
            ) {
                val selectedServices = mainServices.first()
                val addOnServicesFromProvider =
                    bookingFlowManager.getAddOnServices(selectedServices)
                        .filter { it.isAddon }
                        .filterNot { service ->
                            services.map { it.id }
                                .contains(service.id)
                        }
                addOnServicesFromProvider.map {
                    it.toServiceInfo(
                        resources,
                        bookingFlowManager.getTimeZone(),
                        bookingFlowManager.getSelectedEmployeeId(),
                        bookingFlowManager.getBundleToApply()?.serviceId
                    )
                }
            } else {
                emptyList()
            }

        setUiState(
            getUiState().copy(
                currentServices = serviceSelectionList,
                recommendedServiceInfoList = recommendedServices,
                employee = employeeSection,
                // More services can only be added when no add-on is selected and there is something left to add.
                canAddMoreServices =
                    when {
                        // Once any add-on is selected, no more services can be added. The same is
                        // true when the manager has nothing left to choose from.
                        addOnServices.isNotEmpty() -> false
                        bookingFlowManager.getChooseListables(resources).isEmpty() -> false
                        else -> true
                    }
            )
        )

        viewModelScope.launch {
            // With no services, no request is sent and the loading and error flags stay as they
            // were.
            if (serviceSelectionList.isEmpty()) return@launch
            // The error is cleared before the request, so a retry does not keep showing the old
            // error.
            setUiState(getUiState().copy(isLoadingPrice = true, isError = false))
            val request =
                BookingSummaryRequest(
                    placeId = bookingFlowManager.getPlaceDetails().id,
                    employeeId = employeeSection?.employeeId,
                    serviceIds = bookingFlowManager.getSelectedServiceIds() + bookingFlowManager.getSelectedCampaignIds().orEmpty(),
                    campaignIds = null,
                    bundleToApply = bookingFlowManager.getBundleToApply()?.id
                )
            val bookingSummaryResponse =
                bookingRepository.apiService.value.fetchBookingSummary(request)
            // On success, the final price label is shown, falling back to the total label when the
            // final one is null. Any other result turns off loading and sets isError, which
            // tryAgain can reload from.
            if (bookingSummaryResponse is NetworkResult.Success) {
                setUiState(
                    getUiState().copy(
                        price =
                            bookingSummaryResponse.value.finalPricePreviewLabel
                                ?: bookingSummaryResponse.value.totalPricePreviewLabel,
                        bookingSummaryResponse = bookingSummaryResponse.value,
                        isLoadingPrice = false
                    )
                )
            } else {
                setUiState(getUiState().copy(isLoadingPrice = false, isError = true))
            }
        }
    }

    /**
     * When the service's own flag is not set, a removal event is logged. If the service can be
     * removed, the steps depend on the flag. If the flag is not set but some current service has
     * it set, the confirmation dialog opens for this service and nothing is removed. If the flag
     * is set, the service is dropped from the shown list at once. Otherwise it is removed from the
     * manager and the screen reloads. A service that cannot be removed opens add-service with its
     * id to update instead.
     */
    fun removeService(serviceInfo: ServiceInfo) {
        val shouldShowConfirmation = serviceInfo.showRemoveServiceAndAddonDialog
        if (!shouldShowConfirmation) {
            analytics.analyticsManager.logScreenEvent(
                Analytic.Event.SERVICE_REMOVED,
                Analytic.Screen.BOOKING_STEP_CONFIRM_SELECTION,
                *with(AnalyticsUtils) { analytics.dataSource.getCompanyInfoAnalytics().companyEntities() }
            )
        }
        val serviceIdToRemove = serviceInfo.id
        // This is the list of current services that have the remove-service-and-add-on flag set.
        // Only whether it is empty is used.
        val hasEligibleAddonServices =
            getUiState().currentServices
                .map { it.serviceInfo }
                .filter { it.showRemoveServiceAndAddonDialog }
        if (bookingFlowManager.canRemoveService(serviceIdToRemove)) {
            if (!shouldShowConfirmation && hasEligibleAddonServices.isNotEmpty()) {
                setUiState(getUiState().copy(showRemoveServiceAndAddonDialog = serviceInfo))
                return
            } else if (shouldShowConfirmation) {
                setUiState(
                    getUiState().copy(
                        currentServices =
                            getUiState().currentServices.filterNot { it.serviceInfo.id == serviceIdToRemove }
                    )
                )
            }
            bookingFlowManager.removeServiceId(serviceIdToRemove)
            loadData()
        } else {
            goToAddService(listOf(serviceIdToRemove))
        }
    }

    fun reload() = loadData()

    fun tryAgain() = loadData()

    /** Adds a recommended add-on to the booking flow's selection and loads the list and price again. */
    fun handleListAddonServiceClick(serviceInfo: ServiceInfo) {
        // The manager's selection changes first, so the reload already includes the new add-on and
        // its price.
        bookingFlowManager.addServiceId(serviceInfo.id)
        loadData()
    }

    /** Opens the add-on's description, from where it can be selected. */
    fun handleListAddonServiceViewMoreClick(serviceInfo: ServiceInfo) {
        val model = ServiceDescriptionModel.DefaultServiceDetailsData(
            bookingFlowManager.getCompanyInfoAnalytics(),
            serviceInfo,
            ServiceDescriptionButtonType.ADD
        )
        setUiState(getUiState().copy(navigation = Navigation.ReadMore(model, ::navigationHandled)))
    }

    /**
     * Returns the employee from the last loadData, or null if none was built.
     */
    fun findEmployeeSelectedService(): ConfirmEmployeeSelectedService? = getUiState().employee

    fun hideConfirmRemoveMainServiceDialog() {
        // Setting the field back to null hides the dialog, because a non-null value is what shows
        // it.
        setUiState(getUiState().copy(showRemoveServiceAndAddonDialog = null))
    }

    /**
     * An empty list means a plain add, with no existing service to update.
     */
    fun onAddServiceClick() = goToAddService(emptyList())

    /**
     * Opens the selected employee's details; the employee is already booked in this flow, so the
     * page offers no booking of its own. Nothing happens without an employee.
     */
    fun onEmployeeClick() {
        val employee = getUiState().employee ?: return
        val model = EmployeeDetailsModel(
            employee.employeeId,
            bookingFlowManager.getPlaceDetails().id,
            bookingFlowManager.getCompanyInfoAnalytics(),
            employee.aboutEmployee.avatarURL,
            employee.aboutEmployee.name,
            false,
            false,
            null
        )
        setUiState(getUiState().copy(navigation = Navigation.EmployeeDetails(model, ::navigationHandled)))
    }

    /**
     * Opens the time picker with the booking window of the last loaded summary; nothing happens
     * before a summary has loaded.
     */
    fun onMainButtonClick() {
        val summary = getUiState().bookingSummaryResponse ?: return
        setUiState(
            getUiState().copy(
                navigation = Navigation.PickTime(PickTimeModel(summary.weeksToBookAhead), ::navigationHandled)
            )
        )
    }

    /**
     * The ids become AddServiceModel's serviceIdsToUpdate. The list is empty for a plain add and
     * holds one id when a service that cannot be removed is being replaced.
     */
    private fun goToAddService(removableSubCategoryIds: List<Int>) {
        setUiState(
            getUiState().copy(
                navigation =
                    Navigation.AddService(
                        model =
                            AddServiceModel(
                                serviceIdsToUpdate =
                                    removableSubCategoryIds
                            ),
                        markAsHandled = ::navigationHandled
                    )
            )
        )
    }

    /**
     * When the manager returns an employee, its id is cached and the employee is built from it.
     * Otherwise an employee is returned only if an id was cached earlier, with the about-employee
     * text from the manager and no rating. Without a cached id it returns null, so the -1 fallback
     * is never returned to callers.
     */
    private fun buildEmployeeSelection(): ConfirmEmployeeSelectedService? {
        val selectedEmployee = bookingFlowManager.getSelectedEmployee()
        if (selectedEmployee != null) {
            employeeId = selectedEmployee.id
            return ConfirmEmployeeSelectedService(
                employeeId = selectedEmployee.id,
                aboutEmployee = selectedEmployee.aboutEmployee,
                ratingAverage = selectedEmployee.ratingSummary
            )
        } else {
            val aboutEmployee = ConfirmEmployeeSelectedService(
                employeeId = employeeId ?: -1,
                aboutEmployee = bookingFlowManager.getAboutEmployee(resources),
                ratingAverage = null
            )
            return if (employeeId != null) {
                aboutEmployee
            } else {
                null
            }
        }
    }
}
