package se.soltador.app.common.model

/**
 * Lets every refused response (add card, card booking) be handled alike.
 */
interface AdyenRefusedResponse {
    val adyenError: AdyenRefusedError
    val userError: String?
}
