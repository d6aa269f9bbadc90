/*
 * Both fields are typed Nothing?, so each can only ever hold null.
 */
package se.soltador.app.common.model

data class AvailabilitySlotDetailsResponse(
    val dailyAvailabilityDetailsMap: Nothing? = null,
    val nextStartFrom: Nothing? = null
)
