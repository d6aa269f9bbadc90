package se.soltador.app.screen.booking.common

import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable

/**
 * Marks a service row as the selected one, and whether it can be removed from the selection.
 */
interface SelectedServiceChooseCommonListable : ServiceCommonEmployeeServiceListable {
    val canBeRemoved: Boolean
}
