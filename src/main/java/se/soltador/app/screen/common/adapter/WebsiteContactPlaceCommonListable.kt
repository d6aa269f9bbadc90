package se.soltador.app.screen.common.adapter

/**
 * An common item which should be implemented for items
 * which contains website info.
 */
interface WebsiteContactPlaceCommonListable : ContactPlaceCommonListable {
    /**
     * Website address of the place, used for its website entry.
     */
    fun getWebsiteUrl(): String
}
