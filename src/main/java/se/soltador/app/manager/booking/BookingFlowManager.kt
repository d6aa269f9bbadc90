package se.soltador.app.manager.booking

import android.content.res.Resources
import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.BookingFlowSelection
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo
import se.soltador.app.screen.booking.common.BookingChooseListable

/**
 * Provides overview of user's booking selections.
 */
interface BookingFlowManager {

    /**
     * Hands the current selection over to the checkout, for the given place or, when null, the
     * stored one.
     */
    fun prepareCheckout(placeDetails: PlaceDetails?)

    /**
     * getCompanyInfoAnalytics depends on this, so whatever it returns or throws carries into
     * analytics.
     */
    fun getPlaceDetails(): PlaceDetails

    /**
     * Clears the booking flow state.
     */
    fun clearBookingFlow()

    /**
     * Stores selection to the booking flow.
     */
    fun setSelection(selection: BookingFlowSelection)

    /**
     * Indicates whether the place has at most one bookable employee.
     */
    fun hasAtMostOneBookableEmployee(): Boolean

    /**
     * Returns employees of the place.
     */
    fun getEmployees(): List<EmployeeDetails>

    /**
     * Returns selected employee or null, if employee is not selected.
     */
    fun getSelectedEmployee(): EmployeeDetails?

    /**
     * Returns the ID of the booking to cancel when changing a booking's time, or null.
     */
    fun getCancelBookingId(): Int?

    /**
     * Returns the campaign IDs of the selected services, or null when none has a campaign.
     */
    fun getSelectedCampaignIds(): List<Int>?

    /**
     * Adds the service with the given ID to the selection.
     */
    fun addServiceId(serviceId: Int)

    /**
     * Removes the service with the given ID from the selection.
     */
    fun removeServiceId(serviceId: Int)

    /**
     * Return list of services.
     */
    fun getServices(): List<Service>

    /**
     * Returns the ID of the place.
     */
    fun getPlaceId(): Int

    /**
     * Returns [BookingMonetizeStartingPoint] or null.
     */
    fun getMonetizeStartingPoint(): BookingMonetizeStartingPoint?

    /**
     * Returns [BundleToApplyInfo] if a bundle is applied, or null.
     */
    fun getBundleToApply(): BundleToApplyInfo?

    /**
     * Returns the ID of the selected employee, -1 when none is selected.
     */
    fun getSelectedEmployeeId(): Int

    /**
     * Sets the selected employee; -1 selects none.
     */
    fun setSelectedEmployeeId(employeeId: Int)

    /**
     * Add extended category choices to current choices.
     */
    fun addCategoryChoices(
        listableList: MutableList<BookingChooseListable>,
        item: BookingChooseListable.ServiceCategoryBookingChooseListable,
        resources: Resources
    )

    /**
     * Returns the number of selected services.
     */
    fun getSelectedServiceCount(): Int

    /**
     * Stores slot info.
     */
    fun setSlotInfo(slotInfo: BookingFlowSlotInfo?)

    /**
     * Returns selected slot or null.
     */
    fun getSlotInfo(): BookingFlowSlotInfo?

    /**
     * Returns add-on services for a given main service.
     */
    fun getAddOnServices(mainService: Service): List<Service>

    /**
     * Returns step that determines where the booking flow starts.
     */
    fun getStartingPoint(): BookingFlowStartingPoint?

    /**
     * Indicates whether a selected service has the Sista minuten campaign.
     */
    fun isSistaMinuten(): Boolean

    /**
     * Indicates whether the service with the given ID can be selected.
     */
    fun isServiceSelectable(serviceId: Int): Boolean

    /**
     * Returns time zone to be used in the booking flow.
     */
    fun getTimeZone(): String

    /**
     * Returns the items to choose from for the place.
     */
    fun getChooseListables(resources: Resources): List<BookingChooseListable>

    /**
     * Store place info to booking flow.
     */
    fun setPlaceInfo(placeInfo: BookingFlowPlaceInfo)

    /**
     * Indicates whether an employee can be chosen for the service with the given ID: the place
     * shows its employees and more than one bookable employee offers the service.
     */
    fun canChooseEmployee(serviceId: Int): Boolean

    /**
     * Indicates whether the place has the waitlist enabled.
     */
    fun isWaitlistEnabled(): Boolean

    /**
     * Indicates whether the service with the given ID can be removed from the selection.
     */
    fun canRemoveService(serviceId: Int): Boolean

    /**
     * Resets current flow state.
     */
    fun resetState()

    /**
     * Returns about employee information.
     */
    fun getAboutEmployee(resources: Resources): AboutEmployee

    /**
     * Returns IDs of selected services.
     */
    fun getSelectedServiceIds(): List<Int>

    /**
     * Returns employee card section title.
     */
    fun getEmployeeSectionTitle(resources: Resources): String

    /**
     * Starts the booking flow for the given info when an employee can perform its services.
     */
    fun canStartBooking(info: BookingFlowStartBookingInfo): Boolean

    /**
     * Returns analytics related to the current company (place).
     */
    fun getCompanyInfoAnalytics(): CompanyInfoAnalytics {
        // This default reads the current place through getPlaceDetails, so an implementation only
        // needs that method for company analytics to work.
        return getPlaceDetails().fromPlaceDetails()
    }

    /**
     * Clears all booking selections.
     */
    fun clearSelections()

    /**
     * Sets the employee that overrides the selection for an ongoing booking flow.
     */
    fun setOverrideEmployeeId(employeeId: Int?)

}
