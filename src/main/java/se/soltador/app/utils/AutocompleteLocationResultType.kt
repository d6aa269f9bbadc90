/*
 * Lists four autocomplete result kinds, each with its string for preference JSON.
 */
package se.soltador.app.utils

enum class AutocompleteLocationResultType(val resultType: String) {
    ADDRESS("address"),
    STREET("street"),
    NEIGHBOURHOOD("neighbourhood"),
    LOCALITY("locality");

    companion object
}
