/*
 * Holds cancel settings for a dialog; create reads cancelable to allow back-key cancelling.
 */
package se.soltador.app.component.dialog

data class DialogConfig(
    val cancelable: Boolean = true,
    val cancelableOnTouchOutside: Boolean = false
)
