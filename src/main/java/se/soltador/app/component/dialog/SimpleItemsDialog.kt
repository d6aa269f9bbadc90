/*
 * Holds list dialog content: an optional title, a list of items and one button.
 */
package se.soltador.app.component.dialog

data class SimpleItemsDialog(
    val title: String? = null,
    val items: List<DialogItem>? = null,
    val positiveButton: EditDialogButton? = null
)
