/*
 * Holds button settings in which the text, the type and the click action may each be left null.
 */
package se.soltador.app.component.dialog

data class EditDialogButton(
    val text: String? = null,
    val buttonType: ButtonType? = null,
    val clickListener: (() -> Unit)? = null
)
