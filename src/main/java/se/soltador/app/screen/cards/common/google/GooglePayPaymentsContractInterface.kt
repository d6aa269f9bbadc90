/*
 * Declares one callback with no arguments or return value for implementers to act on.
 */
package se.soltador.app.screen.cards.common.google

interface GooglePayPaymentsContractInterface {
    fun onGooglePayResult()
}
