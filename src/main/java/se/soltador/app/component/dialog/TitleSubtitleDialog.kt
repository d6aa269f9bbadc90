/*
 * Holds dialog content with an optional title, a subtitle and up to three buttons: positive,
 * negative and neutral.
 */
package se.soltador.app.component.dialog

data class TitleSubtitleDialog(
    val title: String? = null,
    val subtitle: String? = null,
    val positiveButton: EditDialogButton? = null,
    val negativeButton: EditDialogButton? = null,
    val neutralButton: EditDialogButton? = null
)
