package se.soltador.design.components.button

/**
 * Button sizes, smallest first; each picks its own height, padding, text style and icon size.
 */
enum class ButtonSize {
    X_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
}
