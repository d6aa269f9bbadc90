/*
 * Pairs a selected service with whether it may still be changed.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.common.model.ServiceInfo

data class ConfirmSelectedService(
    val serviceInfo: ServiceInfo,
    val canBeChanged: Boolean,
)
