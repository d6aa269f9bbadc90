package se.soltador.app.component

/**
 * The navigation image of [CustomToolbar], in the order of its XML enum values.
 */
enum class ToolbarImageType {
    BACK,
    CANCEL,
    UNDEFINED
}
