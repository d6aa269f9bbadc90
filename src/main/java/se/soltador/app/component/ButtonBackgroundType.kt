package se.soltador.app.component

/** Size kind of CustomTextButton / ComposeSecondaryButton; the XML enum values follow this order. */
enum class ButtonBackgroundType {
    SMALL,
    BIG,
    EXTENDED,
    UNDEFINED
}
