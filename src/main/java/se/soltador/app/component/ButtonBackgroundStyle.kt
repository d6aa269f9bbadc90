package se.soltador.app.component

/** Colours of CustomTextButton; the XML enum values follow this order. */
enum class ButtonBackgroundStyle {
    DARK,
    LIGHT,
    LINK_PRIMARY
}
