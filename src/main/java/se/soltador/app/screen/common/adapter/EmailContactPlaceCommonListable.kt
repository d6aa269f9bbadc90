package se.soltador.app.screen.common.adapter

/**
 * A common item which should be implemented for items
 * which contains email link.
 */
interface EmailContactPlaceCommonListable : ContactPlaceCommonListable {
    /**
     * Email address that the place's email link is built from.
     */
    fun getEmail(): String
}
