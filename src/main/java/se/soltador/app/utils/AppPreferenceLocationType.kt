package se.soltador.app.utils

/**
 * Possible location types stored as an app preference, together with their stored values.
 */
internal enum class AppPreferenceLocationType(val typeValue: String) {
    /** Identifier for search using device's current location */
    CURRENT("current"),

    /** Identifier for search using location input by the user */
    USER_DEFINED("user_defined"),

    /** Identifier for search using the default location */
    DEFAULT("default");

    /**
     * Declares no members. The enum is private, so only this file can use these type values.
     */
    companion object
}
