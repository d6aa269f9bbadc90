/*
 * Declares an empty singleton object with no members or state.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

object PaymentMethodOverviewAnalyticsObject
