package se.soltador.app.screen.common.adapter

import se.soltador.app.common.model.PhoneNumberInfo

/**
 * An common item which should be implemented for items
 * which contains phone number info.
 */
interface PhoneNumberContactPlaceCommonListable : ContactPlaceCommonListable {
    /**
     * Phone number info for the place's contact entry.
     */
    fun getPhoneNumber(): PhoneNumberInfo
}
