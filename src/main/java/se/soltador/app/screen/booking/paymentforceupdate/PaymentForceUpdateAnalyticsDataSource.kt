/*
 * Marker interface with no members; it is the analytics data source type.
 */
package se.soltador.app.screen.booking.paymentforceupdate

interface PaymentForceUpdateAnalyticsDataSource
