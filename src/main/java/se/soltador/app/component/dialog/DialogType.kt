package se.soltador.app.component.dialog

/**
 * Width of a CustomDialog: DEFAULT and MEDIUM follow the screen width, SMALL has a fixed size.
 */
enum class DialogType {
    DEFAULT,
    MEDIUM,
    SMALL
}
