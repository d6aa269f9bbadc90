/*
 * Describes one dialog button: its label, styling type and click action, which bindButton applies.
 */
package se.soltador.app.component.dialog

data class DialogButton(
    val text: String,
    val buttonType: ButtonType = ButtonType.DEFAULT,
    val clickListener: () -> Unit
)
