package se.soltador.app.screen.home

/**
 * Where home was opened from.
 */
enum class HomeStartFrom {
    OTHER
}
