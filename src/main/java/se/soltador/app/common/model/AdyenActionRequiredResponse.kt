/*
 * Shared view of any response carrying a pending Adyen action string.
 */
package se.soltador.app.common.model

interface AdyenActionRequiredResponse {
    val actionString: String
}
