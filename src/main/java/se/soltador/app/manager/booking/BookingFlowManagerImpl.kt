/*
 * Holds the state of one booking flow, namely the place, the chosen employee, the ordered selected
 * service ids, the slot, an override employee and entry metadata, and turns it into choice-list
 * rows, labels and finally checkout input. setPlaceInfo, directly or through startBookingFlow or
 * canStartBooking, must run before anything that reads placeDetails. setSelection resets the
 * employee, services, slot and override together. getChooseListables or resetState fills the
 * category cache that addCategoryChoices later reads. setSlotInfo must run before prepareCheckout,
 * which writes the result into the CheckoutV2Manager singleton.
 */
package se.soltador.app.manager.booking

import android.content.res.Resources
import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.BookingFlowSelection
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceCategory
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.common.model.collectAllServices
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.common.model.toPlacePreview
import se.soltador.app.common.model.toServiceInfo
import se.soltador.app.prod.R
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingParams
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.screen.booking.checkout.common.model.EmployeeInfo
import se.soltador.app.screen.booking.checkout.common.model.PlaceInfo
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.ServiceBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.ServiceCategoryBookingChooseListable
import se.soltador.app.utils.FormatUtils

class BookingFlowManagerImpl(
    private val appSessionRepository: AppSessionRepository,
) : BookingFlowManager {

    companion object {
        /**
         * Public and settable; getInstance creates a manager only while this is null, and later
         * calls return the stored one whatever repository they pass.
         */
        var instance: BookingFlowManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(appSessionRepository: AppSessionRepository): BookingFlowManagerImpl =
            instance ?: BookingFlowManagerImpl(appSessionRepository).also { instance = it }

        /**
         * Keeps only Service items, so bundles are dropped, and only those whose id is in the
         * serviceIds of at least one given employee, then drops repeated ids keeping the first.
         * For example, [A(1), B(2), C(1)] with employees offering [2] and [1, 3] gives [A, B]. A
         * null receiver or an empty employee list gives an empty list.
         */
        public fun List<ServiceOrBundle>?.getTheServicesPerformedByEmployees(
            employees: List<EmployeeDetails>
        ): List<Service> {
            if (this == null) return listOf()

            return this
                .asSequence()
                .filterIsInstance<Service>()
                .filter { service ->
                    return@filter employees
                        .map { it.serviceIds }
                        .distinct()
                        .any { serviceIds -> service.id in serviceIds }
                }
                .distinctBy { it.id }
                .toList()
        }
    }

    /**
     * lateinit, so any method reading it before setPlaceInfo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placeDetails: PlaceDetails
    private var startingPoint: BookingFlowStartingPoint? = null
    private var monetizeStartingPoint: BookingMonetizeStartingPoint? = null
    private var cancelBookingId: Int? = null
    private var bundleToApply: BundleToApplyInfo? = null
    private var slotInfo: BookingFlowSlotInfo? = null
    private var overrideEmployeeId: Int? = null

    /**
     * Category cache that addCategoryChoices reads; it stays empty until getChooseListables or
     * resetState rebuilds it from the current selection.
     */
    private val serviceCategories = mutableListOf<ServiceCategory>()

    /**
     * -1 means no employee is chosen; getEmployeesForSelection and isServiceSelectable branch on
     * that value, while prepareCheckout treats any value of zero or less as none.
     */
    private var selectedEmployeeId: Int = -1
    /**
     * Order matters: getServices returns services in this order and isServiceSelectable reads
     * last(). addServiceId does not check for duplicates.
     */
    private val selectedServiceIds = ArrayList<Int>()
    /**
     * Full catalogue of the current place, refreshed by setPlaceInfo and used by getServices to
     * resolve the selected ids.
     */
    private val services = ArrayList<Service>()

    override fun prepareCheckout(placeDetails: PlaceDetails?) {
        // With selectedEmployeeId at -1 this is null, so the employee comes from the override or
        // the slot, and EmployeeInfo later receives true for its last argument.
        val preselectedEmployeeId = selectedEmployeeId.takeIf { it > 0 }
        val isEmployeePreselected = preselectedEmployeeId != null
        // An explicitly overridden employee wins over the selection and the slot's employee
        val employeeId = overrideEmployeeId ?: preselectedEmployeeId ?: slotInfo?.randomSelectedSlotEmployee
        // An explicitly passed place is used in place of the stored one for every place-derived
        // value below.
        val place = placeDetails ?: this.placeDetails
        // May be null when the id is not among the place's employees. The name, avatar and terms
        // are then null, but checkout still proceeds because only employeeId itself is checked.
        val employee = place.employees?.find { it.id == employeeId }
        val checkoutManager = CheckoutV2Manager.getInstance()
        val placeId = place.id
        val address = place.contact.address
        val shareUrl = place.shareUrl
        val profileImageUrl = place.toPlacePreview().profileImageURL
        val placeName = place.about.name
        val placeTimeZone = place.contact.timezone
        val dateTime = slotInfo?.selectedSlotDateTime
        val employeeName = employee?.aboutEmployee?.name
        val employeeAvatarUrl = employee?.aboutEmployee?.avatarURL
        val termsOfServiceText = employee?.termsOfService?.text
        val serviceIds = selectedServiceIds.toList()
        val currentSlotInfo = slotInfo
        val randomPerformerIsAnonymous = place.placeSettings.randomPerformerIsAnonymous
        val currentCancelBookingId = cancelBookingId
        val bundle = bundleToApply
        // With a passed place, campaign ids come from that place's full catalogue. Otherwise they
        // come from the stored services via getSelectedCampaignIds, which yields null rather than
        // an empty list.
        val campaignIds = if (placeDetails != null) {
            val allServices = placeDetails.collectAllServices()
            selectedServiceIds.mapNotNull { serviceId ->
                allServices.find { it.id == serviceId }?.campaignDetails?.id
            }.takeIf { it.isNotEmpty() }
        } else {
            getSelectedCampaignIds()
        }
        val currency = place.placeSettings.currency
        val countryCode = place.placeSettings.countryCode
        val companyInfoAnalytics = place.fromPlaceDetails()

        // The checkout needs an employee, a time and a slot
        if (employeeId == null) {
            // On any missing value the method only logs and returns, leaving the previous checkout
            // inputData untouched.
            CheckoutV2Manager.logMissingValue(placeId, employeeId, serviceIds, "employeeId")
            return
        }
        if (dateTime == null) {
            CheckoutV2Manager.logMissingValue(placeId, employeeId, serviceIds, "dateAndTime")
            return
        }
        if (currentSlotInfo == null) {
            CheckoutV2Manager.logMissingValue(placeId, employeeId, serviceIds, "slotInfo")
            return
        }
        val placeInfo = PlaceInfo(
            placeId,
            placeName,
            companyInfoAnalytics,
            profileImageUrl,
            address,
            shareUrl,
            placeTimeZone,
            countryCode,
            currency,
            randomPerformerIsAnonymous
        )
        val employeeInfo = EmployeeInfo(
            employeeId,
            employeeName,
            employeeAvatarUrl,
            termsOfServiceText,
            !isEmployeePreselected
        )
        val bookingParams = BookingParams(
            dateTime,
            serviceIds,
            campaignIds ?: emptyList(),
            startingPoint,
            monetizeStartingPoint,
            currentCancelBookingId,
            bundle?.id
        )
        // Overwrites whatever input the shared checkout manager held before.
        checkoutManager.inputData = BookingCheckoutInputData(placeInfo, employeeInfo, bookingParams)
    }

    /**
     * Clears only the selected service ids; the employee, slot, override and place stay as they
     * were.
     */
    override fun clearBookingFlow() {
        selectedServiceIds.clear()
    }

    /**
     * Leaves services and employee untouched. It sets both starting points to fixed values and
     * drops the cancel-booking id.
     */
    override fun clearSelections() {
        startingPoint = BookingFlowStartingPoint.ThankYou
        this.monetizeStartingPoint = BookingMonetizeStartingPoint.PreviousBooking
        cancelBookingId = null
    }

    override fun addServiceId(serviceId: Int) {
        selectedServiceIds.add(serviceId)
    }

    override fun getSelectedEmployeeId() = selectedEmployeeId

    /**
     * Requires setPlaceInfo to have run first, as placeDetails is lateinit.
     */
    override fun getPlaceId() = this.placeDetails.id

    /**
     * Replaces the place and rebuilds the services catalogue, but does not reset the selected
     * employee, services or slot.
     */
    override fun setPlaceInfo(info: BookingFlowPlaceInfo) {
        this.startingPoint = info.startingPoint
        this.monetizeStartingPoint = info.monetizeStartingPoint
        this.placeDetails = info.placeDetails
        // getCancelBookingId returns the cancel-booking id given here.
        this.cancelBookingId = info.cancelBookingId
        this.bundleToApply = info.bundleToApply
        services.apply {
            clear()
            addAll(this@BookingFlowManagerImpl.placeDetails.collectAllServices())
        }
    }

    override fun setSelectedEmployeeId(employeeId: Int) {
        selectedEmployeeId = employeeId
    }

    fun startBookingFlow(info: BookingFlowStartBookingInfo) {
        // A cancel id is carried only when the booking time is being changed.
        val cancelId = if (info.changeBookingTime) info.bookingDetailsId else null
        setPlaceInfo(
            BookingFlowPlaceInfo(
                info.placeDetails,
                false,
                cancelBookingId = cancelId,
                startingPoint = info.startingPoint,
                monetizeStartingPoint = info.monetizeStartingPoint,
                bundleToApply = info.bundleToApply
            )
        )
        // setSelection clears the service ids, slot and override, so callers add their services
        // after this call.
        setSelection(
            BookingFlowSelection(
                employeeId = info.employeeId,
            )
        )
    }

    /**
     * When an employee is given, is bookable and performs at least one requested main (non-addon)
     * service, the flow starts with just the requested ids that employee performs, addons
     * included. For example, a request for {10 main, 11 addon, 12} with an employee doing 10 and
     * 11 selects [10, 11]. Otherwise it falls back to tryStartBookingFlow; false means no flow was
     * started.
     */
    override fun canStartBooking(info: BookingFlowStartBookingInfo): Boolean {
        val serviceIds = info.serviceIds
        if (info.employeeId != null) {
            val place = info.placeDetails
            val selectedEmployeeId = info.employeeId
            val employee = place.employees?.find { it.id == selectedEmployeeId }
            if (employee != null && employee.isBookable) {
                val allServices = place.collectAllServices()
                val filteredServices =
                    allServices.filter { it.id in employee.serviceIds.toSet() }
                val serviceIdsWithOutAddons =
                    filteredServices.filter { !it.isAddon }.map { it.id }.toSet()
                // Kotlin's intersect keeps the order of serviceIds, so the selection follows the
                // request order.
                val matchingMainServiceIds = serviceIds.intersect(serviceIdsWithOutAddons)
                if (matchingMainServiceIds.isNotEmpty()) {
                    val employeeServiceIds = filteredServices.map { it.id }
                    val selectedServices = serviceIds.intersect(employeeServiceIds.toSet())
                    startBookingFlow(info)
                    selectedServices.forEach {
                        addServiceId(it)
                    }
                    return true
                }
            }
            // The fallback still starts with info.employeeId as the selection; it is not replaced
            // by the employee found there.
            if (tryStartBookingFlow(info)) {
                return true
            }
        } else {
            if (tryStartBookingFlow(info)) {
                return true
            }
        }
        return false
    }

    /**
     * Looks for the first bookable employee whose services within this place cover every requested
     * id, then starts the flow and adds all requested ids. No employee selection is made from the
     * match. An empty request matches the first bookable employee, giving true with no services. A
     * place with no employees gives false.
     */
    fun tryStartBookingFlow(info: BookingFlowStartBookingInfo): Boolean {
        val place = info.placeDetails
        val serviceIds = info.serviceIds
        val employees = place.employees.orEmpty()
        if (employees.isNotEmpty()) {
            val placeServiceIds = place.collectAllServices().map { it.id }
            employees.forEach { empl ->
                if (empl.isBookable) {
                    val employeeServiceIds = empl.serviceIds
                    val placeWithEmployeeServices = placeServiceIds.toSet().intersect(employeeServiceIds)
                    // This counts distinct matches, so a request like [1, 1] gives 1 against size
                    // 2 and never matches.
                    val matchedServiceCount = serviceIds.intersect(placeWithEmployeeServices).size
                    if (matchedServiceCount == serviceIds.size) {
                        startBookingFlow(info)
                        serviceIds.forEach {
                            addServiceId(it)
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun hasAtMostOneBookableEmployee(): Boolean {
        // A null employee list yields false, while an empty list yields true.
        return placeDetails.employees?.filter { it.isBookable }?.let { it.size < 2 } ?: false
    }

    /**
     * Replaces the whole selection: services are cleared before the new ids are added, and the
     * employee becomes -1 unless one is given. The slot and override are dropped so that stale
     * values cannot reach prepareCheckout.
     */
    override fun setSelection(selection: BookingFlowSelection) {
        clearBookingFlow()
        selectedEmployeeId = -1
        selection.employeeId?.let { selectedEmployeeId = it }
        selectedServiceIds.addAll(selection.serviceIds)
        slotInfo = null
        overrideEmployeeId = null
    }

    override fun isWaitlistEnabled() = placeDetails.placeSettings.isWaitlistEnabled

    /**
     * Joins the select or optional string with the performer word. For example, with alias
     * "Stylist" the result is the select string followed by "stylist", lowercased with the Swedish
     * locale. A null or blank alias uses the performer resource instead.
     */
    fun buildEmployeeLabel(resources: Resources, isBooked: Boolean): String {
        val bookedOrOptional = (if (isBooked) {
            R.string.select
        } else {
            R.string.optional
        }).let { resources.getString(it) }

        val performerLabel = if (placeDetails.about.employeesAlias.isNullOrBlank()) {
            resources.getString(R.string.performer)
        } else {
            placeDetails.about.employeesAlias?.lowercase(FormatUtils.LOCALE_SWEDISH)
        }
        return "$bookedOrOptional $performerLabel"
    }

    /**
     * With no chosen employee this is every bookable employee able to do all selected services.
     * Otherwise it is just the chosen employee, even one that is not bookable, or an empty list
     * when the id is not found.
     */
    fun getEmployeesForSelection(): List<EmployeeDetails> {
        if (selectedEmployeeId == -1) {
            return getEmployees()
        } else {
            return placeDetails.employees
                ?.firstOrNull { it.id == selectedEmployeeId }
                ?.let { listOf(it) }
                ?: emptyList()
        }
    }

    /**
     * For each category it keeps the services some employee from getEmployeesForSelection
     * performs, removes those already selected and drops categories left empty. Category order is
     * kept. For example, a category with services 1 and 2, where 1 is selected, becomes a category
     * holding only 2.
     */
    fun buildServiceCategories(): ArrayList<ServiceCategory> {
        val employees = getEmployeesForSelection()
        return placeDetails.serviceCategories
            .mapNotNull { category ->
                val services = category.services
                    .getTheServicesPerformedByEmployees(employees)
                    .let {
                        if (it.isEmpty()) {
                            listOf()
                        } else {
                            if (selectedServiceIds.isNotEmpty()) {
                                it.filterNot { it.id in selectedServiceIds }
                            } else it
                        }
                    }
                services.takeIf { it.isNotEmpty() }?.run {
                    ServiceCategory(
                        id = category.id,
                        name = category.name,
                        this
                    )
                }
            }
            .toCollection(ArrayList())
    }

    /**
     * Returns the live cache itself, so changes made through it alter what addCategoryChoices
     * sees.
     */
    fun getServiceCategories(): MutableList<ServiceCategory> {
        return serviceCategories
    }

    /**
     * Keeps bookable employees able to do every selected service, or all bookable ones when
     * nothing is selected. The match count is compared with the list size, so a repeated selected
     * id leaves no employee matching.
     */
    override fun getEmployees(): List<EmployeeDetails> {
        val employees = mutableListOf<EmployeeDetails>()
        placeDetails.employees?.forEach EACH_PAID_EMPLOYEE@{
            if (!it.isBookable) return@EACH_PAID_EMPLOYEE
            val selectedServices = selectedServiceIds.toSet()
            if (selectedServices.isEmpty()) {
                employees += it
            } else {
                if (it.serviceIds.intersect(selectedServices).size == selectedServiceIds.size) {
                    employees += it
                }
            }
        }
        return employees
    }

    /**
     * Null when no employee is chosen (-1) or the id is not among the place's employees.
     */
    override fun getSelectedEmployee(): EmployeeDetails? {
        return placeDetails.employees?.find { it.id == selectedEmployeeId }
    }

    /**
     * Resolves the selected ids against the catalogue in selection order. Ids missing from the
     * place are skipped, and a repeated id yields the service twice.
     */
    override fun getServices(): List<Service> {
        val matchingServices = services
            .filter { it.id in selectedServiceIds }

        return selectedServiceIds.mapNotNull { selectedServiceId ->
            matchingServices.find { service ->
                selectedServiceId == service.id
            }
        }
    }

    override fun removeServiceId(serviceId: Int) {
        // Removes only the first occurrence, and does nothing when the id is absent.
        selectedServiceIds.remove(serviceId)
    }

    override fun setOverrideEmployeeId(employeeId: Int?) {
        overrideEmployeeId = employeeId
    }

    override fun getTimeZone(): String {
        return placeDetails.contact.timezone
    }

    /**
     * Uses the optional form of the employee label and the highest_availability string, leaving
     * the other fields null.
     */
    override fun getAboutEmployee(resources: Resources): AboutEmployee {
        return AboutEmployee(
            buildEmployeeLabel(resources, isBooked = false),
            null,
            resources.getString(R.string.highest_availability),
            null,
            null,
        )
    }

    override fun isSistaMinuten(): Boolean {
        // True when any selected service has campaign id -1; when there are no campaign ids at all
        // the result is false.
        return getSelectedCampaignIds()?.contains(-1) ?: false
    }

    /**
     * False when nothing is selected or the service is the bundle's free service. With two or more
     * selected, any other service is true. With exactly one selected, only that same service can
     * be true. Without a chosen employee it is false when no employee offers it, or when one
     * employee offers it and offers only that one service. With a chosen employee it is false when
     * that employee is missing, lacks the service or offers just one service. For example,
     * selected [5] with two employees offering 5 gives true.
     */
    override fun isServiceSelectable(serviceId: Int): Boolean {
        if (selectedServiceIds.isNotEmpty() && serviceId != bundleToApply?.serviceId) {
            if (selectedServiceIds.size > 1) {
                return true
            } else if (serviceId == selectedServiceIds.last()) {
                when (selectedEmployeeId) {
                    -1 -> {
                        val employee = placeDetails.employees
                            ?.filter { serviceId in it.serviceIds }
                            ?.let(::ArrayList)

                        if (employee.isNullOrEmpty()) {
                            return false
                        } else if (employee.size <= 1 && employee.last().serviceIds.size <= 1) {
                            return false
                        }
                    }
                    else -> {
                        placeDetails.employees
                            ?.find { it.id == selectedEmployeeId }
                            ?.let { selectedEmployee ->
                                if (serviceId in selectedEmployee.serviceIds) {
                                    if (selectedEmployee.serviceIds.size <= 1) {
                                        return false
                                    }
                                } else {
                                    return false
                                }
                            } ?: return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun getBundleToApply(): BundleToApplyInfo? = bundleToApply

    override fun getCancelBookingId() = cancelBookingId

    override fun getMonetizeStartingPoint() = monetizeStartingPoint

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    override fun getSelectedServiceIds() = selectedServiceIds.toList()

    /**
     * Gives null instead of an empty list when no selected service has a campaign.
     */
    override fun getSelectedCampaignIds(): List<Int>? {
        return getServices()
            .mapNotNull {
                it.campaignDetails?.id
            }.takeIf { it.isNotEmpty() }
    }

    /**
     * Rebuilds only the category cache from the current place and selection; other state is
     * untouched.
     */
    override fun resetState() {
        serviceCategories.clear()
        serviceCategories += buildServiceCategories()
    }

    /**
     * Toggles the header found by equality in the list and replaces it with a copy holding the
     * flipped flag. On expanding, the cached category's service rows are inserted right after the
     * header. On collapsing, as many rows as the category holds are removed from the same spot.
     * This relies on the cache being unchanged since expanding, and on the cache holding only
     * Service items, so that the insert and remove counts agree. A missing header does nothing. A
     * category missing from the cache, or an empty one, only toggles the header.
     */
    override fun addCategoryChoices(
        listableList: MutableList<BookingChooseListable>,
        item: ServiceCategoryBookingChooseListable,
        resources: Resources
    ) {
        val categoryId = item.categoryId
        val categoryIndex = listableList.indexOf(item)
        if (categoryIndex != -1) {
            val isExpanded = item.isExpanded
            listableList[categoryIndex] = ServiceCategoryBookingChooseListable(
                categoryId = categoryId,
                categoryName = item.categoryName,
                isExpanded = !isExpanded,
            )
            val addServiceIndex = categoryIndex + 1
            getServiceCategories().find {
                it.id == categoryId
            }?.services?.let { serviceList ->
                if (serviceList.isNotEmpty()) {
                    if (!isExpanded) {
                        serviceList.filterIsInstance<Service>().forEachIndexed { index, service ->
                            listableList.add(
                                index = addServiceIndex + index,
                                element = ServiceBookingChooseListable(
                                    serviceInfo = service.toServiceInfo(
                                        resources = resources,
                                        timezone = placeDetails.contact.timezone,
                                        employeeId = selectedEmployeeId,
                                        withoutChargeServiceId = bundleToApply?.serviceId
                                    )
                                )
                            )
                        }
                    } else {
                        listableList.subList(
                            fromIndex = addServiceIndex,
                            toIndex = addServiceIndex + serviceList.size
                        ).clear()
                    }
                }
            }
        }
    }

    override fun getChooseListables(resources: Resources): List<BookingChooseListable> {
        // Rebuilds the cache first, so the rows and later addCategoryChoices calls use the current
        // selection.
        serviceCategories.run {
            clear()
            addAll(buildServiceCategories())
        }
        // Only the first category starts expanded with its service rows; every other category
        // appears as a collapsed header. An empty cache gives an empty list.
        return buildList {
            serviceCategories.forEachIndexed { index, category ->
                val isExpanded = index == 0
                add(
                    ServiceCategoryBookingChooseListable(
                        categoryId = category.id,
                        categoryName = category.name,
                        isExpanded = isExpanded
                    )
                )
                if (isExpanded) {
                    category.services
                        ?.filterIsInstance<Service>()
                        ?.forEach { service ->
                            add(
                                ServiceBookingChooseListable(
                                    serviceInfo = service.toServiceInfo(
                                        resources = resources,
                                        timezone = placeDetails.contact.timezone,
                                        employeeId = selectedEmployeeId,
                                        withoutChargeServiceId = bundleToApply?.serviceId
                                    )
                                )
                            )
                        }
                }
            }
        }
    }

    override fun getEmployeeSectionTitle(resources: Resources): String {
        return buildEmployeeLabel(resources, isBooked = true)
    }

    override fun canChooseEmployee(serviceId: Int): Boolean {
        // Hidden employees always give false. Otherwise the result is true only when more than one
        // bookable employee offers the service, so one offering employee gives false and two give
        // true.
        return if (placeDetails.placeSettings.hideEmployees) {
            false
        } else {
            (placeDetails.employees
                ?.count { it.isBookable && serviceId in it.serviceIds } ?: 0) > 1
        }
    }

    override fun setSlotInfo(slotInfo: BookingFlowSlotInfo?) {
        // Must be set before prepareCheckout, which stops without a slot; setSelection clears it
        // again.
        this.slotInfo = slotInfo
    }

    override fun getSlotInfo(): BookingFlowSlotInfo? = slotInfo

    override fun getSelectedServiceCount(): Int {
        return selectedServiceIds.size
    }

    override fun canRemoveService(serviceId: Int): Boolean {
        // Keeps at least one service selected: the last remaining one cannot be removed.
        return serviceId in selectedServiceIds && selectedServiceIds.size > 1
    }

    override fun getAddOnServices(mainService: Service): List<Service> {
        // Gives an empty list when nothing is selected, the service is itself an addon or it has
        // no addons. Otherwise it gives the addons performed by the employees of the current
        // selection, meaning the chosen employee or all bookable ones able to do every selected
        // service.
        return if (selectedServiceIds.isNotEmpty() && !mainService.isAddon) {
            if (mainService.addonServices.orEmpty().isNotEmpty()) {
                getEmployeesForSelection()
                    .let { employees ->
                        mainService.addonServices
                            .getTheServicesPerformedByEmployees(employees)
                    }
            } else {
                listOf()
            }
        } else {
            listOf()
        }
    }

    override fun getPlaceDetails(): PlaceDetails {
        return placeDetails
    }

    override fun getStartingPoint(): BookingFlowStartingPoint? {
        // A starting point held by the session repository takes precedence over the one stored by
        // setPlaceInfo.
        return appSessionRepository.getBookingFlowStartingPoint() ?: startingPoint
    }
}
