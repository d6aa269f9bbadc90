package se.soltador.app.screen.common.viewmodel

/**
 * Shortest gap between two taps that both count; a tap sooner after the last one is ignored.
 */
enum class ValidClickInterval(val millis: Long) {
    SHORT(500L),
}
