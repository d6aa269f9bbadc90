package se.soltador.app.utils

/** How a Custom Tab opened by [CustomTabUtils.openUrl] slides in: from below or from the right. */
enum class AddCustomTabAnimation {
    TRANSLATE_UP,
    TRANSLATE_LEFT,
}
