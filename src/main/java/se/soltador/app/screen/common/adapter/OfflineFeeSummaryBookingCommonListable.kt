package se.soltador.app.screen.common.adapter

/**
 * This is a marker interface to identify OfflineFeeSummaryBooking items in adapters.
 */
interface OfflineFeeSummaryBookingCommonListable
