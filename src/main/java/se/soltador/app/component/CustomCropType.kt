package se.soltador.app.component

/** Which edge CustomCropImageView keeps when it crops; the XML enum values follow this order. */
enum class CustomCropType { TOP_CENTER, BOTTOM_CENTER }
