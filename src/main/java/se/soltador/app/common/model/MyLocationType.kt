package se.soltador.app.common.model

/**
 * Whether the map follows the user's own location (ACTIVE) or not.
 */
enum class MyLocationType {
    NOT_ACTIVE,
    ACTIVE
}
