/*
 * Stands in for BookingFlowManager with fixed answers and no booking state except the slot.
 * Setters other than setSlotInfo do nothing. Queries return empty lists, null, false, 0 or fixed
 * strings. Place details come from MockData, so the inherited getCompanyInfoAnalytics reports that
 * mock place.
 */
package se.soltador.app.manager.booking

import android.content.res.Resources
import se.soltador.app.common.mock.MockData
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
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo
import se.soltador.app.screen.booking.common.BookingChooseListable

class StubBookingFlowManager : BookingFlowManager {

    override fun prepareCheckout(placeDetails: PlaceDetails?) {}

    override fun clearBookingFlow() {}

    override fun setSelection(selection: BookingFlowSelection) {}

    /**
     * Returns false, and getEmployees returns an empty list.
     */
    override fun hasAtMostOneBookableEmployee(): Boolean = false

    override fun getEmployees(): List<EmployeeDetails> = emptyList()

    override fun getSelectedEmployee(): EmployeeDetails? {
        return null
    }

    override fun addServiceId(serviceId: Int) {}

    override fun removeServiceId(serviceId: Int) {}

    override fun getServices(): List<Service> {
        return emptyList()
    }

    override fun getPlaceId(): Int {
        return 0
    }

    override fun getMonetizeStartingPoint(): BookingMonetizeStartingPoint? = null

    override fun getBundleToApply(): BundleToApplyInfo? = null

    /**
     * Returns 0 whatever was passed to setSelectedEmployeeId, since that setter stores nothing.
     */
    override fun getSelectedEmployeeId(): Int = 0

    override fun setSelectedEmployeeId(employeeId: Int) {}

    override fun addCategoryChoices(listableList: MutableList<BookingChooseListable>, item: BookingChooseListable.ServiceCategoryBookingChooseListable, resources: Resources) {}

    override fun getSelectedServiceCount(): Int = 0

    /**
     * Slot info is the only state this stub keeps: setSlotInfo stores it, null included, and
     * getSlotInfo returns the last value.
     */
    private var slotInfo: BookingFlowSlotInfo? = null

    override fun setSlotInfo(slotInfo: BookingFlowSlotInfo?) {
        this.slotInfo = slotInfo
    }

    override fun getSlotInfo(): BookingFlowSlotInfo? {
        return slotInfo
    }

    override fun getAddOnServices(mainService: Service): List<Service> {
        return emptyList()
    }

    override fun getStartingPoint(): BookingFlowStartingPoint? = null

    override fun isSistaMinuten(): Boolean = false

    override fun isServiceSelectable(serviceId: Int): Boolean = false

    /**
     * A fixed placeholder string, not a real time zone ID.
     */
    override fun getTimeZone(): String = "SomeTZ"

    override fun getChooseListables(resources: Resources): List<BookingChooseListable> {
        return emptyList()
    }

    override fun setPlaceInfo(placeInfo: BookingFlowPlaceInfo) {}

    override fun canChooseEmployee(serviceId: Int): Boolean = false

    /**
     * The waitlist is reported as enabled, while getSelectedServiceCount is 0 and isSistaMinuten is
     * false.
     */
    override fun isWaitlistEnabled(): Boolean = true

    override fun canRemoveService(serviceId: Int): Boolean = false

    override fun resetState() {}

    override fun getAboutEmployee(resources: Resources): AboutEmployee = TODO("Not yet implemented")

    override fun getSelectedServiceIds(): List<Int> = emptyList()

    /**
     * Always returns the same MockData place, while getPlaceId still returns 0.
     */
    override fun getPlaceDetails(): PlaceDetails = MockData.Place.placeDetails

    override fun getCancelBookingId(): Int? = null

    /**
     * Returns an empty list, so callers get a non-null list with no campaign IDs.
     */
    override fun getSelectedCampaignIds() = emptyList<Int>()

    override fun getEmployeeSectionTitle(resources: Resources): String = "Employee Section"

    /**
     * Always false, so no booking can be started through this stub.
     */
    override fun canStartBooking(info: BookingFlowStartBookingInfo) = false

    override fun clearSelections() {}

    override fun setOverrideEmployeeId(employeeId: Int?) {}
}
