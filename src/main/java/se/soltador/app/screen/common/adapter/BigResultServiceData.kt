/*
 * Bundles a big-result service with two optional display strings and the isSistaMinuten flag.
 */
package se.soltador.app.screen.common.adapter

data class BigResultServiceData(
    val service: CallableServiceBigResult,
    val firstAvailableTimeString: String?,
    val isSistaMinuten: Boolean,
    val endDateString: String?,
)
