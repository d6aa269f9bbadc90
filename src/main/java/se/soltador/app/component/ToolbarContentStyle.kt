package se.soltador.app.component

/**
 * Dark or light content (title and navigation image) of [CustomToolbar], in the order of its XML
 * enum values.
 */
enum class ToolbarContentStyle {
    DARK,
    LIGHT
}
