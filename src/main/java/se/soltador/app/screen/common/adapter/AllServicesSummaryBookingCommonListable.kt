package se.soltador.app.screen.common.adapter

/**
 * This is a marker interface to identify AllServicesSummaryBooking items in adapters.
 */
interface AllServicesSummaryBookingCommonListable
