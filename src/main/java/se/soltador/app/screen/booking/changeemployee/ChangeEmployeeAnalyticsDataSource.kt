/*
 * A marker type with no members, which ChangeEmployeeAnalytics holds as its data source.
 */
package se.soltador.app.screen.booking.changeemployee

interface ChangeEmployeeAnalyticsDataSource
