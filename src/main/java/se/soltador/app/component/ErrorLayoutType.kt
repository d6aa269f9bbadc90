package se.soltador.app.component

/** What CustomErrorLayout shows: TEXT hides the button, IMAGE_TEXT_BUTTON also shows the image. */
enum class ErrorLayoutType {
    TEXT,
    TEXT_BUTTON,
    IMAGE_TEXT_BUTTON
}
