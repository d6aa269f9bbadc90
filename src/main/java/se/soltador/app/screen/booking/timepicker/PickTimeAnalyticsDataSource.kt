package se.soltador.app.screen.booking.timepicker

/**
 * Declares no members. Here it is only held as PickTimeAnalytics.analyticsListener.
 */
interface PickTimeAnalyticsDataSource
