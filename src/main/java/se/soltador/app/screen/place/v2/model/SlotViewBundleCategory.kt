/*
 * Identified, named category holding an untyped, mutable list of bundles.
 */
package se.soltador.app.screen.place.v2.model

data class SlotViewBundleCategory(
    val id: Int,
    val name: String,
    val bundles: ArrayList<Any>
)
