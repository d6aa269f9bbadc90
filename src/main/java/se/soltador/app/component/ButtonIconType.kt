package se.soltador.app.component

/** Start icon of CustomImageTextButton; the XML enum values follow this order. */
enum class ButtonIconType { EMAIL, GOOGLE, FACEBOOK, APPLE }
