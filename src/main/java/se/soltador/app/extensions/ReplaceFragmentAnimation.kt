package se.soltador.app.extensions

/**
 * The animation sets replaceFragment can give a fragment transaction.
 */
enum class ReplaceFragmentAnimation {
    TRANSLATE_UP,
    FADE_IN_FADE_OUT,
    TRANSLATE_LEFT,
}
