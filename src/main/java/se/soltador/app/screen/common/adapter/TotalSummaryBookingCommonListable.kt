package se.soltador.app.screen.common.adapter

/**
 * This is a marker interface to identify TotalSummaryBooking items in adapters.
 */
interface TotalSummaryBookingCommonListable
