/*
 * Row types for the add-ons checkout list: one object marks a section, and a data class wraps a
 * single ServiceInfo through ServiceCommonEmployeeServiceListable.
 */
package se.soltador.app.screen.booking.serviceconfirmation.adapter

import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable

sealed class AddonsCheckoutListable {

    object SectionAddonsCheckoutListable : AddonsCheckoutListable()

    data class ServiceAddonsCheckoutListable(
        override val serviceInfo: ServiceInfo
    ) : AddonsCheckoutListable(), ServiceCommonEmployeeServiceListable
}
