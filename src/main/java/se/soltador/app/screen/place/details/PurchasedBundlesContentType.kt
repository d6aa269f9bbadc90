package se.soltador.app.screen.place.details

import se.soltador.app.retrofit.api.bundles.UserPlaceBundle

class PurchasedBundlesContentType(private val items: List<UserPlaceBundle>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // We only compose purchased-bundle cards in this block.
        val item = items[index]
        // All rows share one content type, so the lazy list can reuse their slots.
        return "purchased-bundle"
    }
}
