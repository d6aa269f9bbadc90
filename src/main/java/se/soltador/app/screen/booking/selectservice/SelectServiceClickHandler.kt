/*
 * Routes a tap from the select-service screen according to an integer action code fixed at
 * construction. Codes 0 to 2 open the confirmation, change-employee or service-description screen
 * through the fragment's screenDestinations fragment manager. Codes 3 to 5, and any other code,
 * work on the fragment's view model and its bookingFlowManager instead. Each branch casts the
 * untyped payload to the type its code expects, so a payload of the wrong type fails with a cast
 * exception.
 */
package se.soltador.app.screen.booking.selectservice

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeScreenStarter
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.place.description.service.ServiceDescriptionButtonType
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionScreenStarter
import se.soltador.app.utils.AnalyticsUtils
import timber.log.Timber

class SelectServiceClickHandler(
    private val fragment: SelectServiceFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                // The nullable cast lets null through, but the !! below then throws, so codes 0 to
                // 2 need a non-null model.
                val model = data as ConfirmSelectedServicesModel?
                fragment.screenDestinations.let {
                    ConfirmSelectedServicesScreenStarter.show(
                        fragmentManager = it.fragmentManager,
                        model = model!!,
                    )
                }
            }
            1 -> {
                val model = data as ChangeEmployeeModel?
                fragment.screenDestinations.let {
                    ChangeEmployeeScreenStarter.start(it.fragmentManager, model!!)
                }
            }
            2 -> {
                val model = data as ServiceDescriptionModel?
                fragment.screenDestinations.let {
                    ServiceDescriptionScreenStarter.show(
                        it.fragmentManager,
                        model!!,
                        it.mainViewModel,
                    )
                }
            }
            3 -> {
                // service selected
                val listable = data as BookingChooseListable.ServiceBookingChooseListable
                fragment.viewModel.apply {
                    Timber.d("onClickHandler: data: $listable")
                    val serviceInfo = listable.serviceInfo
                    // Logs the selection with the company entities spread in and a campaign flag
                    // that is TRUE only when the service has a campaign end date. The
                    // starting-point entity is added when a starting point is known; otherwise
                    // null is passed in its place.
                    analytics.analyticsManager.logScreenEvent(
                        Analytic.Event.SERVICE_SELECTED,
                        Analytic.Screen.BOOKING_STEP_CHOOSE_SERVICE,
                        *with(AnalyticsUtils) { bookingFlowManager.getCompanyInfoAnalytics().companyEntities() },
                        AnalyticEntity(
                            Analytic.Property.CAMPAIGN,
                            if (serviceInfo.campaignEndDate != null) Analytic.Value.TRUE else Analytic.Value.FALSE,
                        ),
                        analytics.dataSource.startingPoint?.let {
                            AnalyticsUtils.bookingStartingPointEntity(it)
                        },
                    )
                    // The service id is added before requestConfirmation runs, so the new service
                    // is already part of the selection at that point.
                    bookingFlowManager.addServiceId(serviceInfo.id)
                    requestConfirmation()
                }
            }
            4 -> {
                // info icon
                val listable = data as BookingChooseListable.ServiceBookingChooseListable
                fragment.viewModel.apply {
                    Timber.d("onClickHandler: data: $listable")
                    val manager = bookingFlowManager
                    // Keeps the selected-service count as it stood when the description was
                    // opened; tapping the info icon selects nothing.
                    pendingServiceCount = manager.getSelectedServiceCount()

                    // Posts a description model with a SELECT button, built from the company
                    // analytics data and the tapped service.
                    navigationEvent.value = ServiceDescriptionModel.DefaultServiceDetailsData(
                        manager.getCompanyInfoAnalytics(),
                        listable.serviceInfo,
                        ServiceDescriptionButtonType.SELECT,
                    )
                }
            }
            5 -> {
                val listable = data as BookingChooseListable.ServiceCategoryBookingChooseListable
                fragment.viewModel.apply {
                    Timber.d("onClickHandler: data: $listable")
                    // Adds the tapped category's choices to the current items, using resources,
                    // then republishes the list so the new entries reach the screen.
                    bookingFlowManager.addCategoryChoices(items, listable, resources)
                    publishItems()
                }
            }
            else -> {
                // Any code outside 0 to 5 is treated as a tap on the selected-employee row.
                val listable = data as BookingChooseListable.SelectedEmployeeBookingChooseListable
                fragment.viewModel.apply {
                    Timber.d("onClickHandler: data: $listable")
                    // Remembers the employee chosen before the change flow starts, or null if
                    // none, then posts a ChangeEmployeeModel on changeEvent.
                    pendingEmployeeId = bookingFlowManager.getSelectedEmployee()?.id
                    changeEvent.value = ChangeEmployeeModel()
                }
            }
        }
    }
}
