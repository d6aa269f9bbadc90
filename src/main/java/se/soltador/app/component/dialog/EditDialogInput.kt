/*
 * Holds settings for a dialog's text field: a hint, the starting text, an optional length limit
 * and whether the keyboard opens when the dialog is shown.
 */
package se.soltador.app.component.dialog

data class EditDialogInput(
    val showKeyboardOnDialogShown: Boolean = true,
    val inputHint: String? = null,
    val inputText: String? = null,
    val maxLength: Int? = null
)
