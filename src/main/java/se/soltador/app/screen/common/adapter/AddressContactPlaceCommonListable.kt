package se.soltador.app.screen.common.adapter

import se.soltador.app.common.model.PartialAddress

/**
 * A common item which should be implemented for items
 * which contain address details.
 */
interface AddressContactPlaceCommonListable : ContactPlaceCommonListable {
    /**
     * Address of the place, as shown in its contact details.
     */
    fun getAddress(): PartialAddress
}
