package se.soltador.app.screen.booking.common

import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable

/**
 * Declares no members of its own; it marks a service row as the selected one.
 */
interface SelectedServiceChooseCommonListable : ServiceCommonEmployeeServiceListable
