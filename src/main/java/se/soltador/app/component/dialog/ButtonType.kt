package se.soltador.app.component.dialog

/**
 * Look of a dialog button; ALERT takes the delete style.
 */
enum class ButtonType {
    DEFAULT,
    ALERT
}
