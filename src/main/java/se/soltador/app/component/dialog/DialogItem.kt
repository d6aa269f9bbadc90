/*
 * Describes one selectable dialog list entry: its text and the action run on click.
 */
package se.soltador.app.component.dialog

data class DialogItem(
    val text: String,
    private val alertType: Boolean = false,
    val clickListener: () -> Unit
)
