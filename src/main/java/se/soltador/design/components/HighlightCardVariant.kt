package se.soltador.design.components

/**
 * Tone of a HighlightCard: information, a notice, or a warning.
 */
enum class HighlightCardVariant {
    INFO,
    NOTICE,
    WARNING,
}
