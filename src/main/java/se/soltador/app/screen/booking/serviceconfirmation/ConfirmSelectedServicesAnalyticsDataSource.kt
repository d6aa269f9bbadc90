package se.soltador.app.screen.booking.serviceconfirmation

/**
 * Declares no members, so implementing it requires nothing.
 */
interface ConfirmSelectedServicesAnalyticsDataSource {
}
