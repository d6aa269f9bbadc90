/*
 * Holds a category id and name together with its bundles.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.Bundle

data class SlotViewBundleCategory(
    val id: Int,
    val name: String,
    val bundles: java.util.ArrayList<Bundle>
)
