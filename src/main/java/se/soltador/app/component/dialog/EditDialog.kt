/*
 * Holds optional content for an input dialog: a title, a subtitle, input settings and up to two
 * buttons. Any of these parts may be null.
 */
package se.soltador.app.component.dialog

data class EditDialog(
    val title: String? = null,
    val subtitle: String? = null,
    val editDialogInput: EditDialogInput? = null,
    val positiveButton: EditDialogButton? = null,
    val negativeButton: EditDialogButton? = null
)
