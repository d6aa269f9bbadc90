/*
 * Holds one server environment's label, address and type for display.
 */
package se.soltador.app.screen.developer.server

import se.soltador.app.common.model.AppServerEnvironment

data class DisplayableEnvironment(
    val name: String,
    val url: String,
    val type: AppServerEnvironment
)
